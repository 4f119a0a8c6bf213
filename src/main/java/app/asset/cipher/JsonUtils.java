/*
 * Reads an int or string from a JSONObject and returns the caller's fallback when the key is
 * absent or the value cannot be converted. Conversion errors are printed instead of being thrown.
 */
package app.asset.cipher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json utilities
 */

public final class JsonUtils {
  public static int optInt(JSONObject jsonObject, String name, int fallback) {
    // A key present with a JSON null value passes this check, but the getter then throws and the
    // fallback is returned.
    if (jsonObject.has(name)) {
      try {
        return jsonObject.getInt(name);
      } catch (JSONException e) {
        e.printStackTrace();
        return fallback;
      }
    } else {
      return fallback;
    }
  }

  public static String optString(JSONObject jsonObject, String name, String fallback) {
    if (jsonObject.has(name)) {
      try {
        return jsonObject.getString(name);
      } catch (JSONException e) {
        e.printStackTrace();
        return fallback;
      }
    } else {
      return fallback;
    }
  }
}
