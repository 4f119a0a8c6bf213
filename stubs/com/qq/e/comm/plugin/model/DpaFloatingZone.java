/* Stand-in for the second ad SDK's floating-zone model (its ad core is not rebuilt): the texts that the parser sets. */
package com.qq.e.comm.plugin.model;

import java.util.Arrays;

public class DpaFloatingZone {
    public String primaryText;
    public String secondaryText;
    public String[] textList;
    public String extraText;
    public String subText;
    public String actionText;

    @Override
    public String toString() {
        return "DpaFloatingZone{" + primaryText + ", " + secondaryText + ", " + Arrays.toString(textList) + ", "
                + extraText + ", " + subText + ", " + actionText + "}";
    }
}
