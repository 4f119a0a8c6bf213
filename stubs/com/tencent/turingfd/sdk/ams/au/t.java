/* Stand-in for the second ad SDK's risk-control tasks (a native service, not rebuilt). */
package com.tencent.turingfd.sdk.ams.au;

public class t {
}
