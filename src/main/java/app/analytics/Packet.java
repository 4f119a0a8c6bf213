/*
 * Holds one analytics payload: raw bytes plus name, tag, timestamp, timeout and status code, all
 * kept in public fields, with some of them also reachable through getters and setters, and
 * toString building a readable summary.
 */
package app.analytics;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class Packet {
    /**
     * Default of 500 stays in place until setTimeout replaces it.
     */
    public int timeout = 500;
    public byte[] data;
    public String name = "";
    public String tag = "";
    public long timestamp = 0;
    public int statusCode;


    public Packet() {
    }

    @Override
    public String toString() {
        // Joins decoded separator text with tag, timeout, timestamp and name; data and statusCode
        // are left out of the summary.
        return StringDecoder.decodeString(new byte[]{}, 174)
                + tag + '\'' +
                StringDecoder.decodeString(new byte[]{}, 41) + timeout +
                StringDecryptor.decryptString(new byte[]{}, 38) + timestamp +
                StringDecoder.decodeString(new byte[]{}, 140) + name + '\'' +
                '}';
    }

    public int getTimeout() {
        return timeout;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public String getName() {
        return name;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public byte[] getData() {
        return data;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getTag() {
        return tag;
    }
}
