/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree). An ad of the exit float layer, with the ad it shows. */
package com.vivo.mobilead.unified.exitFloat;

import com.vivo.ad.model.AdModel;

public class ExitFloatAdWrapper {
    private final AdModel adModel;

    public ExitFloatAdWrapper(AdModel adModel) {
        this.adModel = adModel;
    }

    public AdModel getAdModel() {
        return adModel;
    }
}
