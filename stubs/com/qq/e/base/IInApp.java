/* Stand-in for a marker interface of the second ad SDK's base (not rebuilt): a context that runs the SDKs in-app. */
package com.qq.e.base;

public interface IInApp {
}
