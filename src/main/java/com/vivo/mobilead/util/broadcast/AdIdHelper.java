/*
 * Gives an ad model a fresh random token when its template info has a non-zero action type or
 * click area, or, failing that, when its first material item has a type above 10. Each token comes
 * from generateId, which builds it from a new random UUID string.
 */
package com.vivo.mobilead.util.broadcast;

import android.text.TextUtils;

import com.vivo.ad.model.AdConfig2;
import com.vivo.ad.model.AdMaterial2;
import com.vivo.ad.model.AdModel;

import java.util.List;
import java.util.UUID;

import app.crypto.strings.codec.runtime.StringDecoder3;

public class AdIdHelper {
    public static String generateId() {
        UUID uuid = UUID.randomUUID();
        String uuidStr = uuid.toString();
        // Every occurrence of the decoded text is stripped from the UUID string, so the token is
        // the UUID text without it.
        String token = uuidStr.replace(StringDecoder3.decode(new byte[]{96}, 77), "");
        return token;
    }

    public static void fillAdIds(AdModel adModel) {
        if (adModel == null || adModel.getTemplateInfo() == null) {
            return;
        }
        AdConfig2 adConfig2 = adModel.getTemplateInfo();
        int actionType = adConfig2.getActionType();
        int clickArea = adConfig2.getClickArea();

        // Either non-zero field is enough on its own, and the token set here replaces any token
        // the model already had.
        if (actionType != 0 || clickArea != 0) {
            adModel.setToken(generateId());
        }

        // Reached with an empty token only when both fields are 0 and the model had no token. For
        // example, a first item of type 11 gets a token, while type 10 leaves the token empty.
        if (TextUtils.isEmpty(adModel.getToken())) {
            List<AdMaterial2> materialList = adModel.getTemplateInfo().getItemList();
            if (materialList != null && materialList.size() > 0) {
                AdMaterial2 adMaterial2 = materialList.get(0);
                if (adMaterial2 != null && adMaterial2.getType() > 10) {
                    adModel.setToken(generateId());
                }
            }
        }
    }
}
