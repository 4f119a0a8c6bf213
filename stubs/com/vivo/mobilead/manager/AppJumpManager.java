/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * Opens an ad's quick-link target (LinkInfo's address) in the app that takes it; each ad request may open one. */
package com.vivo.mobilead.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.ad.model.LinkInfo;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class AppJumpManager {
    private static final Set<String> OPENED = Collections.synchronizedSet(new HashSet<String>());

    private final Context context;

    private AppJumpManager(Context context) {
        this.context = context;
    }

    public static AppJumpManager getInstance(Context context) {
        return new AppJumpManager(context);
    }

    /** True the first time a request asks. */
    public boolean isAllowed(String requestId) {
        return OPENED.add(String.valueOf(requestId));
    }

    public boolean isAvailable() {
        return context != null;
    }

    public boolean canLaunch(LinkInfo linkInfo) {
        if (linkInfo == null || TextUtils.isEmpty(linkInfo.url)) {
            return false;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkInfo.url))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
