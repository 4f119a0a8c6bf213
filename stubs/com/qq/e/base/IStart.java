/* Stand-in for the second ad SDK's marker of the app's start activity. */
package com.qq.e.base;

public interface IStart {
}
