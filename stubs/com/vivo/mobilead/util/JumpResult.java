/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * How a jump by the ad's intent address ended: a success until a step sets the failure's code and message. */
package com.vivo.mobilead.util;

public class JumpResult {
    public boolean success = true;
    public int code;
    public String message = "";
}
