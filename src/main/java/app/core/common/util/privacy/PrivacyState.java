package app.core.common.util.privacy;

import app.asset.cipher.MmkvStore;

/** Whether the player has agreed to the privacy policy, kept across restarts. */
public class PrivacyState {
    private static final PrivacyState INSTANCE = new PrivacyState();
    private static final String KEY_PASSED = "privacy_passed";

    public static PrivacyState getInstance() {
        return INSTANCE;
    }

    public boolean hasPrivacyPassed() {
        return MmkvStore.getBoolean(KEY_PASSED, false);
    }

    public void setPrivacyPassed(boolean passed) {
        MmkvStore.putBoolean(KEY_PASSED, passed);
    }
}
