/* Stand-in for the second ad SDK's marker of its own pages (not rebuilt; none is in this app). */
package com.qq.e.base;

public interface IBase {
}
