/*
 * Holds a result code, a message and an optional string map of extras; only the extras can be set
 * here, and fillMap hands them on.
 */
package app.sdk.api;

import java.util.HashMap;

public class Response2 {
    private int code;
    private String message;
    private HashMap<String, String> extras;

    public int getCode() {
        return code;
    }

    public void setExtras(HashMap<String, String> extras) {
        this.extras = extras;
    }

    public String getMessage() {
        return message;
    }

    /** Puts the response's extras into map. */
    public void fillMap(HashMap<String, String> map) {
        // Matching keys in the map are overwritten, and null extras leave the map unchanged.
        if (extras != null) {
            map.putAll(extras);
        }
    }
}
