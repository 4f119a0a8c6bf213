/* Stand-in for the attribution vendor's listener (no registry serves it): told the attribution query's result. */
package com.reyun.tracking.utils;

public interface IAttributionQueryListener {
    void onComplete(int result, String data);
}
