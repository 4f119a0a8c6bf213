/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree). What kind of request a report record stands for. */
package com.vivo.mobilead.model.ad;

public enum AdModel {
    MONITOR
}
