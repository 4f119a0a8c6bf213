/*
 * Turns ad requests into native ad views and keeps track of them by request id, so they can later
 * be shown, clicked and closed. dispatchNativeAd is the main entry: it fetches the content for a
 * request, picks a view class from the request's type and open type, and schedules show after a
 * 200 ms delay. show stores the view under the request id and installs a close listener that drops
 * both the view and its stored content, so the two SparseArrays shrink together when a view
 * closes. putNativeData fills the content array, which closeNativeAD searches by placement id. A
 * single splash view is held apart in its own field and replaced on each showNatSplash call.
 */
package app.sdk.ads.nativead.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;

import com.hostapp.AdActivity;

import java.util.List;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;
import ads.base.agent.AdManager;
import ads.base.agent.AdSlot;
import ads.base.agent.DialogHost;
import app.ads.sdk.layout.AdContainerBase;
import app.ads.sdk.layout.NativeAdContent;
import app.sdk.ads.ui.base.NativeAdView;
import ad.banner.ui.PopupAdView;
import app.sdk.ads.ui.banner.AdBannerView;
import ad.sdk.core.view.banner.AdReporter;
import ad.sdk.core.AppContextHolder;
import app.asset.cipher.HandlerUtils;
import app.asset.cipher.Logger;

public class StringDecoder2  {

    public String TAG = StringDecryptor.decryptString(new byte[]{},88);

    /**
     * The one splash view currently open, kept outside the id-keyed arrays; showNatSplash closes
     * it before replacing it, and the close listener clears it for requests whose id is -1.
     */
    private AdReporter nativeSplashView;
    /**
     * Ad content keyed by request id; putNativeData keeps the first entry for an id, and entries
     * are removed when a view closes or a dispatch fails.
     */
    private SparseArray<AdContainerBase> nativeDataArray = new SparseArray();
    /**
     * Views keyed by request id; a later put for the same id replaces the earlier view.
     */
    private SparseArray<NativeAdView> nativeViewArray = new SparseArray();

    /**
     * Chooses a view for a request by its open type, and for some open types also by its slot
     * position. Returns null when the open type matches none of the six known values, for position
     * 27 when the pairing rule fits neither branch, and for the case that launches AdActivity
     * instead of building a view.
     */
    private NativeAdView getMsgViewByOpentype(Context context, AdSlot localAdRequest, NativeAdContent paramElement) {
        String str = localAdRequest.getOpenType();
        int position = localAdRequest.getPosition();
        int i;

        // The hash only narrows the choice; the equals check confirms it, since two strings can
        // share a hash. A hash match with a different string, or no match at all, leaves i at -1,
        // which no case below handles, so msgView stays null.
        switch (str.hashCode()) {
            case -1396342996:
                if (str.equals(StringDecoder.decodeString(new byte[]{},122))) {
                    i = 2;
                    break;
                }
                i = -1;
                break;
            case -985760068:
                if (str.equals(StringDecryptor.decryptString(new byte[]{},145))) {
                    i = 3;
                    break;
                }
                i = -1;
                break;
            case -895866265:
                if (str.equals(StringDecryptor.decryptString(new byte[]{},220))) {
                    i = 4;
                    break;
                }
                i = -1;
                break;
            case 108417:
                if (str.equals(StringDecoder.decodeString(new byte[]{},199))) {
                    i = 1;
                    break;
                }
                i = -1;
                break;
            case 3226745:
                if (str.equals(StringDecryptor.decryptString(new byte[]{},12))) {
                    i = 0;
                    break;
                }
                i = -1;
                break;
            case 112202875:
                if (str.equals(StringDecryptor.decryptString(new byte[]{},245))) {
                    i = 5;
                    break;
                }
                i = -1;
                break;
            default:
                i = -1;
        }
        NativeAdView msgView = null;
        switch (i) {
            case 0:
                msgView = new PopupAdView(context, paramElement);
                break;
            case 1:
                msgView = new PopupAdView(context, paramElement);
                break;
            case 2:
                if (position == 5) {
                    msgView = new AdBannerView(context, paramElement);
                } else if ((position > 5) && (position < 9)) {
                    msgView = new AdBannerView(context, paramElement);
                } else {
                    msgView = new AdBannerView(context, paramElement);
                }
                break;
            case 3:
                if (position != 27) {
                    switch (position) {
                        case 16:
                        case 17:
                        case 18:
                            msgView = new PopupAdView(context, paramElement);
                            break;
                        default:
                            msgView = new PopupAdView(context, paramElement);
                            break;
                    }
                } else {
                    // Position 27 shows a paired banner when exactly two requests share the key
                    String str2 = localAdRequest.getExtra(StringDecoder.decodeString(new byte[]{},78));
                    // With a non-empty key and exactly two matches the result is a banner; with
                    // fewer than two matches, whether or not the key is empty, it is a popup; with
                    // more than two matches, or an empty key with two, msgView stays null.
                    List<AdSlot> requests = AdManager.getInstance().findRequests(str2);
                    if ((!TextUtils.isEmpty(str2)) && (requests.size() == 2)) {
                        msgView = new AdBannerView(context, paramElement);
                    } else if (requests != null && requests.size() < 2) {
                        msgView = new PopupAdView(context, paramElement);
                    }
                }
                break;
            case 4:
                msgView = new AdReporter(context, paramElement);
                break;
            case 5:
                // Opens the ad in its own activity; no view is returned
                Intent intent = new Intent(context, AdActivity.class);
                // Android requires NEW_TASK when an activity is started from a non-activity
                // context, and dispatchNativeAd passes the application context here.
                intent.putExtra(StringDecryptor.decryptString(new byte[]{},109), localAdRequest.getId());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
        }
        return msgView;
    }

    private NativeAdView getMsgViewByOpentype(Context paramContext, List<AdSlot> paramList, List<NativeAdContent> paramList2) {
        for (int i = 0; i < paramList.size(); i++) {
            if (!paramList.get(i).getOpenType().equals(StringDecryptor.decryptString(new byte[]{},233))) {
                return null;
            }
        }
        return null;
    }

    /**
     * Registers the close listener before storing and showing the view. An id of -1 marks the
     * splash path: putBaseNativeView ignores negative ids, and for -1 the listener clears
     * nativeSplashView instead of the arrays.
     */
    private void show(AdSlot paramAdRequest, DialogHost dialogHost, NativeAdView paramBaseNativeView) {
        paramBaseNativeView.setCloseListener(new AdSlot.ViewCloseListener() {
            @Override
            public void onClose() {
                if (paramAdRequest.getId() != -1) {
                    StringDecoder2.this.removeBaseNativeView(paramAdRequest.getId());
                    StringDecoder2.this.removeNativeData(paramAdRequest.getId());
                    return;
                }
                StringDecoder2.this.nativeSplashView = null;
            }
        });
        putBaseNativeView(paramAdRequest.getId(), paramBaseNativeView);
        // A host supplied by the caller wins; otherwise AdManager builds one for the request.
        if (dialogHost != null) {
            paramBaseNativeView.showIn(dialogHost);
            return;
        }
        paramBaseNativeView.showIn(AdManager.getInstance().createDialogHost(paramAdRequest));
    }

    /**
     * Refreshes the stored request from the given one, then closes its view if one is registered
     * under that id; returns false on every path.
     */
    public boolean closeEmbeddedAd(AdSlot paramAdRequest) {
        AdSlot localAdRequest = AdManager.getInstance().findRequest(paramAdRequest.getId());
        if (localAdRequest != null) {
            localAdRequest.update(paramAdRequest);
            NativeAdView msgView = nativeViewArray.get(paramAdRequest.getId());
            if (msgView != null) {
                msgView.close();
            }
        }
        return false;
    }

    /**
     * Scans stored content in ascending id order and closes only the first entry whose placement
     * id matches and which still has a view; entries without a view are skipped. Any exception
     * during the scan is logged, not thrown.
     */
    public void closeNativeAD(String placementId) {
        try {
            for (int i = 0; i < nativeDataArray.size(); i++) {
                AdSlot request = nativeDataArray.valueAt(i).getRequest();
                Logger.d2(StringDecryptor.decryptString(new byte[]{},173), StringDecryptor.decryptString(new byte[]{},44) + request.getPlacementId());
                // TextUtils.equals treats two nulls as equal, so a null placementId matches
                // requests that have no placement id.
                if ((TextUtils.equals(request.getPlacementId(), placementId)) && (nativeViewArray.get(request.getId()) != null)) {
                    Logger.e2(StringDecoder.decodeString(new byte[]{},7), StringDecryptor.decryptString(new byte[]{},131) + request.getId());
                    closeNativeAdById(request.getId());
                    return;
                }
            }
        } catch (Exception e) {
            Logger.w(StringDecoder.decodeString(new byte[]{},98), StringDecryptor.decryptString(new byte[]{},243), e);
        }
    }

    /**
     * Negative or unknown ids find no view and do nothing.
     */
    public void closeNativeAdById(int id) {
        NativeAdView msgView = getBaseNativeViewById(id);
        if (msgView != null) {
            msgView.close();
        }
    }

    /**
     * Returns true once a view is scheduled, before it is actually shown, or when a null view is
     * an accepted outcome. Returns false when no content exists for the request, when the type is
     * unknown or when no view could be built; in the last two cases the stored content is removed.
     */
    public boolean dispatchNativeAd(final AdSlot request, DialogHost dialogHost) {
        Object container;
        final NativeAdView msgView;
        Logger.i(this.TAG, StringDecoder.decodeString(new byte[]{},115) + request.getId());
        String str = request.getType();
        container = AdManager.getInstance().getNativeContent(request);
        Context context = AppContextHolder.getInstance().getApplication();
        // Casting null is allowed, so the null check below still catches missing content; non-null
        // content that is not NativeAdContent throws ClassCastException here.
        final NativeAdContent nativeAd = ((NativeAdContent) container);
        final String sourceName = request.getSourceName();
        if (container == null) {
            Logger.i(this.TAG, StringDecryptor.decryptString(new byte[]{},175));
            return false;
        }
        // Same hash-then-equals pattern as the open-type switch: j stays -1 for any unrecognised
        // type, which falls to the default failure branch.
        int i = str.hashCode();
        int j = -1;
        switch (i) {
            case 115328330:
                if (str.equals(StringDecryptor.decryptString(new byte[]{},89))) {
                    j = 0;
                }
                break;
            case 108417:
                if (str.equals(StringDecryptor.decryptString(new byte[]{},68))) {
                    j = 2;
                }
                break;
            case -1643404568:
                if (str.equals(StringDecryptor.decryptString(new byte[]{},253))) {
                    j = 1;
                }
                break;
            default:
        }
        switch (j) {
            case 1:
                msgView = new AdReporter(context, nativeAd);
                break;
            case 2:
                msgView = getMsgViewByOpentype(context, request, nativeAd);
                // A null view counts as success only when the open type equals this one constant;
                // for any other open type a null view ends in the failure path below.
                if (msgView == null && StringDecoder.decodeString(new byte[]{},233).equals(request.getOpenType())) {
                    return true;
                }
                break;
            case 0:
                // For every open type but one, the request gets an extra copied from another key
                // before the AdReporter is built, and a further extra is set afterwards; the
                // matching open type goes through the open-type mapping instead.
                if (!request.getOpenType().equals(StringDecryptor.decryptString(new byte[]{},100))) {
                    request.setExtra(StringDecoder.decodeString(new byte[]{},66), request.getExtra(StringDecryptor.decryptString(new byte[]{},20)));
                    msgView = new AdReporter(context, nativeAd);
                    request.setExtra(StringDecryptor.decryptString(new byte[]{},101), StringDecryptor.decryptString(new byte[]{},68));
                } else {
                    msgView = getMsgViewByOpentype(context, request, nativeAd);
                }
                break;
            default:
                request.setFailReason(StringDecryptor.decryptString(new byte[]{},4), StringDecoder.decodeString(new byte[]{},238) + sourceName);
                Logger.i(this.TAG, StringDecryptor.decryptString(new byte[]{},176) + sourceName);
                removeNativeData(request.getId());
                return false;
        }
        if (msgView != null) {
            // Showing is deferred by 200 ms on the handler; the request, host and view are
            // captured, so show runs with the values from this call.
            HandlerUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    StringDecoder2.this.show(request, dialogHost, msgView);
                }
            }, 200L);
            return true;
        }
        request.setFailReason(StringDecryptor.decryptString(new byte[]{},160), (StringDecryptor.decryptString(new byte[]{},227)));
        Logger.i(this.TAG, (StringDecryptor.decryptString(new byte[]{},59)));
        removeNativeData(request.getId());
        return false;
    }

    /**
     * Only event type 1 is handled, and it forwards a click to the view stored for id.
     */
    public void eventCallBack(int id, int evenType, Object obj) {
        NativeAdView msgView = nativeViewArray.get(id);
        if (evenType == 1) {
            msgView.onClick();
        }
    }

    /**
     * Negative ids return null without a lookup.
     */
    public NativeAdView getBaseNativeViewById(int id) {
        if (id >= 0) {
            return nativeViewArray.get(id);
        }
        return null;
    }

    /**
     * Returns the stored content for a non-negative id, or null when there is none.
     */
    public Object getNativeDataById(int id) {
        if (id >= 0) {
            return nativeDataArray.get(id);
        }
        return null;
    }

    /**
     * Wraps the element in an AdReporter and shows it; any Throwable, including a
     * ClassCastException when the element is not NativeAdContent, is printed and turns into false.
     */
    public boolean openEmbeddedAd(AdContainerBase paramElement, DialogHost dialogHost) {
        try {
            show(paramElement.getRequest(), dialogHost, new AdReporter(AppContextHolder.getInstance().getApplication(), (NativeAdContent) paramElement));
            return true;
        } catch (Throwable localThrowable) {
            localThrowable.printStackTrace();
        }
        return false;
    }

    /**
     * Negative positions are ignored, which keeps the splash view's id of -1 out of the array; an
     * existing view at the same position is overwritten.
     */
    public void putBaseNativeView(int position, NativeAdView paramBaseNativeView) {
        if (position >= 0) {
            nativeViewArray.put(position, paramBaseNativeView);
        }
    }

    /**
     * First write wins: an existing entry for the position is kept and the new data is dropped,
     * and negative positions are ignored. Non-null data that is not an AdContainerBase throws
     * ClassCastException.
     */
    public void putNativeData(int position, Object data) {
        if (position >= 0) {
            if (nativeDataArray.get(position) != null) {
                return;
            }
            nativeDataArray.put(position, (AdContainerBase) data);
        }
    }

    /**
     * Negative ids are ignored; removing an absent id does nothing.
     */
    public void removeBaseNativeView(int paramInt) {
        if (paramInt >= 0) {
            nativeViewArray.remove(paramInt);
        }
    }

    /**
     * Logs the array size before and after removal, for example 3 and then 2; an id with no entry
     * only logs the id.
     */
    public void removeNativeData(int paramInt) {
        Logger.d2(this.TAG, StringDecoder.decodeString(new byte[]{},216));
        if (nativeDataArray.get(paramInt) != null) {
            Logger.d2(this.TAG, StringDecryptor.decryptString(new byte[]{},251) + paramInt + StringDecryptor.decryptString(new byte[]{},195) + nativeDataArray.size());
            nativeDataArray.remove(paramInt);
            Logger.d2(this.TAG, StringDecoder.decodeString(new byte[]{},32) + nativeDataArray.size());
            return;
        }
        Logger.d2(this.TAG, StringDecryptor.decryptString(new byte[]{},110) + paramInt);
    }

    /**
     * Only one splash is kept: the previous one is closed before the new view replaces it, and
     * show always gets a fresh host from AdManager.
     */
    public void showNatSplash(AdContainerBase nativeData) {
        if (nativeSplashView != null) {
            nativeSplashView.close();
        }
        AdSlot request = nativeData.getRequest();
        nativeSplashView = new AdReporter(AppContextHolder.getInstance().getApplication(), (NativeAdContent) nativeData);
        show(request, AdManager.getInstance().createDialogHost(request), nativeSplashView);
    }
}
