/*
 * Holds the integer type and string key of one cache event, built either directly or from the
 * extras of a broadcast Intent.
 */
package com.vivo.mobilead.util.broadcast;

import android.content.Intent;

import app.crypto.strings.codec.runtime.StringDecoder3;

public class CacheEvent {
    public String key;
    public int type;

    public int getType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    public CacheEvent( int type, String key) {
        this.type = type;
        this.key = key;
    }

    /**
     * A null intent leaves type 0 and key null, and missing extras give the same values.
     */
    public CacheEvent(Intent intent) {
        if (intent != null) {
            type = intent.getIntExtra(StringDecoder3.decode(new byte[]{}, 172), 0);
            key = intent.getStringExtra(StringDecoder3.decode(new byte[]{}, 220));
        }
    }
}
