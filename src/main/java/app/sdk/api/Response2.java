package app.sdk.api;

import java.util.HashMap;

public class Response2 {

    public int getCode() {
        throw null;
    }

    public void setExtras(HashMap<String, String> extras) {
        throw null;
    }

    public String getMessage() {
        throw null;
    }
}
