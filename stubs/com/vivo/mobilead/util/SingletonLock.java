/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree). The lock the SDK's singletons are created under. */
package com.vivo.mobilead.util;

public final class SingletonLock {
    private SingletonLock() {}
}
