/*
 * Holds two immutable flags, forceSend and uploadEnabled, built through the mutable Builder. The
 * constructor copies only those two of the builder's six fields. The other four (cacheResult,
 * retryEnabled, logEnabled and reportEnabled) can be changed on the builder but are not carried
 * into Settings2.
 */
package ad.sdk.core;

public final class Settings2 {

    public final boolean forceSend;

    public final boolean uploadEnabled;

    public boolean isUploadEnabled() {
        return uploadEnabled;
    }

    public boolean isForceSend() {
        return forceSend;
    }

    /**
     * Copies the values at construction, so later changes to the builder do not affect this
     * instance.
     */
    public Settings2(Builder builder) {
        this.forceSend = builder.forceSend;
        this.uploadEnabled = builder.uploadEnabled;
    }

    public static final class Builder {
        /**
         * forceSend starts off and every other flag starts on. uploadEnabled has no setter, so it
         * stays true unless the public field is assigned directly.
         */
        public boolean forceSend = false;
        public boolean cacheResult = true;
        public boolean retryEnabled = true;
        public boolean logEnabled = true;
        public boolean reportEnabled = true;
        public boolean uploadEnabled = true;

        public Builder setForceSend(boolean forceSend) {
            this.forceSend = forceSend;
            return this;
        }

        public Builder disableCache() {
            this.cacheResult = false;
            return this;
        }

        public Builder disableReport() {
            this.reportEnabled = false;
            return this;
        }

        public Settings2 build() {
            return new Settings2(this);
        }
    }
}
