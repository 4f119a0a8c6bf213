package app.net.api;

import android.app.Activity;

import app.config.remote.PageConfig;
import sdk.platform.game.AccountListener;

/**
 * The protocol dialog's settings and links: its result code (-1: none is configured) and the pages that its
 * links open.
 */
public class PromoConfig {
    private static final PromoConfig INSTANCE = new PromoConfig();

    public static PromoConfig getSharedInstance() {
        return INSTANCE;
    }

    public int getResultCode() {
        return -1;
    }

    public void openFallbackDialog(Activity activity, int companyIndex) {
        AccountListener.getInstance().openUserAgreementByWeb();
    }

    public void openShareDialog(Activity activity, int companyIndex) {
        AccountListener.getInstance().openPrivacyPolicy();
    }

    public void openPromoPage(Activity activity, int companyIndex) {
        AccountListener.getInstance().openUrl(PageConfig.getInstance().getTipText());
    }
}
