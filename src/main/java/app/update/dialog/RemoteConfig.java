/*
 * Builds typed settings from a string map. Each field is read under a key produced by
 * StringDecoder or StringDecryptor, falling back to an empty string or, for the integers, to a
 * default string parsed with Integer.parseInt. A null map leaves every field at its Java default:
 * null strings, 0 and false. debug and enabled are never read from the map and change only through
 * their setters.
 */
package app.update.dialog;

import java.util.HashMap;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class RemoteConfig {
    public String host, path, token, region, locale;
    public int timeout, retries, version;
    public boolean debug, enabled;

    public RemoteConfig(HashMap<String, String> config) {
        if (config != null) {
            host = valueOrDefault(config, StringDecoder.decodeString(new byte[] {}, 51), "");
            path = valueOrDefault(config, StringDecoder.decodeString(new byte[] {}, 134), "");
            token = valueOrDefault(config, StringDecryptor.decryptString(new byte[] {}, 145), "");
            region = valueOrDefault(config, StringDecoder.decodeString(new byte[] {}, 163), "");
            locale = valueOrDefault(config, StringDecryptor.decryptString(new byte[] {}, 183), "");
            // Integer.parseInt throws NumberFormatException when the stored value or the default
            // is not a decimal integer, and that aborts construction.
            timeout = Integer.parseInt(valueOrDefault(config, StringDecryptor.decryptString(new byte[] {}, 18), StringDecryptor.decryptString(new byte[] {}, 25)));
            retries = Integer.parseInt(valueOrDefault(config, StringDecryptor.decryptString(new byte[] {}, 4), StringDecoder.decodeString(new byte[] {}, 10)));
            version = Integer.parseInt(valueOrDefault(config, StringDecryptor.decryptString(new byte[] {}, 8), StringDecoder.decodeString(new byte[] {}, 252)));
        }
    }

    public void setDebug(boolean value) {
        this.debug = value;
    }

    public void setSyncInterval(long value) {
        // No-op.
    }

    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    public String getHost() {
        return this.host;
    }

    public String getPath() {
        return this.path;
    }

    public String getToken() {
        return this.token;
    }

    public String getRegion() {
        return this.region;
    }

    public String getLocale() {
        return this.locale;
    }

    public int getTimeout() {
        return this.timeout;
    }

    public int getRetries() {
        return this.retries;
    }

    public boolean getDebug() {
        return this.debug;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public int getVersion() {
        return this.version;
    }

    /**
     * containsKey comes before get, so a key mapped to null yields null, not the default. For
     * example, a map holding the host key with value null leaves host null. config must be
     * non-null, which the constructor checks before any call.
     */
    public final String valueOrDefault(HashMap<String, String> config, String key, String defaultValue) {
        if (config.containsKey(key)) return config.get(key);
        return defaultValue;
    }
}
