/*
 * Loads, shows and tears down vivo floating icon ads, keeping each SDK ad object in a map keyed by
 * slot id and passing SDK callbacks on to that slot. A load creates and registers the ad. The
 * ready callback then blocks further loads. openIconAd shows the registered ad at a position read
 * from the slot's extras. Closing destroys the ad, reopens loading and starts any load request
 * that was parked while loading was blocked.
 */
package ad.interstitial;

import android.util.SparseArray;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;
import ad.sdk.core.AppContextHolder;
import app.asset.cipher.Logger;
import ads.base.agent.AdSlot;
import ads.base.agent.DialogHost;

public class IconAdManager {

	private static final String TAG = null;


	/**
	 * True from the moment openIconAd calls showAd until the SDK reports a close; onAdFailed uses
	 * it to tell a failed show from a failed load.
	 */
	private boolean openADed;


	/**
	 * Cleared by onAdReady and set again only in closeIconAd when an ad was registered; while it
	 * is false, loadIconAD parks its slot in tADParam instead of loading.
	 */
	private boolean canLoadIconAD = true;
	/**
	 * Holds a single parked load request; a second request made while loading is blocked replaces
	 * the first.
	 */
	private AdSlot tADParam;
	private UnifiedVivoFloatIconAd unifiedVivoFloatIconAd;
	private SparseArray<UnifiedVivoFloatIconAd> iconAdArray = new SparseArray<UnifiedVivoFloatIconAd>();



	public void clearTimeOutAd(AdSlot adSlot) {
		UnifiedVivoFloatIconAd iconAd = iconAdArray.get(adSlot.getSlotId());
		if (iconAd != null) {
			iconAd.destroy();
			iconAdArray.remove(adSlot.getSlotId());
		}
	}

	public void closeIconAd(AdSlot adSlot) {

		UnifiedVivoFloatIconAd iconAd = iconAdArray.get(adSlot.getSlotId());
		if (iconAd != null) {
			// 回调广告关闭
			adSlot.notifyClosed();

			iconAd.destroy();
			iconAdArray.remove(adSlot.getSlotId());
			// Loading is reopened before the parked request is taken, otherwise loadIconAD would
			// park it again.
			canLoadIconAD = true;

			//加载另外一个广告
			if (tADParam != null) {
				AdSlot ad = tADParam;
				// Cleared before loading so the same request is not replayed on a later close.
				tADParam = null;
				loadIconAD(ad);
			}
		} else {
			// No ad is registered for this slot, so the close is reported as an error instead of
			// being notified.
			adSlot.reportError(StringDecoder.decode(new byte[]{}, 16), StringDecryptor.decryptString(new byte[]{}, 96), "", "");
		}
	}

	public void loadIconAD(final AdSlot adSlot) {
		if (!canLoadIconAD) {
			tADParam = adSlot;
			return;
		}
		AdParams adParams = new AdParams.Builder(adSlot.getPositionId()).build();
		UnifiedVivoFloatIconAd unifiedVivoFloatIconAd = new UnifiedVivoFloatIconAd(AppContextHolder.getInstance().getActivity(), adParams, new UnifiedVivoFloatIconAdListener() {
			@Override
			public void onAdClick() {
				Logger.log(StringDecoder.decode(new byte[]{}, 100), StringDecoder.decode(new byte[]{}, 19));
				adSlot.notifyClick();
			}

			@Override
			public void onAdShow() {
				Logger.log(StringDecryptor.decryptString(new byte[]{}, 210), StringDecoder.decode(new byte[]{}, 24));
				adSlot.notifyShown();
				adSlot.notifyExposed();
			}

			@Override
			public void onAdClose() {
				Logger.log(StringDecoder.decode(new byte[]{}, 104), StringDecoder.decode(new byte[]{}, 3));

				openADed = false;
				closeIconAd(adSlot);

			}

			@Override
			public void onAdFailed(VivoAdError vivoAdError) {
				Logger.log(StringDecoder.decode(new byte[]{}, 207), StringDecoder.decode(new byte[]{}, 202) + vivoAdError.getCode() + StringDecoder.decode(new byte[]{}, 46) + vivoAdError.getMsg());

				// The failed ad is dropped from the map, so a later open or close for this slot
				// takes the error path.
				iconAdArray.remove(adSlot.getSlotId());
				if (openADed) {
					adSlot.notifyFailed("" + vivoAdError.getCode(), vivoAdError.getMsg());
					adSlot.notifyClosed();
				} else {
					adSlot.notifyLoadFailed("" + vivoAdError.getCode(), vivoAdError.getMsg());
				}
			}

			@Override
			public void onAdReady() {

				Logger.log(StringDecryptor.decryptString(new byte[]{}, 21), StringDecoder.decode(new byte[]{}, 39) + adSlot.getSlotId());

				canLoadIconAD = false;

				adSlot.notifyReady();
				adSlot.notifyLoaded();
			}
		});
		// Registered before loadAd so the callbacks and closeIconAd can find it by slot id.
		iconAdArray.put(adSlot.getSlotId(), unifiedVivoFloatIconAd);
		unifiedVivoFloatIconAd.loadAd();
	}

	/**
	 * Destroys every registered ad, then empties the map, so later opens or closes for any slot
	 * take the error paths.
	 */
	public void onDestroy() {

		//销毁所有
		for (int i = 0; i < iconAdArray.size(); i++) {
			UnifiedVivoFloatIconAd iconAd = iconAdArray.valueAt(i);
			if (iconAd != null) iconAd.destroy();
		}

		iconAdArray.clear();

	}


	/**
	 * 打开icon广告
	 *
	 * @param adSlot
	 */
	public void openIconAd(AdSlot adSlot, DialogHost adDialog) {
		UnifiedVivoFloatIconAd iconAd = iconAdArray.get(adSlot.getSlotId());


		// The checks run in order (dialog, activity, registered ad), and each one reports its own
		// error and returns before anything is shown.
		if (adDialog == null) {
			adSlot.reportError(StringDecoder.decode(new byte[]{}, 245), StringDecryptor.decryptString(new byte[]{}, 110), "", "");
			return;
		}


		if (adDialog.getActivity() == null) {
			adSlot.reportError(StringDecryptor.decryptString(new byte[]{}, 239), StringDecryptor.decryptString(new byte[]{}, 4), "", "");
			return;
		}


		if (iconAd == null) {
			adSlot.reportError(StringDecoder.decode(new byte[]{}, 230), StringDecryptor.decryptString(new byte[]{}, 27), "", "");
			return;
		}

		// -2 equals WRAP_CONTENT and stays in place when an extra is empty. For example, a width
		// extra of "120" with an empty height gives params of 120 by WRAP_CONTENT. A non-numeric
		// extra makes parseInt throw NumberFormatException.
		int x = -2;
		int y = -2;
		int width = -2;
		int height = -2;

		String widthValue = adSlot.getExtra(StringDecoder.decode(new byte[]{}, 235));
		if (widthValue.length() > 0) width = Integer.parseInt(widthValue);

		String heightValue = adSlot.getExtra(StringDecryptor.decryptString(new byte[]{}, 35));
		if (heightValue.length() > 0) height = Integer.parseInt(heightValue);

		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);

		String alignLeft = adSlot.getExtra(StringDecryptor.decryptString(new byte[]{}, 174));
		if (alignLeft.length() > 0) x = Integer.parseInt(alignLeft);

		String alignTop = adSlot.getExtra(StringDecryptor.decryptString(new byte[]{}, 169));
		if (alignTop.length() > 0) y = Integer.parseInt(alignTop);

		layoutParams.setMargins(x, y, -1, -1);

		Logger.log(StringDecoder.decode(new byte[]{}, 102), StringDecoder.decode(new byte[]{}, 173) + adSlot.getType() + StringDecoder.decode(new byte[]{}, 167) + x + StringDecoder.decode(new byte[]{}, 92) + y + StringDecryptor.decryptString(new byte[]{}, 172) + width + StringDecryptor.decryptString(new byte[]{}, 220) + height);

		// Set before showAd so that a failure reported during the show is treated as a failed open
		// rather than a failed load.
		openADed = true;
		iconAd.showAd(adDialog.getActivity(), x, y);
	}


}
