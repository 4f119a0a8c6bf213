/*
 * Reads per-placement settings. getSetting fetches one fixed key through StringHelper, using the
 * caller's default. containsPlacementId reads a delimited list of integers from the settings
 * manager and tests whether the given id is in it.
 */
package com.qq.e.comm.plugin.util;

import com.qq.e.comm.managers.GDTADManager;

import java.util.HashSet;
import java.util.Set;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class PlacementUtil {

    private static final String TAG = StringDecryptor.decryptString(new byte[]{}, 105);

    public static String getSetting(String placementId, String default_value) {
        return StringHelper.getForPlacement(placementId, StringDecoder.decode(new byte[]{}, 242), default_value);

    }

    public static boolean containsPlacementId(String key, int placementId) {
        String splitGroupId = GDTADManager.getInstance().getSM().getStringForPlacement(StringDecoder.decode(new byte[]{}, 99), key, StringDecryptor.decryptString(new byte[]{}, 201));
        String[] splits = splitGroupId.split(StringDecryptor.decryptString(new byte[]{}, 109));
        Set<Integer> group = new HashSet<Integer>();
        // Parsing stops at the first entry that is not an integer, and the exception is logged.
        // Only the earlier entries stay in the set: for entries 3, x, 7 only 3 is kept, so 7 tests
        // false.
        try {
            for (String s : splits) {
                group.add(Integer.parseInt(s));
            }
        } catch (Exception e) {
            Logger.log(TAG, e.getMessage());
        }
        return group.contains(placementId);
    }
}
