/* Stand-in for the second ad SDK's bidding interface (its ad API is not rebuilt). */
package com.qq.e.comm.pi;

public interface IBidding {
}
