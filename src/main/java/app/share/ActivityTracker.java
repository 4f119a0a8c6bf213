/*
 * Opens web screens for a URL. openPage hands off to launchItemActivity with no referrer. That
 * method posts a task through HandlerUtils which wraps the URL and referrer in a ShareItem and
 * starts WebDetailActivity with it. openPageWithExtras instead starts WebViewActivity at once with
 * the URL, title and type as string extras, or only logs the URL when the context is not an
 * Activity.
 */
package app.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.asset.cipher.HandlerUtils;
import app.asset.cipher.Logger;
import app.common.base.security.singleton.SingletonBase;
import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;
import com.webdetail.WebDetailActivity;
import com.braratra.WebViewActivity;

public class ActivityTracker extends SingletonBase {
    /**
     * The cast holds only if SingletonBase.getInstance returns an instance of the class passed as
     * its key.
     */
    public static ActivityTracker sharedInstance() { return (ActivityTracker)SingletonBase.getInstance(ActivityTracker.class); }

    public void openPage(Context context, String urlString) {
        launchItemActivity(context, urlString, null);
    }

    public void openPageWithExtras(final Context context, String loadURL, String navTitle, String navType) {
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context,
        // and this intent does not set it, so other contexts are only logged.
        if (context instanceof Activity) {
            Intent show = new Intent(context, WebViewActivity.class);
            show.putExtra(StringDecoder.decodeString(new byte[] {}, 10), loadURL);
            show.putExtra(StringDecryptor.decryptString(new byte[] {}, 238), navTitle);
            show.putExtra(StringDecryptor.decryptString(new byte[] {}, 123), navType);
            context.startActivity(show);
        } else {
            String msg = StringDecoder.decodeString(new byte[] {}, 125) + loadURL;
            Logger.e2(StringDecryptor.decryptString(new byte[] {}, 255), msg);
        }
    }

    public void launchItemActivity(final Context context, final String url, final String refUrl) {
        // The launch runs later through HandlerUtils.post, so launchItemActivity returns before
        // the activity starts, and the captured context must still be usable then.
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(context, WebDetailActivity.class);
                ShareItem item = new ShareItem();
                item.imageUrl = url;
                item.referrer = refUrl;
                // ShareItem is Parcelable, so it can travel in the intent; the receiving screen
                // must read it back under the same key.
                intent.putExtra(StringDecryptor.decryptString(new byte[] {}, 125), item);
                context.startActivity(intent);
            }
        });
    }
}
