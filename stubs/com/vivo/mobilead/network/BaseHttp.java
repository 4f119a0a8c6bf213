/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree). The base of the SDK's HTTP requests. */
package com.vivo.mobilead.network;

public abstract class BaseHttp {
}
