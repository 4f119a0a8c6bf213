/*
 * Callback interface delivering a carrier info object together with its result data.
 */
package app.callback;

import app.carrier.model.CarrierInfo;
import app.carrier.model.ResultData;

public interface ResultCallback {
    void onResult(CarrierInfo carrierInfo, ResultData resultData);
}
