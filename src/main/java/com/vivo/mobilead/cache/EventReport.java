/*
 * Collects the type, time, extra and data strings of one event and serializes them into a
 * JSONObject through toJson. extra and data default to "", so they appear as empty strings when
 * never set. eventType and eventTime stay null until their setters run.
 */
package com.vivo.mobilead.cache;

import com.vivo.mobilead.util.LogHelper;

import org.json.JSONObject;

import app.crypto.strings.StringDecoder2;
import app.crypto.strings.StringDecoder3;

public class EventReport {

    private String eventTime;
    private String eventType;
    private String extra = "";
    private String data = "";

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    /**
     * Key names come from decoder calls. Any exception is logged and turned into a null return, so
     * callers must handle null instead of an exception.
     */
    public JSONObject toJson() {
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder3.dbHelper(new byte[]{}, 13), eventType);
            object.put(StringDecoder3.dbHelper(new byte[]{}, 24), eventTime);
            object.put(StringDecoder2.timer(new byte[]{}, 230), extra);
            object.put(StringDecoder3.dbHelper(new byte[]{}, 96), data);
            return object;
        } catch (Exception e) {
            LogHelper.logError(StringDecoder2.timer(new byte[]{}, 34), StringDecoder2.timer(new byte[]{}, 61) + e);
            return null;
        }
    }
}
