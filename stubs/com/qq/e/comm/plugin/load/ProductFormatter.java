/* Stand-in for the second ad SDK's product formatter (not rebuilt): the placement and its kind. */
package com.qq.e.comm.plugin.load;

import com.qq.e.comm.plugin.placement.AdProduct;

public final class ProductFormatter {
    private ProductFormatter() {}

    public static String format(AdProduct product) {
        return product.getPosId() + ":" + product.getAdType();
    }
}
