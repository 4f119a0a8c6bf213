package com.game;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.qq.e.base.IStart;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;
import sdk.platform.base.common.ads.AdManager;
import sdk.platform.base.common.ads.view.AdSource;
import sdk.platform.base.common.ads.view.AdSource2;
import app.sdk.push.handler.toast.DensityUtils;
import sdk.platform.base.common.util.AsyncRunner;
import app.asset.cipher.ByteStringCodec;
import app.asset.cipher.Logger;
import app.cache.facade.CacheFacade;
import app.config.remote.PageConfig;
import sdk.platform.game.AccountListener;
import sdk.platform.game.AdEvent;
import app.ads.loader.Envelope;
import app.ads.loader.LifecycleDeeplinkHelper;
import app.cache.ActivityInvoker;

public class GameActivity extends UnityPlayerActivity implements LifecycleOwner, IStart {
    /**
     * Supplies the Lifecycle that getLifecycle returns, and every Activity callback below forwards
     * its stage to it. Observers added in init, such as gameManager, only see a stage if the
     * matching callback keeps its forward call.
     */
    public LifecycleDeeplinkHelper gameLifecycle = new LifecycleDeeplinkHelper(this);
    /**
     * Pay ids of payments that PayResultCallUnity recorded under the success status, in arrival
     * order. Unity reads them through GetPayList and removes them one at a time through
     * ClearPayList. Nothing stops the same id being added twice, so duplicates are possible.
     */
    public ArrayList<Integer> payList = new ArrayList<Integer>();
    /**
     * Assigned only in init, which onCreate calls, so it is null until then. onKeyDown, onKeyUp,
     * onPause, onResume and isExistModule use this field directly. Most other methods call
     * AccountListener.getInstance() on each call instead.
     */
    public AccountListener gameManager;
    /**
     * Start time of the current tap sequence on the overlay that test() adds. It is set only on
     * the first tap of a sequence and is zeroed when five taps fire the action.
     */
    private long clickStartTime;
    /**
     * Number of taps counted in the current sequence on that overlay. onCreate resets it to 0, and
     * it is reset again after the fifth tap.
     */
    private int clickCount;
    /**
     * Log tag shared by the Logger and Log calls in this class, taken once from StringDecoder at
     * construction.
     */
    private String TAG = StringDecoder.decrypt(new byte[]{}, 55);
    /**
     * Entries built in PayResultCallUnity as trade id, a separator and pay id. ClearTradeIdList
     * finds an entry by substring, so passing just the trade id is enough to remove it.
     */
    public ArrayList<String> tradeList = new ArrayList<String>();
    /**
     * Same entries as tradeList with a price appended after a second separator.
     * GetLostTradeInfoList copies them out and ClearTradeInfoList removes them by substring.
     */
    public ArrayList<String> tradeInfoList = new ArrayList<String>();

    /**
     * 申请权限结果回传给 unity
     */
    private void requestPermissionsCallUnity(int requestCode, String[] permissions, int[] grantResults, int errorType) {
        // Builds one JSON payload for Unity holding the request code, the errorType chosen by
        // onRequestPermissionsResult and one object per permission. Any exception inside is
        // printed and swallowed, so in that case Unity receives nothing for this request.
        try {
            JSONObject result = new JSONObject();
            JSONArray arr = new JSONArray();
            // Reads grantResults at the same index as permissions, so grantResults must be at
            // least as long as permissions. A shorter array throws ArrayIndexOutOfBoundsException
            // into the catch below, and no message is sent. An empty permissions array yields an
            // empty JSON array.
            for (int i = 0; i < permissions.length; i++) {

                // Each entry is built as text around the permission name and its grant result,
                // then parsed back with new JSONObject. The joined text must therefore form valid
                // JSON. A name that breaks that text throws JSONException and drops the whole
                // payload.
                String onePerInfo = StringDecoder.decrypt(new byte[]{}, 108) + permissions[i] + StringDecoder.decrypt(new byte[]{}, 24) + grantResults[i]
                        + StringDecryptor.decryptString(new byte[]{}, 63);
                arr.put(new JSONObject(onePerInfo));
            }
            result.put(StringDecryptor.decryptString(new byte[]{}, 10), requestCode);
            // errorType values passed by onRequestPermissionsResult: 1 means denied with no
            // rationale to show for the first permission, 2 means denied with a rationale, and 3
            // means a request code other than 1.
            result.put(StringDecoder.decrypt(new byte[]{}, 25), errorType);//0代表全部授权
            result.put(StringDecryptor.decryptString(new byte[]{}, 138), arr);
            Logger.e(TAG, StringDecryptor.decryptString(new byte[]{}, 120) + result.toString());
            // The payload goes as JSON text through UnitySendMessage, with the target object and
            // method names given by StringDecryptor constants. It is logged once just before
            // sending.
            UnityPlayer.UnitySendMessage(StringDecryptor.decryptString(new byte[]{}, 244), StringDecryptor.decryptString(new byte[]{}, 230), result.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告点击回调
     */
    public void AdClickedCall(String msg) {
        // Forwards the ad id unchanged to Unity. Only adevent calls this, for event type 0.
        UnityPlayer.UnitySendMessage(StringDecoder.decrypt(new byte[]{}, 207), StringDecoder.decrypt(new byte[]{}, 2), msg);
    }

    /**
     * 广告结果回调
     */
    public void AdResultCall(boolean VideoRewardVerify, AdEvent adEvent) {
        // The StringDecryptor format string is filled with eight values in this order: ad id,
        // reward-verify flag, position, platform, ad name, placement, status and retry count. A
        // format that consumes them in another order would mislabel the fields on the Unity side.
        String msg = String.format(StringDecryptor.decryptString(new byte[]{}, 40), adEvent.getAdId(), VideoRewardVerify, adEvent.getPosition(), adEvent.getPlatform(), adEvent.getAdName(), adEvent.getAdPlacement(), adEvent.getAdStatus(), adEvent.getRetryCount());
        // Unity gets two messages per result: this formatted summary, then the next line's
        // AdEvent.toString(). They go to different targets, so each receiver sees its own
        // representation.
        UnityPlayer.UnitySendMessage(StringDecryptor.decryptString(new byte[]{}, 98), StringDecryptor.decryptString(new byte[]{}, 176), msg);
        UnityPlayer.UnitySendMessage(StringDecryptor.decryptString(new byte[]{}, 40), StringDecryptor.decryptString(new byte[]{}, 215), adEvent.toString());
    }

    /**
     * 设备是否支持兑换
     * true 兑换码可用
     */
    public boolean CDKeyIsSupport() {
        // Answer comes straight from the AccountListener singleton; nothing is cached here.
        return AccountListener.getInstance().CDKeyIsSupport();
    }

    /**
     * Removes only the first element equal to payid; the Integer element is unboxed, so the
     * comparison is by value. If payId 7 was recorded twice, one call removes one copy. With no
     * match the list is left unchanged.
     */
    public void ClearPayList(int payid) {
        for (int i = 0; i < payList.size(); i++) {
            if (payList.get(i) == payid) {
                payList.remove(i);
                break;
            }
        }
    }

    /**
     * Uses contains, so any entry that merely includes tradeId matches; for example "12" matches
     * an entry beginning "112". The scan is in insertion order and the break removes only the
     * first match.
     */
    public void ClearTradeIdList(String tradeId) {
        for (int i = 0; i < tradeList.size(); i++) {
            if (tradeList.get(i).contains(tradeId)) {
                tradeList.remove(i);
                break;
            }
        }
    }

    /**
     * Same first-substring-match rule as ClearTradeIdList, applied to the entries that also carry
     * a price.
     */
    public void ClearTradeInfoList(String tradeId) {
        for (int i = 0; i < tradeInfoList.size(); i++) {
            if (tradeInfoList.get(i).contains(tradeId)) {
                tradeInfoList.remove(i);
                break;
            }
        }
    }

    /**
     * Copies tradeList into a new array and logs each entry on the way. An empty list returns a
     * zero-length array, never null, so Unity can iterate the result without a null check.
     */
    public String[] GetLostTradeIdList() {
        String[] tradeids = new String[tradeList.size()];
        for (int i = 0; i < tradeList.size(); i++) {
            Log.e(TAG, StringDecoder.decrypt(new byte[]{}, 229) + tradeList.get(i));
            tradeids[i] = tradeList.get(i);
        }
        return tradeids;
    }

    /**
     * Plain copy of tradeInfoList into a new array. An empty list gives a zero-length array.
     */
    public String[] GetLostTradeInfoList() {
        String[] tradeinfos = new String[tradeInfoList.size()];
        for (int i = 0; i < tradeInfoList.size(); i++) {
            tradeinfos[i] = tradeInfoList.get(i);
        }
        return tradeinfos;
    }

    /**
     * Unboxes each pay id into a new int array, so later changes to payList do not show in an
     * array already returned.
     */
    public int[] GetPayList() {
        int[] ints = new int[payList.size()];
        for (int i = 0; i < payList.size(); i++) {
            ints[i] = payList.get(i);
        }
        return ints;
    }

    /**
     * 打开小游戏
     *
     * @param gameid 游戏id
     */
    public void OpenWebGLGame(String gameid) {
        // Opens the small game through the AccountListener singleton with the id unchanged.
        AccountListener.getInstance().OpenWebGLGame(gameid);
    }

    /**
     * 支付结果回传给 unity
     */
    public void PayResultCallUnity(String status, int payId, String price, String tdId) {
        // Default payload. If status equals none of the three StringDecoder/StringDecryptor values
        // checked below, temp keeps this default and only the trade-id suffix is added to it.
        String temp = StringDecoder.decrypt(new byte[]{}, 135);
        // Only the success status writes to payList, tradeList and tradeInfoList. Those entries
        // stay until Unity calls the matching Clear method, which lets them be fetched again later
        // as lost orders.
        if (status.equals(StringDecoder.decrypt(new byte[]{}, 126))) {
            payList.add(payId);
            // Stored as tdId plus a separator plus payId, so ClearTradeIdList(tdId) can find it by
            // substring.
            tradeList.add(tdId + StringDecoder.decrypt(new byte[]{}, 75) + payId);
            tradeInfoList.add(tdId + StringDecryptor.decryptString(new byte[]{}, 187) + payId + StringDecryptor.decryptString(new byte[]{}, 218) + price);
            Log.e(TAG, StringDecoder.decrypt(new byte[]{}, 181) + tdId + StringDecryptor.decryptString(new byte[]{}, 38) + payId + StringDecryptor.decryptString(new byte[]{}, 218) + price);
            // Success payload is payId, a separator and price; the two other statuses build the
            // same shape with their own separators.
            temp = payId + StringDecryptor.decryptString(new byte[]{}, 59) + price;
        } else if (status.equals(StringDecoder.decrypt(new byte[]{}, 148))) {
            temp = payId + StringDecoder.decrypt(new byte[]{}, 129) + price;
        } else if (status.equals(StringDecryptor.decryptString(new byte[]{}, 2))) {
            temp = payId + StringDecryptor.decryptString(new byte[]{}, 182) + price;
        }
        // Every branch, including the default, ends with a separator and tdId, so the trade id is
        // always the last field Unity receives.
        temp += StringDecryptor.decryptString(new byte[]{}, 132) + tdId;
        Log.e(TAG, StringDecoder.decrypt(new byte[]{}, 249) + temp);
        // Reached through event() code 11, so this runs on the main thread when the Envelope came
        // through EventBus.
        UnityPlayer.UnitySendMessage(StringDecoder.decrypt(new byte[]{}, 135), StringDecoder.decrypt(new byte[]{}, 14), temp);
    }

    /**
     * This TJ group forwards analytics calls to AccountListener one to one. The overloads near the
     * end of the class take strings or JSON and convert them first.
     */
    public void TJBonus(double coinAmount, int gift) {
        AccountListener.getInstance().bonus(coinAmount, gift);
    }

    public void TJBuy(String item, int itemNumber, double priceInVirtualCurrency) {
        // Forwarded with item, count and virtual price in the same order they arrived.
        AccountListener.getInstance().buy(item, itemNumber, priceInVirtualCurrency);
    }

    public void TJChargeResult(String result) {
        // The result string is passed on untouched.
        AccountListener.getInstance().TJChargeResult(result);
    }

    public void TJCustomEvent(String eventId) {
        // Custom event with no parameters; an overload that takes a map or a JSON string appears
        // near the end of the class.
        AccountListener.getInstance().TJCustomEvent(eventId);
    }

    public void TJEventValue(String eventId, HashMap<String, String> map, int value) {
        // Forwards the caller's map as is; the string overload below builds this map from JSON
        // first.
        AccountListener.getInstance().TJEventValue(eventId, map, value);
    }

    public void TJPay(double sum, double virtualCurrencyAmount, int channel) {
        // Numeric version; the String overload near the end of the class parses the amounts with
        // Double.parseDouble before calling the same AccountListener method.
        AccountListener.getInstance().TJPay(sum, virtualCurrencyAmount, channel);
    }

    public void TJPayAndBuy(double sum, String orderId, int iapType, double price, int count) {
        // Arguments go through in the same order, with no conversion.
        AccountListener.getInstance().TJPayAndBuy(sum, orderId, iapType, price, count);
    }

    public void TJPayCharge(String orderId, int payType, int virtualCurrencyAmount) {
        // The second argument comes from AccountListener's getDefaultPayType, and the caller's
        // payType goes in the third position. The caller therefore never picks the value in the
        // second slot.
        AccountListener.getInstance().reportPayResult(orderId, AccountListener.getInstance().getDefaultPayType(), payType, virtualCurrencyAmount);

    }

    public void TJProfileSignIn(String userId, String channel) {
        // Profile sign-in is forwarded as user id then channel.
        AccountListener.getInstance().profileSignIn(userId, channel);
    }

    public void TJProfileSignOff() {
        // Sign-off takes no arguments and only forwards.
        AccountListener.getInstance().profileSignOff();
    }

    public void TJUse(String item, int itemNumber, double priceInVirtualCurrency) {
        // Item use is reported with the same three arguments as TJBuy.
        AccountListener.getInstance().use(item, itemNumber, priceInVirtualCurrency);
    }

    /**
     * 账号分级
     */
    public void accountLevelUnity(String account) {
        // Reached through event() code 28. The value is logged before it is sent.
        Logger.i(TAG, StringDecryptor.decryptString(new byte[]{}, 64) + account);
        // "" + account turns a null account into the text "null" rather than failing.
        UnityPlayer.UnitySendMessage(StringDecryptor.decryptString(new byte[]{}, 118), StringDecryptor.decryptString(new byte[]{}, 191), "" + account);
    }

    /**
     * 广告事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adevent(AdEvent adEvent) {
        // Delivered by EventBus on the main thread, and only while this activity is registered,
        // which is between onCreate and onDestroy. A null event is ignored.
        if (adEvent != null) {
            String adid = adEvent.getAdId();
            String adType = adEvent.getAdType();
            int errorCode = adEvent.getErrorCode();
            Logger.e(StringDecoder.decrypt(new byte[]{}, 228), StringDecoder.decrypt(new byte[]{}, 238) + adEvent.getEventType() + StringDecryptor.decryptString(new byte[]{}, 63) + adid);

            // Event type 0 is reported as a click, and type 3 as a result unless its ad type
            // equals the excluded StringDecryptor value. Every other type is only logged.
            if (adEvent.getEventType() == 0) {

                AdClickedCall(adid);
            } else if (adEvent.getEventType() == 3) {
                // equals is called on adType, so a type-3 event must carry a non-null ad type, or
                // this throws on the main thread.
                if (!adType.equals(StringDecryptor.decryptString(new byte[]{}, 167))) {
                    Logger.e(StringDecryptor.decryptString(new byte[]{}, 139), StringDecoder.decrypt(new byte[]{}, 146) + errorCode);
                    // Error code 0 sends reward-verify true. Any other code, for example 3 or -1,
                    // sends false with the same event data.
                    if (errorCode == 0) {
                        AdResultCall(true, adEvent);
                    } else {
                        AdResultCall(false, adEvent);
                    }
                }
            }
        }
    }

    public void applicationExit() {
        // Handed to AsyncRunner.execute instead of being called inline. The other AsyncRunner
        // wrappers in this class follow the same pattern and return before the SDK call finishes.
        AsyncRunner.execute(() -> AccountListener.getInstance().applicationExit());
    }

    /**
     * 实名认证完成回调
     */
    public void authCertifyCallUnity(String content) {
        // Reached through event() code 24. It sends one of three payloads: parsed values, a
        // fallback when the JSON cannot be parsed, or the raw content when it is empty.
        Logger.i(TAG, content);
        if (!TextUtils.isEmpty(content)) {
            // Defaults used when keys are missing: ageLugh 1, profilID 0, adult false. Content
            // that parses but lacks the first key therefore sends 1 and 0.
            int ageLugh = 1;
            int profilID = 0;
            boolean adult = false;
            try {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    // The integer is read only after has() confirms the key, so a missing key
                    // leaves ageLugh at 1 instead of throwing.
                    if (jsonObject.has(StringDecryptor.decryptString(new byte[]{}, 147))) {
                        ageLugh = jsonObject.getInt(StringDecryptor.decryptString(new byte[]{}, 12));
                        // Only ageLugh 0 leads into the nested profile. That value is run through
                        // ByteStringCodec.decode and parsed as JSON to pull out profilID.
                        if (ageLugh == 0) {
                            if (jsonObject.has(StringDecryptor.decryptString(new byte[]{}, 158))) {
                                String profile = jsonObject.getString(StringDecryptor.decryptString(new byte[]{}, 29));
                                String des = ByteStringCodec.decode(profile);
                                JSONObject desObject = new JSONObject(des);
                                if (desObject.has(StringDecoder.decrypt(new byte[]{}, 127))) {
                                    profilID = desObject.getInt(StringDecryptor.decryptString(new byte[]{}, 253));
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    // Any JSONException sets adult true: unparsable content, a non-integer value,
                    // or a decoded profile that is not JSON. Unity then gets a trailing "0"
                    // instead of profilID, and ageLugh keeps whatever was read before the failure.
                    // For example, content "abc" sends ageLugh 1.
                    Logger.i(TAG, StringDecoder.decrypt(new byte[]{}, 87));
                    adult = true;
                }
            } catch (Throwable e) {
                // 其他异常时仍回传结果，再抛出
                UnityPlayer.UnitySendMessage(StringDecoder.decrypt(new byte[]{}, 242), StringDecoder.decrypt(new byte[]{}, 115), ageLugh + StringDecryptor.decryptString(new byte[]{}, 15) + content + StringDecryptor.decryptString(new byte[]{}, 60) + "0");
                // For any other Throwable, for example an unchecked exception from
                // ByteStringCodec, Unity still gets a payload with profile 0 first. The throwable
                // is then rethrown to the caller, which is the EventBus main-thread delivery when
                // the call came through event().
                throw e;
            }
            if (!adult) {
                // Normal path: ageLugh, the original content and the extracted profilID, joined by
                // StringDecryptor separators.
                UnityPlayer.UnitySendMessage(StringDecryptor.decryptString(new byte[]{}, 50), StringDecoder.decrypt(new byte[]{}, 182), ageLugh + StringDecryptor.decryptString(new byte[]{}, 214) + content + StringDecryptor.decryptString(new byte[]{}, 19) + profilID);
            } else {
                UnityPlayer.UnitySendMessage(StringDecoder.decrypt(new byte[]{}, 187), StringDecoder.decrypt(new byte[]{}, 17), ageLugh + StringDecoder.decrypt(new byte[]{}, 163) + content + StringDecoder.decrypt(new byte[]{}, 58) + "0");
            }
        } else {
            // Null or empty content skips parsing entirely. The content is wrapped in
            // StringDecoder/StringDecryptor text, and a null shows up as "null".
            UnityPlayer.UnitySendMessage(StringDecoder.decrypt(new byte[]{}, 16), StringDecoder.decrypt(new byte[]{}, 68), StringDecoder.decrypt(new byte[]{}, 234) + content + StringDecryptor.decryptString(new byte[]{}, 99));
        }
    }

    public int authState() {
        // Auth state is read from AccountListener on each call.
        return AccountListener.getInstance().authState();
    }

    public void cashMoney(int num, String accountName, String account, float cash, int type) {
        // Cash-out request fields are forwarded unchanged.
        AccountListener.getInstance().cashMoney(num, accountName, account, cash, type);
    }

    public void certification(String name, String card) {
        AccountListener.getInstance().certification(name, card);
    }

    public boolean checkHasCutout() throws IllegalAccessException, InvocationTargetException {
        // Reflection exceptions from AccountListener are declared rather than caught, so the
        // caller must handle them.
        return AccountListener.getInstance().checkHasCutout();
    }

    public void checkOrderId(String orderId) {
        AccountListener.getInstance().checkOrderId(orderId);
    }

    /**
     * 关闭账号
     */
    public void closeAccount() {
        // Account closing is queued on AsyncRunner, like the other close and open actions.
        AsyncRunner.execute(() -> AccountListener.getInstance().closeAccount());
    }


    /**
     * 关闭广告
     */
    public void closeAd(String adid) {
        // closeAd is queued on AsyncRunner, while closeAutoPos and closeMSGAD below call
        // AccountListener directly on the caller's thread.
        AsyncRunner.execute(() -> AccountListener.getInstance().closeAd(adid));
    }


    /**
     * 关闭自动广告位
     */
    public void closeAutoPos(String ad_position) {
        // Runs synchronously on the calling thread.
        AccountListener.getInstance().closeAutoPos(ad_position);
    }


    /**
     * 关闭消息广告
     */
    public void closeMSGAD(String adid) {
        // Runs synchronously on the calling thread.
        AccountListener.getInstance().closeMSGAD(adid);
    }

    public String consumePayOrder(String billingPointList) {
        // The SDK's return value goes back to the caller unchanged.
        return AccountListener.getInstance().consumePayOrder(billingPointList);
    }


    /**
     * 开屏回调
     */
    public void coolSplashCallUnity(String msg, String waitTime) {
        // Reached through event() code 25. The log line and the payload both carry msg and
        // waitTime.
        Logger.i(TAG, StringDecryptor.decryptString(new byte[]{}, 50) + msg + StringDecoder.decrypt(new byte[]{}, 166) + waitTime);
        // Unity gets msg, a separator and waitTime as one string.
        UnityPlayer.UnitySendMessage(StringDecoder.decrypt(new byte[]{}, 220), StringDecryptor.decryptString(new byte[]{}, 184), msg + StringDecryptor.decryptString(new byte[]{}, 80) + waitTime);
    }


    public void d(String tag, String content) {
        // Log forwarding: tag and content go to AccountListener.d.
        AccountListener.getInstance().d(tag, content);
    }

    public void downloadApp(String url) {
        // The URL goes to AccountListener, which performs the download.
        AccountListener.getInstance().downloadApp(url);
    }
    // 各种事件处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(Envelope envelope) {

        // Main-thread dispatcher for Envelope events. Each case casts arguments by position, so
        // the poster must supply the count and types that case expects. A mismatch throws
        // ClassCastException or ArrayIndexOutOfBoundsException on the main thread. Codes 10, 19
        // and anything above 28 fall through to default and are ignored.
        if (envelope != null) {
            Object[] objects = envelope.getArgs();
            switch (envelope.getCode()) {
                case 0:
                    // Code 0 is posted by the login callback with a single boolean.
                    loginResultCallUnity((boolean) objects[0]);
                    break;
                case 1:
                case 2:
                    // Codes 1 and 2 come from getUserInfo and loginAndGetUserInfo respectively.
                    // Both carry a boolean and an error string and end in the same Unity call.
                    getUserInfoResultCallUnity((boolean) objects[0], (String) objects[1]);
                    break;
                case 3:
                    requestPushInfoCallUnity((boolean) objects[0]);
                    break;
                case 4:
                    // An (int) cast on an Object unboxes an Integer. An argument posted as a Long
                    // or a String throws ClassCastException here.
                    requestGameParamCallUnity((String) objects[0], (int) objects[1]);
                    break;
                case 5:
                    requestCashInfoCallUnity((int) objects[0], (int) objects[1], (String) objects[2]);
                    break;
                case 6:
                    requestIntegralDataCallUnity((String) objects[0], (String) objects[1]);
                    break;
                case 7:
                    requestNetCashInfoCallUnity((int) objects[0], (String) objects[1], (String) objects[2]);
                    break;
                case 8:
                    requestInviteInfoCallUnity((int) objects[0], (String) objects[1], (String) objects[2]);
                    break;
                case 9:
                    requestGetSceneNameCallUnity();
                    break;
                case 11:
                    // Argument order must be status, payId, price, tdId, which matches
                    // PayResultCallUnity's parameters.
                    PayResultCallUnity((String) objects[0], (int) objects[1], (String) objects[2], (String) objects[3]);
                    break;
                case 12:
                    requestHbGroupInfoCallUnity((int) objects[0], (String) objects[1], (String) objects[2]);
                    break;
                case 13:
                    requestQuestionCallUnity((String) objects[0], (String) objects[1]);
                    break;
                case 14:
                    requestCDKeyCallUnity((String) objects[0], (String) objects[1], (String) objects[2]);
                    break;
                case 15:
                    requestPvpInfoCallUnity((int) objects[0], (String) objects[1], (String) objects[2]);
                    break;
                case 16:
                    requestSurveyCallUnity((String) objects[0], (String) objects[1]);
                    break;
                case 17:
                    requestApkUpdateCallUnity((String) objects[0]);
                    break;
                case 18:
                    requestGetNodeInfoCallUnity();
                    break;
                case 20:
                    onAdStart((boolean) objects[0], (String) objects[1]);
                    break;
                case 21:
                    msgAdResultCall((String) objects[0]);
                    break;
                case 22:
                    // Code 22 is posted by openWxCustomer's callback with openId first and user
                    // second.
                    openWxCustomerResultCallUnity((String) objects[0], (String) objects[1]);
                    break;
                case 23:
                    reportUserDataCallUnity((String) objects[0], (int) objects[1], (String) objects[2]);
                    break;
                case 24:
                    authCertifyCallUnity((String) objects[0]);
                    break;
                case 25:
                    coolSplashCallUnity((String) objects[0], (String) objects[1]);
                    break;
                case 26:
                    unshippedCallUnity((String) objects[0], (String) objects[1]);
                    break;
                case 27:
                    questionnaireUnity((boolean) objects[0]);
                    break;
                case 28:
                    accountLevelUnity((String) objects[0]);
                    break;
                default:
                    break;
            }
        }
    }

    public void exposure(String adid, String adtype) {
        // Exposure is reported as ad id plus ad type.
        AccountListener.getInstance().exposure(adid, adtype);
    }

    public void failLevel(String levelName, String reason) {
        // Level failure is queued on AsyncRunner with its name and reason.
        AsyncRunner.execute(() -> AccountListener.getInstance().failLevel(levelName, reason));
    }

    public void finishLevel(String levelName, String reason) {
        // Level completion is queued on AsyncRunner in the same way.
        AsyncRunner.execute(() -> AccountListener.getInstance().finishLevel(levelName, reason));
    }

    public void gameHolidays() {
        AccountListener.getInstance().gameHolidays();
    }

    public void gameSystemBind(String unionToken, String account, String info, String extra, String sign, int eventType) {
        // Bind data and the event type go through in the same order.
        AccountListener.getInstance().gameSystemBind(unionToken, account, info, extra, sign, eventType);
    }

    public void gameSystemLogin(String accountName, String password, String mPhone, String mEmail, int accountType, int prmotionSource, int promoterAid, int clinkAid, HashMap<String, String> extraData, String sign, String accountRegisterToken, String accountExchangePassword) {
        // Login passes request type 1001 ahead of the caller's fields.
        AccountListener.getInstance().gameSystemLogin(1001, accountName, password, mPhone, mEmail, accountType, prmotionSource, promoterAid, clinkAid, extraData, sign, accountRegisterToken, accountExchangePassword);
    }

    public void gameSystemQuery(String unionToken, String extra, String clientInfo, String clientInfo2, int accountType, int prmotionSource, int promoterAid, int clinkAid, HashMap<String, String> extraData, String sign, String accountRegisterToken, String accountExchangePassword) {
        // Query reuses gameSystemLogin with request type 1002, and the caller's arguments fill the
        // same positions that login uses.
        AccountListener.getInstance().gameSystemLogin(1002, unionToken, extra, clientInfo, clientInfo2, accountType, prmotionSource, promoterAid, clinkAid, extraData, sign, accountRegisterToken, accountExchangePassword);
    }

    public void gameSystemRegister(String accountName, String mPhone, String mEmail, int accountType, int prmotionSource, int promoterAid, int clinkAid, HashMap<String, String> extraData, String sign, String accountRegisterToken, String accountExchangePassword) {
        // Register also sends 1001, but puts "" in the first field. Every caller field therefore
        // lands one position later than in gameSystemLogin: accountName takes the password
        // position, and so on.
        AccountListener.getInstance().gameSystemLogin(1001, "", accountName, mPhone, mEmail, accountType, prmotionSource, promoterAid, clinkAid, extraData, sign, accountRegisterToken, accountExchangePassword);
    }


    public void gameSystemReport(String unionToken, int eventType, int prmotionSource, int promoterAid, HashMap<String, String> extraData, String sign, String accountRegisterToken) {
        // Report uses request type 2001 and forwards the remaining fields in order.
        AccountListener.getInstance().gameSystemReport(2001, unionToken, eventType, prmotionSource, promoterAid, extraData, sign, accountRegisterToken);

    }

    /**
     * 获取用户账号分层
     */
    public void getAccountLevel() {
        // No result is returned here; the account level comes back later through event() code 28
        // and accountLevelUnity.
        AccountListener.getInstance().getAccountLevel();

    }


    /**
     * 获取广告设置
     */
    public String getAdPositionParam(String adid, String key) {
        // Per-position ad setting, looked up by ad id and key.
        return AccountListener.getInstance().getAdPositionParam(adid, key);
    }

    public String getAndroidId() {
        return AccountListener.getInstance().getAndroidId();
    }

    public String getAppKey() {
        return AccountListener.getInstance().getAppKey();
    }

    public String getAppName() {
        return AccountListener.getInstance().getAppName();
    }

    public String getAppid() {
        return AccountListener.getInstance().getAppid();
    }

    /**
     * 查询assets文件夹下文件
     *
     * @return 文件内容字符串
     */
    public String getAssetsFileData(String file) {
        // The file name is passed unchanged; openZfbDp below uses this lookup to read its link.
        return AccountListener.getInstance().getAssetsFileData(file);
    }

    public boolean getAuditSwitch() {
        return AccountListener.getInstance().getAuditSwitch();
    }

    /**
     * 获取自动选择的节点信息
     */
    public String getAutoNodeInfo() {
        return AccountListener.getInstance().getAutoNodeInfo();
    }

    /**
     * 获取 banner 高度
     */
    public int getBannerHeight(String ad_position) {
        // Banner height for the given ad position, as AccountListener reports it.
        return AccountListener.getInstance().getBannerHeight(ad_position);
    }

    public void getBlackConfig(String type) {
        AccountListener.getInstance().getBlackConfig(type);
    }

    public int getButtonType(int num) {
        return AccountListener.getInstance().getButtonType(num);
    }


    public String getBuyChannel() {
        return AccountListener.getInstance().getBuyChannel();
    }

    public String getBuyUserId() {
        return AccountListener.getInstance().getBuyUserId();
    }

    public String getCLsn() {
        return AccountListener.getInstance().getCLsn();
    }

    public void getCashConfig() {
        AccountListener.getInstance().getCashConfig();
    }

    /**
     * 获取渠道号
     */
    public String getChannel() {
        return AccountListener.getInstance().getChannel();
    }

    /**
     * 获取充值状态
     */
    public int getChargeStatus() {
        return AccountListener.getInstance().getChargeStatus();
    }

    public void getChatList() {
        AccountListener.getInstance().getChatList();
    }

    public String getCity() {
        return AccountListener.getInstance().getCity();
    }

    public String getConfigValue(String key_str) {
        return AccountListener.getInstance().getConfigValue(key_str);
    }

    /**
     * 获取vigame 渠道配置
     */
    public String getConfigVigameValue(String key_str) {
        return AccountListener.getInstance().getConfigVigameValue(key_str);
    }

    public boolean getConsumeOrderSwitch() {
        return AccountListener.getInstance().getConsumeOrderSwitch();
    }

    /**
     * 查询当前电量
     */
    public int getCurBatteryLev() {
        return AccountListener.getInstance().getCurBatteryLev();
    }

    /**
     * 获取自定义开关
     */
    public String getCustomSwitch(String key_str) {
        return AccountListener.getInstance().getCustomSwitch(key_str);
    }

    public String getDefaultFeeInfo() {
        return AccountListener.getInstance().getDefaultFeeInfo();
    }

    /**
     * 获取默认计费点
     */
    public String getDefaultFeeItem(int item_idx) {
        // The index is passed through unchanged; no range check is made here.
        return AccountListener.getInstance().getDefaultFeeItem(item_idx);
    }


    /**
     * 获取默认支付方式
     */
    public int getDefaultPayType() {
        // This is the same value TJPayCharge puts into its second argument.
        return AccountListener.getInstance().getDefaultPayType();
    }

    public void getDhmInfo(String msg) {
        AccountListener.getInstance().getDhmInfo(msg);
    }

    public String getDnid() {
        return AccountListener.getInstance().getDnid();
    }

    public long getElapsedRealtime() {
        return AccountListener.getInstance().getElapsedRealtime();
    }

    public String getFeeInfoByType(int index_pay_type) {
        return AccountListener.getInstance().getFeeInfoByType(index_pay_type);
    }

    public String getFeeItemByTypeAndId(int index_pay_type, int item_idx) {
        // Lookup by pay-type index and item index, in that order.
        return AccountListener.getInstance().getFeeItemByTypeAndId(index_pay_type, item_idx);
    }

    public void getGameNoticeConfig() {
        AccountListener.getInstance().getGameNoticeConfig();
    }

    public int getGiftCtrlFlagUse(int index) {
        return AccountListener.getInstance().getGiftCtrlFlagUse(index);
    }

    public void getHbGroupMsg(int gread_id, String clintinfo) {
        AccountListener.getInstance().getHbGroupMsg(gread_id, clintinfo);
    }

    /**
     * 查询隐藏广告
     */
    public int getHideAdFlag() {
        return AccountListener.getInstance().getHideAdFlag();
    }

    public String getHostUrl(String key, String arg) {
        return AccountListener.getInstance().getHostUrl(key, arg);
    }

    public String getImei() {
        return AccountListener.getInstance().getImei();
    }

    public String getImsi() {
        return AccountListener.getInstance().getImsi();
    }

    /**
     * 获取积分数据
     */
    public void getIntegralData() {
        AccountListener.getInstance().getIntegralData();
    }

    public void getInviteDevoteList(int page, int size) {
        AccountListener.getInstance().getInviteDevoteList(page, size);
    }

    public void getInviteDrawList(int page, int size) {
        AccountListener.getInstance().getInviteDrawList(page, size);
    }

    public void getInviteInfo() {
        AccountListener.getInstance().getInviteInfo();
    }

    public String getIp() {
        return AccountListener.getInstance().getIp();
    }

    public int getIsHarmonyOs() {
        return AccountListener.getInstance().getIsHarmonyOs();
    }

    /**
     * 查询按键是否可用
     */
    public boolean getKeyEnable() {
        return AccountListener.getInstance().getKeyEnable();
    }

    public String getLaunchOption() {
        return AccountListener.getInstance().getLaunchOption();
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        // Returns the helper's Lifecycle. init registers gameManager on it, so gameManager
        // receives the stages that the forwarded callbacks feed to gameLifecycle.
        return gameLifecycle.getLifecycle();
    }

    /**
     * 登入公告板
     * 获取登入公告板配置
     */
    public void getLoginNoticeConfig() {
        AccountListener.getInstance().getLoginNoticeConfig();
    }

    public void getLostOrderData() {
        // Lost-order lookup; getLostOrderDataV3 below is the V3 variant.
        AccountListener.getInstance().getLostOrderData();
    }

    public void getLostOrderDataV3() {
        AccountListener.getInstance().getLostOrderDataV3();
    }

    public String getLsn() {
        return AccountListener.getInstance().getLsn();
    }

    public void getMailConfig(String key) {
        AccountListener.getInstance().getMailConfig(key);
    }

    public int getMarketType() {
        return AccountListener.getInstance().getMarketType();
    }

    public int getMusicVolume() {
        return AccountListener.getInstance().getMusicVolume();
    }

    public String getNativeData(String info) {
        return AccountListener.getInstance().getNativeData(info);
    }

    public int getNetState() {
        return AccountListener.getInstance().getNetState();
    }

    public String getOaid() {
        return AccountListener.getInstance().getOaid();
    }

    /**
     * 返回openGL版本
     */
    public String getOpenGLVersion() {
        return AccountListener.getInstance().getOpenGLVersion();
    }

    public void getOrderData(String sinfo) {
        // Order query by the caller's info string; the V3 variant follows.
        AccountListener.getInstance().getOrderData(sinfo);
    }

    public void getOrderDataV3(String sinfo) {
        AccountListener.getInstance().getOrderDataV3(sinfo);
    }

    public String getPkgName() {
        return AccountListener.getInstance().getPkgName();
    }

    public String getPrjid() {
        return AccountListener.getInstance().getPrjid();
    }

    public void getProdouctData() {
        AccountListener.getInstance().getProdouctData();
    }

    public void getProdouctDataV3() {
        AccountListener.getInstance().getProdouctDataV3();
    }

    public int getQuestionResState() {
        return AccountListener.getInstance().getQuestionResState();
    }

    public void getQuestionWinConfig() {
        AccountListener.getInstance().getQuestionWinConfig();
    }

    /**
     * 获取红包状态
     */
    public String getRedPacketSwitch() {
        return AccountListener.getInstance().getRedPacketSwitch();
    }

    public void getReportUserData() {
        AccountListener.getInstance().getReportUserData();
    }

    public String getScreenSafeRect() throws IllegalAccessException, InvocationTargetException {
        // Like checkHasCutout, the reflection exceptions are declared rather than caught.
        return AccountListener.getInstance().getScreenSafeRect();
    }

    public String getSignature() {
        return AccountListener.getInstance().getSignature();
    }

    public String getSubChannel() {
        return AccountListener.getInstance().getSubChannel();
    }

    /**
     * 查询调查问卷状态
     */
    public int getSurveyResState() {
        return AccountListener.getInstance().getSurveyResState();
    }

    public void getSurveyVerForNet() {
        AccountListener.getInstance().getSurveyVerForNet();
    }

    public void getSurveyWinConfig() {
        AccountListener.getInstance().getSurveyWinConfig();
    }

    public String getTasksActvitys() {
        return AccountListener.getInstance().getTasksActvitys();
    }

    public String getUnshippedOrderList() {
        return AccountListener.getInstance().getUnshippedOrderList();
    }

    public void getUnshippedOrderListInThread() {
        AccountListener.getInstance().getUnshippedOrderListInThread();
    }

    public String getUpdateInfo() {
        return AccountListener.getInstance().getUpdateInfo();
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(int type) {
        // The callback posts Envelope code 1 instead of calling Unity directly, so
        // getUserInfoResultCallUnity runs on the main thread through event() whatever thread the
        // callback comes back on.
        AccountListener.getInstance().getUserInfo(type, (isOk, error_info) -> EventBus.getDefault().post(new Envelope(1, isOk, error_info)));
    }

    public void getUserInfoResultCallUnity(boolean isOk, String error_info) {
        String errorinfo;
        if (isOk)
            errorinfo = error_info + StringDecryptor.decryptString(new byte[]{}, 26);
        else
            errorinfo = error_info + StringDecryptor.decryptString(new byte[]{}, 232);
        // The error text gets one of two suffixes chosen by isOk, and the combined string is sent
        // as one payload.
        Logger.i(StringDecoder.decrypt(new byte[]{}, 86), StringDecryptor.decryptString(new byte[]{}, 111) + errorinfo);
        UnityPlayer.UnitySendMessage(StringDecoder.decrypt(new byte[]{}, 236), StringDecoder.decrypt(new byte[]{}, 12), errorinfo);
    }

    public void getUserSysInfo(String info) {
        AccountListener.getInstance().getUserSysInfo(info);
    }

    public String getUuid() {
        return AccountListener.getInstance().getUuid();
    }

    public void getVerForNet() {
        AccountListener.getInstance().getVerForNet();
    }

    public String getVerName() {
        return AccountListener.getInstance().getVerName();
    }

    public int getVideoLimitOpenNum() {
        return AccountListener.getInstance().getVideoLimitOpenNum();
    }

    public void getWeChatInfo(int num) {
        AccountListener.getInstance().getWeChatInfo(num);
    }

    public String getWifiSSID() {
        return AccountListener.getInstance().getWifiSSID();
    }

    public String getXyxConfigString() {
        return AccountListener.getInstance().getXyxConfigString();
    }

    /**
     * 判断是否被授权过
     */
    public boolean grantedPermission(String permission) {
        return AccountListener.getInstance().grantedPermission(permission);
    }

    /**
     * 关闭更新对话框
     */
    public void hideUpdateWin() {
        AccountListener.getInstance().hideUpdateWin();
    }

    public boolean identityCardVerification(String msg) {
        return AccountListener.getInstance().identityCardVerification(msg);
    }

    public void init() {
        // Order matters here: ActivityInvoker gets this activity first so that showYXDebugDialog
        // can use it, then the singleton receives its context, and only then is it added as a
        // lifecycle observer. Called from onCreate after super.onCreate and EventBus registration.
        ActivityInvoker.getInstance().setActivity(this);
        gameManager = AccountListener.getInstance();
        gameManager.initContext(this);
        getLifecycle().addObserver(gameManager);
    }

    public void initGameConfig(int position) {
        AccountListener.getInstance().initGameConfig(position);
    }

    public void inviteADReport(int num) {
        AccountListener.getInstance().inviteADReport(num);
    }

    public void inviteBindWX(String union_token, String headimgUrl, String sex, String unionid) {
        AccountListener.getInstance().inviteBindWX(union_token, headimgUrl, sex, unionid);
    }

    public void inviteGetRankInfo() {
        AccountListener.getInstance().inviteGetRankInfo();
    }

    public void inviteLogin() {
        AccountListener.getInstance().inviteLogin();
    }

    public void invitePassReport(int num) {
        AccountListener.getInstance().invitePassReport(num);
    }

    public void inviteShare() {
        AccountListener.getInstance().inviteShare();
    }

    public void inviteVisit() {
        AccountListener.getInstance().inviteVisit();
    }

    public void inviteWithDraw(int type, float num) {
        AccountListener.getInstance().inviteWithDraw(type, num);
    }

    public boolean isAdBeOpenInLevel(String level_msg, int adPosition) {
        return AccountListener.getInstance().isAdBeOpenInLevel(level_msg, adPosition);
    }

    public boolean isAdReady(String key) {
        return AccountListener.getInstance().isAdReady(key);
    }

    public boolean isAdTypeExist(String adid) {
        return AccountListener.getInstance().isAdTypeExist(adid);
    }

    /**
     * 判断计费点是否存在
     */
    public boolean isBillingPointExist(String billingPoint) {
        // Billing point check done entirely by AccountListener.
        return AccountListener.getInstance().isBillingPointExist(billingPoint);
    }


    public boolean isExistModule(String key) {
        // Uses the gameManager field, so it throws NullPointerException if called before init has
        // run.
        return gameManager.isExistModule(key);
    }

    public boolean isMoreGameBtn() {
        return AccountListener.getInstance().isMoreGameBtn();
    }

    public boolean isPatch() {
        return AccountListener.getInstance().isPatch();
    }

    public boolean isPayReady() {
        return AccountListener.getInstance().isPayReady();
    }

    public boolean isSupportExit() {
        return AccountListener.getInstance().isSupportExit();
    }

    public boolean isSupportRaldaBex(int num) {
        return AccountListener.getInstance().isSupportRaldaBex(num);
    }

    public void kafkaReport(int time_out, String info) {
        AccountListener.getInstance().kafkaReport(time_out, info);
    }

    public void login(int type) {
        // The callback ignores pid and posts Envelope code 0 with only is_ok. event() then sends
        // loginResultCallUnity on the main thread.
        AccountListener.getInstance().login(type, (is_ok, pid) -> EventBus.getDefault().post(new Envelope(0, is_ok)));

    }

    /**
     * unity游戏登入，并获取账户详细信息,回调方法是getUserInfoResultCallUnity
     */
    public void loginAndGetUserInfo(int type) {
        // Posts Envelope code 2, which event() routes to the same handler as getUserInfo's code 1.
        AccountListener.getInstance().loginAndGetUserInfo(type, (isOk, error_info) -> EventBus.getDefault().post(new Envelope(2, isOk, error_info)));
    }

    public void loginResultCallUnity(boolean isOk) {
        String errorinfo;
        if (isOk)
            errorinfo = StringDecoder.decrypt(new byte[]{}, 203);
        else
            errorinfo = StringDecoder.decrypt(new byte[]{}, 117);
        // The payload is one of two StringDecoder values chosen by isOk; no other detail from the
        // login is included.
        UnityPlayer.UnitySendMessage(StringDecryptor.decryptString(new byte[]{}, 82), StringDecryptor.decryptString(new byte[]{}, 216), errorinfo);
    }

    public void msgAdResultCall(String errCode) {
        // Reached through event() code 21. The error code is logged and sent as is.
        Log.e(StringDecryptor.decryptString(new byte[]{}, 249), StringDecoder.decrypt(new byte[]{}, 56) + errCode);
        UnityPlayer.UnitySendMessage(StringDecoder.decrypt(new byte[]{}, 74), StringDecryptor.decryptString(new byte[]{}, 129), errCode);
    }

    public String nativeGetConfigString() {
        return AccountListener.getInstance().nativeGetConfigString();
    }

    public void netCashAwardCoins(int coinNum) {
        AccountListener.getInstance().netCashAwardCoins(coinNum);
    }

    public void netCashBindAL(String aliAccount) {
        AccountListener.getInstance().netCashBindAL(aliAccount);
    }

    public void netCashBindWX(String union_token, String code, String info1, String info2) {
        AccountListener.getInstance().netCashBindWX(union_token, code, info1, info2);
    }

    public void netCashCustomWithDraw(String action, float money) {
        AccountListener.getInstance().netCashCustomWithDraw(action, money);
    }

    public void netCashEnterWallet() {
        AccountListener.getInstance().netCashEnterWallet();
    }

    public void netCashGetCoins() {
        AccountListener.getInstance().netCashGetCoins();
    }

    public void netCashGetNewWithDraw(String tag, String alipay_number, float money) {
        AccountListener.getInstance().netCashGetNewWithDraw(tag, alipay_number, money);
    }

    public void netCashGetPiggly() {
        AccountListener.getInstance().netCashGetPiggly();
    }

    public void netCashGetPigglyInfo() {
        AccountListener.getInstance().netCashGetPigglyInfo();
    }

    public void netCashGetRecordRequire(String pageid) {
        AccountListener.getInstance().netCashGetRecordRequire(pageid);
    }

    /**
     * 提现
     */
    public void netCashGetRequireWithDraw(String tips, String alipay_number, int type) {
        AccountListener.getInstance().netCashGetRequireWithDraw(tips, alipay_number, type);
    }

    public void netCashGetUserInfo(String tips, String code) {
        AccountListener.getInstance().netCashGetUserInfo(tips, code);
    }

    public void netCashGetWithDrawConfig() {
        AccountListener.getInstance().netCashGetWithDrawConfig();
    }

    public void netCashLimitWithdraw(int type, float money) {
        // This overload fills the first argument with a StringDecoder constant; the three-argument
        // overload near the end of the class lets the caller supply it.
        AccountListener.getInstance().netCashLimitWithdraw(StringDecoder.decrypt(new byte[]{}, 110), type, money);
    }

    public void netCashLogin() {
        AccountListener.getInstance().netCashLogin();
    }

    public void netCashQuickAward(int type, String number, int count) {
        AccountListener.getInstance().netCashQuickAward(type, number, count);
    }

    public void netCashWXLogin(String union_token, String code, String i_str, String s) {
        AccountListener.getInstance().netCashWXLogin(union_token, code, i_str, s);
    }

    public void netCashWithDrawCoins(String name, int type, float money) {
        AccountListener.getInstance().netCashWithDrawCoins(name, type, money);
    }

    public void netCashWithdraw(int type, float money) {
        // Same pattern: a StringDecryptor constant fills the first argument, unlike the overload
        // that takes a url.
        AccountListener.getInstance().netCashWithdraw(StringDecryptor.decryptString(new byte[]{}, 9), type, money);
    }

    public void notifyNotification(int id, String title, long time, int type, HashMap<String, String> msg) {
        // Notification scheduling is queued on AsyncRunner with all five values.
        AsyncRunner.execute(() -> AccountListener.getInstance().notifyNotification(id, title, time, type, msg));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first, then gameLifecycle gets the same request code, result code and data.
        super.onActivityResult(requestCode, resultCode, data);
        gameLifecycle.onActivityResult(this, requestCode, resultCode, data);
    }

    public void onAdStart(boolean isStart, String code) {
        // Boolean.toString gives "true" or "false". Reached through event() code 20, the payload
        // is that text, a separator and code.
        String value = Boolean.toString(isStart) + StringDecryptor.decryptString(new byte[]{}, 171) + code;
        Log.e(StringDecoder.decrypt(new byte[]{}, 17), StringDecryptor.decryptString(new byte[]{}, 14) + value);
        UnityPlayer.UnitySendMessage(StringDecoder.decrypt(new byte[]{}, 2), StringDecryptor.decryptString(new byte[]{}, 11), value);
    }

    @Override
    public void onBackPressed() {
        //重写了 onBackPress，不能回退
        gameLifecycle.doNothing();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Ad views are held statically in AdManager and may not exist yet, so each is null-checked
        // before it is refreshed or reloaded after the configuration change.
        AdSource2 instance2 = AdManager.instance2;
        if (instance2 != null) {
            instance2.refresh();
        }
        AdSource adSource = AdManager.adSource;
        if (adSource != null) {
            adSource.reload();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Orientation is applied before super.onCreate so the Unity player starts with it. Any
            // exception from PageConfig is swallowed, and the default orientation stays in place.
            setRequestedOrientation(PageConfig.getInstance().getOrientation());
        } catch (Exception e) {

        }
        // The tap counter starts from zero for each new activity instance.
        clickStartTime = 0;
        clickCount = 0;
        super.onCreate(savedInstanceState);
        // Registered only after super.onCreate. From here adevent and both event methods receive
        // posts, until onDestroy unregisters them.
        EventBus.getDefault().register(this);
        // Must run before gameLifecycle.onActivityCreated and before onResume, because both rely
        // on gameManager and the observer being set.
        init();
        gameLifecycle.onActivityCreated(savedInstanceState, this);
        //对于不需要更新窗口的隐藏
        try {
            // PageConfig failures in this block are swallowed so they cannot abort onCreate. Force
            // update is only passed on when true.
            if (PageConfig.getInstance().isHideUpdate()) {
                hideUpdateWin();
            }
            //强制更新
            boolean forceUpdate = PageConfig.getInstance().isForceUpdate();
            if (forceUpdate) {
                AccountListener.getInstance().setForceUpdate(forceUpdate);
            }
        } catch (Exception e) {

        }

        // On the SDK's exit callback, only the Unity player inherited from UnityPlayerActivity is
        // destroyed; the activity is not finished here.
        AccountListener.getInstance().setExitCallBack(new AccountListener.AdListener() {
            @Override
            public void exit() {
                Logger.e(TAG, StringDecoder.decrypt(new byte[]{}, 238));
                mUnityPlayer.destroy();
            }
        });


    }

    @Override
    public void onDestroy() {
        // After unregister, Envelope and String posts no longer reach this activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        gameLifecycle.onActivityDestroyed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // When keys are disabled, false is returned without calling super, so the Unity player
        // never sees the key. onPause disables keys and onResume restores them from isKey().
        if (!gameManager.getKeyEnable()) {
            return false;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Same gate as onKeyDown, so press and release are blocked together.
        if (!gameManager.getKeyEnable()) {
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // super runs first, then the helper handles the new intent.
        gameLifecycle.handleIntent(this, intent);
    }

    public void onPageEnd(String adid) {
        // Page tracking is queued on AsyncRunner for the ad id.
        AsyncRunner.execute(() -> AccountListener.getInstance().onPageEnd(adid));
    }

    public void onPageStart(String adid) {
        AsyncRunner.execute(() -> AccountListener.getInstance().onPageStart(adid));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keys are disabled with 0L on pause. onResume re-enables them with its own delay
        // argument.
        gameManager.setKeyEnable(false, 0L);
        gameLifecycle.onActivityPaused(this);
    }

    /**
     * 权限申请回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any request code other than 1 is reported with errorType 3 and returns early, so
        // super.onRequestPermissionsResult is not called for those codes.
        if (requestCode != 1) {
            requestPermissionsCallUnity(requestCode, permissions, grantResults, 3);
            return;
        }
        // 判断是否授权成功
        if (requestCode == 1) {
            // Below Android M, a code-1 result sends nothing to Unity; only super is called.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean isF = false;
                // isF becomes true if any entry was denied. For example, granted plus denied gives
                // true. An empty permissions array leaves it false.
                for (int j = 0; j < permissions.length; j++) {
                    if (grantResults[j] == PackageManager.PERMISSION_DENIED) {
                        isF = true;
                    }
                }
                if (!isF) {
                    // All granted, or an empty result, sends errorType 0 with every permission
                    // listed.
                    requestPermissionsCallUnity(requestCode, permissions, grantResults, 0);
                } else if (!shouldShowRequestPermissionRationale(permissions[0])) {
                    // Only the first permission is checked for a rationale, even when a later one
                    // was denied. No rationale sends 1, and a rationale sends 2.
                    requestPermissionsCallUnity(requestCode, permissions, grantResults, 1);
                } else {
                    requestPermissionsCallUnity(requestCode, permissions, grantResults, 2);
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // isKey() decides whether keys come back on resume, with 600L as the second argument.
        gameManager.setKeyEnable(gameManager.isKey(), 600L);
        gameLifecycle.onActivityResumed(this);
        // Calling this directly makes showAdsIfEnabled(true) run on every resume, on top of real
        // focus changes.
        onWindowFocusChanged(true);
        // Each resume adds one more transparent overlay through test(); this class never removes
        // the earlier ones.
        test();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Forwards the start stage after super.
        gameLifecycle.onActivityStarted();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Forwards the stop stage after super.
        gameLifecycle.onActivityStopped();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // gameLifecycle decides from hasFocus whether to show ads.
        gameLifecycle.showAdsIfEnabled(hasFocus);
        Logger.e(TAG, StringDecryptor.decryptString(new byte[]{}, 109));
    }

    public void openActivityNotice() {
        // Page and web openers in this group are queued on AsyncRunner unless noted otherwise.
        AsyncRunner.execute(() -> AccountListener.getInstance().openActivityNotice());
    }

    public void openActivityPage() {
        AsyncRunner.execute(() -> AccountListener.getInstance().openActivityPage());
    }

    public void openActivityWeb(String url, String orientation) {
        AsyncRunner.execute(() -> AccountListener.getInstance().openActivityWeb(url, orientation));
    }

    public void openAd(String adid) {
        AsyncRunner.execute(() -> AccountListener.getInstance().openAd(adid));
    }

    public void openAppraise() {
        AsyncRunner.execute(() -> AccountListener.getInstance().openAppraise());
    }

    public void openAuth() {
        // Unlike the openers around it, this one runs synchronously on the calling thread.
        AccountListener.getInstance().openAuth();
    }

    /**
     * 打开自动广告位
     */
    public void openAutoPos(String ad_position) {
        // Runs synchronously, mirroring closeAutoPos.
        AccountListener.getInstance().openAutoPos(ad_position);
    }

    public void openClientCenter(String tips, String channel, boolean isUnityCall) {
        AccountListener.getInstance().openClientCenter(tips, channel, isUnityCall);
    }

    public void openDB() {
        AccountListener.getInstance().openDB();
    }

    public int openDeepLink(String url) {
        // The SDK's int result is returned; openZfbDp uses the same call.
        return AccountListener.getInstance().openDeepLink(url);
    }

    public void openDialogWeb(String url, String info) {
        AsyncRunner.execute(() -> AccountListener.getInstance().openDialogWeb(url, info));
    }

    public void openExitGame() {
        AsyncRunner.execute(() -> AccountListener.getInstance().openExitGame());
    }

    public void openFeedback() {
        AsyncRunner.execute(() -> AccountListener.getInstance().openFeedback());
    }

    public void openInnerUrl(String info) {
        AsyncRunner.execute(() -> AccountListener.getInstance().openInnerUrl(info));
    }

    public void openIntegralActivity() {
        // Runs synchronously; the String overloads below open by id.
        AccountListener.getInstance().openIntegralActivity();
    }

    public void openMarket(String info) {
        AsyncRunner.execute(() -> AccountListener.getInstance().openMarket(info));
    }

    public void openMarketPlus(String info, String url) {
        AsyncRunner.execute(() -> AccountListener.getInstance().openMarketPlus(info, url));
    }

    public void openMiniProgram(String appId, String info) {
        AsyncRunner.execute(() -> AccountListener.getInstance().openMiniProgram(appId, info));
    }

    public void openMoreGame() {
        AsyncRunner.execute(() -> AccountListener.getInstance().openMoreGame());
    }

    /**
     * 打开积分界面
     *
     * @param id 积分id
     */
    public void openNewIntegralActivity(String id) {
        AccountListener.getInstance().openNewIntegralActivity(id);
    }

    public void openNewIntegralActivityV3(String id) {
        AccountListener.getInstance().openNewIntegralActivityV3(id);
    }

    public boolean openNotificationSettings() {
        // Returns whatever AccountListener reports for opening notification settings.
        return AccountListener.getInstance().openNotificationSettings();
    }

    public void openPrivacyPolicy() {
        AsyncRunner.execute(() -> AccountListener.getInstance().openPrivacyPolicy());
    }

    public void openQuestionH5(String url) {
        AccountListener.getInstance().openQuestionH5(url);
    }

    public void openQuestionnaire(String account) {
        AccountListener.getInstance().openQuestionnaire(account);
    }

    public void openRank() {
        AsyncRunner.execute(() -> AccountListener.getInstance().openRank());
    }

    public void openSurveyH5(String url) {
        AccountListener.getInstance().openSurveyH5(url);
    }

    public void openUrl(String url) {
        AsyncRunner.execute(() -> AccountListener.getInstance().openUrl(url));
    }

    public void openUserAgreement() {
        AsyncRunner.execute(() -> AccountListener.getInstance().openUserAgreement());
    }

    public void openUserAgreementByWeb() {
        AsyncRunner.execute(() -> AccountListener.getInstance().openUserAgreementByWeb());
    }

    public void openUserAgreementNoCompany() {
        AsyncRunner.execute(() -> AccountListener.getInstance().openUserAgreementNoCompany());
    }

    public void openWxCustomer(String info1, String info2) {
        // The callback ignores isSuccess and always posts Envelope code 22. That post makes
        // openWxCustomerResultCallUnity run on the main thread.
        AccountListener.getInstance().openWxCustomer(info1, info2, new AccountListener.ResultCallback() {
            @Override
            public void onResult(boolean isSuccess, String msg) {
                String user = "";
                String openId = "";
                try {
                    JSONObject json = new JSONObject(msg);
                    // If the first key is missing, the JSONException skips both reads, and both
                    // values stay "". If only the second key is missing, openId keeps its value
                    // and user stays "".
                    openId = json.getString(StringDecryptor.decryptString(new byte[]{}, 94));
                    user = json.getString(StringDecryptor.decryptString(new byte[]{}, 60));
                } catch (JSONException e) {
                    //没有这个 key
                    e.printStackTrace();
                }
                EventBus.getDefault().post(new Envelope(22, openId, user));
            }
        });
    }

    public void openWxCustomerResultCallUnity(String identifier, String name) {
        // Identifier and name are joined with a separator into one Unity payload.
        String arg = identifier + StringDecryptor.decryptString(new byte[]{}, 171) + name;
        Logger.d(StringDecryptor.decryptString(new byte[]{}, 95), StringDecryptor.decryptString(new byte[]{}, 51) + arg);
        UnityPlayer.UnitySendMessage(StringDecryptor.decryptString(new byte[]{}, 11), StringDecoder.decrypt(new byte[]{}, 239), arg);
    }

    // 第三个参数不向下传递
    public void openYsAd(String ad_position, int left, int top, int right, int bottom) {
        // The local gameManager shadows the field inside this lambda, and the lookup happens when
        // AsyncRunner runs it.
        AsyncRunner.execute(() -> {
            AccountListener gameManager = AccountListener.getInstance();
            gameManager.openYsAd(ad_position, left, right, bottom);
        });
    }

    public int openZfbDp() {
        // Reads the asset file named by a StringDecoder constant and passes its content as the
        // link to openDeepLink, returning that call's int result.
        String assetsFileData = getAssetsFileData(StringDecoder.decrypt(new byte[]{}, 43));
        return AccountListener.getInstance().openDeepLink(assetsFileData);
    }

    public void orderPay(int billingPointList) {
        // Payment ordering is queued on AsyncRunner; all orderPay overloads below do the same.
        AsyncRunner.execute(() -> AccountListener.getInstance().orderPay(billingPointList));
    }

    public void orderPayWithType(int billPoint, int generateSign, int ToClassName, String ToMethodName) {
        // The four values are forwarded in the same order to orderPayWithType.
        AsyncRunner.execute(() -> AccountListener.getInstance().orderPayWithType(billPoint, generateSign, ToClassName, ToMethodName));
    }

    public void pullLaunchAppList(String info) {
        AccountListener.getInstance().pullLaunchAppList(info);
    }

    public void pvpAdReport(int num) {
        AccountListener.getInstance().pvpAdReport(num);
    }

    public void pvpBindWX(String union_token, String code, String s) {
        AccountListener.getInstance().pvpBindWX(union_token, code, s);
    }

    public void pvpGameStart(String s) {
        AccountListener.getInstance().pvpGameStart(s);
    }

    public void pvpLogin(String union_token, String wx_code, String s1) {
        AccountListener.getInstance().pvpLogin(union_token, wx_code, s1);
    }

    public void pvpReceiveAward(String s) {
        AccountListener.getInstance().pvpReceiveAward(s);
    }

    public void pvpTicketReport(int key, int num) {
        // Ticket report forwarded as key then number.
        AccountListener.getInstance().pvpTicketReport(key, num);
    }

    public void pvpWithDraw(String s) {
        AccountListener.getInstance().pvpWithDraw(s);
    }

    public void pvpWithDrawList(int page_index, int num) {
        // Paging arguments go through unchanged.
        AccountListener.getInstance().pvpWithDrawList(page_index, num);
    }

    public void questionnaireUnity(boolean isOpen) {
        // Reached through event() code 27. The flag is logged first.
        Logger.i(TAG, StringDecoder.decrypt(new byte[]{}, 143) + isOpen);
        // "" + isOpen sends the text "true" or "false".
        UnityPlayer.UnitySendMessage(StringDecoder.decrypt(new byte[]{}, 100), StringDecoder.decrypt(new byte[]{}, 249), "" + isOpen);
    }

    public boolean redeemEnable() {
        return AccountListener.getInstance().redeemEnable();
    }

    public void replenishmentPayOrder() {
        AccountListener.getInstance().replenishmentPayOrder();
    }

    public void reportAbTestAction(String abtest) {
        AccountListener.getInstance().reportAbTestAction(abtest);
    }

    public void reportBalance(int cash, int alter_cnt) {
        // Balance report forwarded as cash and change count.
        AccountListener.getInstance().reportBalance(cash, alter_cnt);
    }

    /**
     * 游戏操作积分上传
     */
    public void reportIntegral(String integral_val) {
        AccountListener.getInstance().reportIntegral(integral_val);
    }

    public void reportUserData(String str_arr) {
        AccountListener.getInstance().reportUserData(str_arr);
    }

    public void reportUserDataCallUnity(String report_str, int error_code, String error_info) {
        // Reached through event() code 23. error_info is logged before the payload is built.
        Logger.i(TAG, error_info);
        String eninfo;
        // error_code 0 picks one StringDecryptor status word and any other code picks the other.
        // The payload is then report_str#status#error_info, joined with a literal '#'.
        if (error_code == 0) {
            eninfo = StringDecryptor.decryptString(new byte[]{}, 172);
        } else {
            eninfo = StringDecryptor.decryptString(new byte[]{}, 82);
        }
        UnityPlayer.UnitySendMessage(StringDecryptor.decryptString(new byte[]{}, 129), StringDecryptor.decryptString(new byte[]{}, 205), report_str + "#" + eninfo + "#" + error_info);
    }

    public void reportUserGameInfo(String roleId, String roleName, int level, String createRole, String server, String guildName, int gold, int diamond, String reward) {
        AccountListener.getInstance().reportUserGameInfo(roleId, roleName, level, createRole, server, guildName, gold, diamond, reward);
    }

    public void requestApkUpdateCallUnity(String serverpath) {
        // Reached through event() code 17; the server path is sent unchanged.
        UnityPlayer.UnitySendMessage(StringDecoder.decrypt(new byte[]{}, 15), StringDecryptor.decryptString(new byte[]{}, 134), serverpath);
    }

    public void requestCDKeyCallUnity(String header, String body, String adid) {
        // Reached through event() code 14: header, body and ad id, joined by two separators.
        UnityPlayer.UnitySendMessage(StringDecryptor.decryptString(new byte[]{}, 202), StringDecoder.decrypt(new byte[]{}, 68), header + StringDecryptor.decryptString(new byte[]{}, 32) + body + StringDecryptor.decryptString(new byte[]{}, 63) + adid);
    }

    public void requestCashInfoCallUnity(int ret_code, int user_coins, String renminbi) {
        // Reached through event() code 5. The order is renminbi, ret_code, then user_coins.
        UnityPlayer.UnitySendMessage(StringDecoder.decrypt(new byte[]{}, 102), StringDecryptor.decryptString(new byte[]{}, 186), renminbi + StringDecoder.decrypt(new byte[]{}, 197) + ret_code + StringDecryptor.decryptString(new byte[]{}, 188) + user_coins);

    }

    /**
     * 请求游戏数据，有关回调
     */
    public void requestGameParamCallUnity(String result, int code) {
        // Reached through event() code 4. Only code is sent, as text; for example, 200 becomes
        // "200".
        UnityPlayer.UnitySendMessage(StringDecryptor.decryptString(new byte[]{}, 125), StringDecryptor.decryptString(new byte[]{}, 170), code + "");
    }

    public void requestGetNodeInfoCallUnity() {
        Logger.e(StringDecoder.decrypt(new byte[]{}, 200), StringDecoder.decrypt(new byte[]{}, 238));
        // Reached through event() code 18 with an empty payload. It only tells Unity to ask for
        // node info.
        UnityPlayer.UnitySendMessage(StringDecoder.decrypt(new byte[]{}, 28), StringDecryptor.decryptString(new byte[]{}, 244), "");

    }

    public void requestGetSceneNameCallUnity() {
        // Reached through event() code 9, again with an empty payload.
        UnityPlayer.UnitySendMessage(StringDecryptor.decryptString(new byte[]{}, 250), StringDecoder.decrypt(new byte[]{}, 96), "");

    }

    public void requestHbGroupInfoCallUnity(int gread_id, String bases_info, String clinkinfo) {
        // Reached through event() code 12: gread_id, bases_info and clinkinfo in that order.
        UnityPlayer.UnitySendMessage(StringDecryptor.decryptString(new byte[]{}, 213), StringDecryptor.decryptString(new byte[]{}, 17), gread_id + StringDecoder.decrypt(new byte[]{}, 137) + bases_info + StringDecryptor.decryptString(new byte[]{}, 158) + clinkinfo);

    }

    public void requestIntegralDataCallUnity(String config_json, String user_json) {
        // Reached through event() code 6: config JSON, a separator, then user JSON.
        UnityPlayer.UnitySendMessage(StringDecoder.decrypt(new byte[]{}, 211), StringDecryptor.decryptString(new byte[]{}, 133), config_json + StringDecoder.decrypt(new byte[]{}, 145) + user_json);
    }

    public void requestInviteInfoCallUnity(int ret_code, String config_json, String user_json) {
        // Reached through event() code 8, with the return code ahead of the two JSON strings.
        UnityPlayer.UnitySendMessage(StringDecoder.decrypt(new byte[]{}, 138), StringDecryptor.decryptString(new byte[]{}, 184), ret_code + StringDecoder.decrypt(new byte[]{}, 219) + config_json + StringDecryptor.decryptString(new byte[]{}, 4) + user_json);

    }

    public void requestNetCashInfoCallUnity(int ret_code, String config_json, String user_json) {
        // Reached through event() code 7, in the same shape as the invite payload.
        UnityPlayer.UnitySendMessage(StringDecoder.decrypt(new byte[]{}, 236), StringDecryptor.decryptString(new byte[]{}, 254), ret_code + StringDecryptor.decryptString(new byte[]{}, 227) + config_json + StringDecryptor.decryptString(new byte[]{}, 78) + user_json);
    }

    /**
     * 请求手机权限
     */
    public void requestPermissions(String authority) {
        AccountListener gameGialManager = AccountListener.getInstance();
        // The permission request itself is made by AccountListener.
        gameGialManager.requestPermissions(authority);
    }

    /**
     * 推送结果
     */
    public void requestPushInfoCallUnity(boolean isOndate) {
        String data;
        // Reached through event() code 3. Each boolean maps to one fixed StringDecoder value.
        if (isOndate == true)
            data = StringDecoder.decrypt(new byte[]{}, 239);
        else
            data = StringDecoder.decrypt(new byte[]{}, 63);
        UnityPlayer.UnitySendMessage(StringDecoder.decrypt(new byte[]{}, 50), StringDecryptor.decryptString(new byte[]{}, 80), data);
    }

    public void requestPvpInfoCallUnity(int ret_code, String config_json, String user_json) {
        // Reached through event() code 15: return code, config JSON and user JSON.
        UnityPlayer.UnitySendMessage(StringDecryptor.decryptString(new byte[]{}, 113), StringDecryptor.decryptString(new byte[]{}, 85), ret_code + StringDecoder.decrypt(new byte[]{}, 135) + config_json + StringDecryptor.decryptString(new byte[]{}, 78) + user_json);

    }

    public void requestQuestionCallUnity(String config_json, String user_json) {
        // Reached through event() code 13: two JSON strings with a separator between them.
        UnityPlayer.UnitySendMessage(StringDecoder.decrypt(new byte[]{}, 94), StringDecoder.decrypt(new byte[]{}, 197), config_json + StringDecoder.decrypt(new byte[]{}, 36) + user_json);

    }

    public void requestSurveyCallUnity(String config_json, String user_json) {
        // Reached through event() code 16, in the same two-part shape.
        UnityPlayer.UnitySendMessage(StringDecryptor.decryptString(new byte[]{}, 232), StringDecoder.decrypt(new byte[]{}, 170), config_json + StringDecryptor.decryptString(new byte[]{}, 117) + user_json);

    }

    public void requestXyxConfig(String url) {
        AccountListener.getInstance().requestXyxConfig(url);
    }

    public void setALiYunUpData(String path) {
        AccountListener.getInstance().setALiYunUpData(path);
    }

    public void setAccountId(String accountId) {
        AccountListener.getInstance().setAccountId(accountId);
    }

    public void setAuthForceClose(boolean isForce) {
        AccountListener.getInstance().setAuthForceClose(isForce);
    }

    public void setCommonParameter(String number) {
        AccountListener.getInstance().setCommonParameter(number);
    }

    public void setConsumeOrderSwitch(boolean openState) {
        AccountListener.getInstance().setConsumeOrderSwitch(openState);
    }

    public void setDebug(boolean isDebug) {
        AccountListener.getInstance().setDebug(isDebug);
    }

    public void setDomainType(int type) {
        AccountListener.getInstance().setDomainType(type);
    }

    public void setGameName(String name) {
        AccountListener.getInstance().setGameName(name);
    }

    public void setGameSystemUrl(String url) {
        // The one-argument version adds a StringDecoder constant as the second value; the
        // two-argument overload near the end lets the caller pass it.
        AccountListener.getInstance().setGameSystemUrl(url, StringDecoder.decrypt(new byte[]{}, 145));
    }

    public void setHideAdFlag(int flag) {
        AccountListener.getInstance().setHideAdFlag(flag);
    }

    public void setKeyEnable(boolean flag) {
        // Passes 0L, the same second argument that onPause uses.
        AccountListener.getInstance().setKeyEnable(flag, 0L);
    }

    public void setLogFlag(boolean flag) {
        AccountListener.getInstance().setLogFlag(flag);
    }

    public void setNodeInfo(String nodeInfo) {
        AccountListener.getInstance().setNodeInfo(nodeInfo);
    }

    public void setPayWxFirst() {
        AccountListener.getInstance().setPayWxFirst();
    }

    public void setPayZfbFirst() {
        AccountListener.getInstance().setPayZfbFirst();
    }

    /**
     * 设置游戏场景名
     *
     * @param name 游戏场景名
     */
    public void setSceneName(String name) {
        // The scene name is stored in AccountListener; this class keeps no copy.
        AccountListener.getInstance().setSceneName(name);
    }

    public void setTjParameter(String number) {
        AccountListener.getInstance().setTjParameter(number);
    }

    public void setTrackArtifact(String tag) {
        AccountListener.getInstance().setTrackArtifact(tag);
    }

    public void share(HashMap<String, String> params) {
        // The map is handed to AsyncRunner as is. The String overload near the end builds it from
        // JSON first.
        AsyncRunner.execute(() -> AccountListener.getInstance().share(params));
    }

    public void shockPhone() {
        AccountListener.getInstance().shockPhone();
    }

    public void shockPhoneTime(long milliseconds) {
        // Vibration length is passed in milliseconds, as the parameter name gives it.
        AccountListener.getInstance().shockPhoneTime(milliseconds);
    }

    public void showMsgAD(String tips, String ad_position) {
        AccountListener.getInstance().showMsgAD(tips, ad_position);
    }

    public void showPayFailDialog() {
        AccountListener.getInstance().showPayFailDialog();
    }

    public void showToast(String msg) {
        // The toast is queued on AsyncRunner.
        AsyncRunner.execute(() -> AccountListener.getInstance().showToast(msg));
    }

    public void showYXDebugDialog() {
        // Relies on init having given ActivityInvoker this activity.
        ActivityInvoker.getInstance().invokeTarget();
    }

    public void startLevel(String levelName) {
        AsyncRunner.execute(() -> AccountListener.getInstance().startLevel(levelName));
    }

    public void sumbitRankData(String level, int diff, int sc, int ti, int ki) {
        AsyncRunner.execute(() -> AccountListener.getInstance().sumbitRankData(level, diff, sc, ti, ki));
    }

    public void test() {
        // Builds a transparent tap target and adds it on top of the content. Five quick taps
        // launch a class named in CacheFacade by reflection.
        FrameLayout contentView = new FrameLayout(this);
        contentView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        //添加一个透明的View，给View注册一个点击的监听事件，并定义一个点击次数统计的变量
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the first tap clickStartTime is 0, so the difference is huge and the else
                // branch starts a new sequence with count 1.
                long currentTimeMillis = System.currentTimeMillis();
                //连续点击，后一次的点击事件与前一次点击事件的时间间隔在2秒内
                if ((currentTimeMillis - clickStartTime) < 2000) {
                    // The 2000 ms window is measured from the first tap of the sequence, because
                    // clickStartTime is only set in the else branch. Taps at 0, 500, 1000, 1500
                    // and 1900 ms fire the action. A tap at 2100 ms starts over at 1.
                    clickCount++;
                    if (clickCount >= 5) {
                        // Both counters reset before the launch is tried, so a failed launch still
                        // needs five fresh taps.
                        clickCount = 0;
                        clickStartTime = 0;
                        Logger.e(TAG, StringDecoder.decrypt(new byte[]{}, 19));
                        CacheFacade cacheFacade = CacheFacade.getInstance();
                        // 获取要打开的类名
                        String className = cacheFacade.get(StringDecoder.decrypt(new byte[]{}, 219));
                        Logger.e(TAG, StringDecoder.decrypt(new byte[]{}, 74) + className);
                        try {
                            // Class.forName and newInstance need a loadable class name with an
                            // accessible no-argument constructor. A null or unknown name throws
                            // into the catch below, and only a log line results.
                            Class<?> launcherClass = Class.forName(className);
                            Object instance = launcherClass.newInstance();
                            Class<?>[] parameterTypes = new Class<?>[]{Activity.class};
                            Object[] newParams = new Object[]{GameActivity.this};
                            Method showInfoMethod;
                            //获取要打开的方法名
                            String methodName = cacheFacade.getString(StringDecryptor.decryptString(new byte[]{}, 94), StringDecoder.decrypt(new byte[]{}, 145));
                            // An empty stored method name falls back to a StringDecryptor default.
                            if (TextUtils.isEmpty(methodName)) {
                                methodName = StringDecryptor.decryptString(new byte[]{}, 59);
                            }
                            // getMethod matches only a public method taking exactly one Activity
                            // parameter. This activity is passed as that argument.
                            showInfoMethod = launcherClass.getMethod(methodName, parameterTypes);
                            showInfoMethod.invoke(instance, newParams);
                        } catch (Exception e) {
                            Logger.e(TAG, StringDecryptor.decryptString(new byte[]{}, 134) + e.toString());
                        }
                    }
                } else {
                    clickCount = 1;
                    clickStartTime = currentTimeMillis;
                }
                // The count is logged after every tap, including the one that resets it to 1.
                Logger.e(TAG, StringDecryptor.decryptString(new byte[]{}, 229) + clickCount);
            }
        });

        // The target is DensityUtils.dp(this, 10) wide and DensityUtils.dp(this, 60) tall. The
        // gravity works because these are FrameLayout.LayoutParams.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                DensityUtils.dp(this, 10),
                DensityUtils.dp(this, 60));//设置点击区域大小
        //点击区域位于右上角
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        addContentView(contentView, params);
    }


    /**
     * 未发货回调
     */
    public void unshippedCallUnity(String msg, String name) {
        // Reached through event() code 26. msg and name are logged and then sent wrapped in
        // StringDecryptor text.
        Logger.i(TAG, StringDecryptor.decryptString(new byte[]{}, 94) + msg + StringDecoder.decrypt(new byte[]{}, 156) + name);
        UnityPlayer.UnitySendMessage(StringDecoder.decrypt(new byte[]{}, 170), StringDecryptor.decryptString(new byte[]{}, 154), StringDecryptor.decryptString(new byte[]{}, 8) + msg + StringDecryptor.decryptString(new byte[]{}, 124) + name);

    }

    public void updateADCfg() {
        // Ad config refresh is forwarded without arguments.
        AccountListener.getInstance().updateADCfg();
    }

    public void updateOrderState(String orderId) {
        // Order state update by order id; the V3 variant follows.
        AccountListener.getInstance().updateOrderState(orderId);
    }

    public void updateOrderStateV3(String orderId) {
        AccountListener.getInstance().updateOrderStateV3(orderId);
    }

    /**
     * 使用兑换码
     */
    public void useCDKey(String ActivationCode) {
        // The activation code is forwarded unchanged.
        AccountListener.getInstance().useCDKey(ActivationCode);
    }

    public String wordFilter(String realM) {
        // The filtered text comes back from AccountListener.
        return AccountListener.getInstance().wordFilter(realM);
    }

    public void wordFilterUpdate() {
        AccountListener.getInstance().wordFilterUpdate();
    }

    public void xyxAdClickExposure(boolean isOpen, String adid) {
        // The flag and ad id go through unchanged.
        AccountListener.getInstance().xyxAdClickExposure(isOpen, adid);
    }

    public void TJBonus(String bonusType, int coinAmount, double everyCoin, int gift) {
        // This overload adds a bonus type and a per-coin value, and calls the four-argument bonus.
        AccountListener.getInstance().bonus(bonusType, coinAmount, everyCoin, gift);
    }

    public void TJCustomEvent(String eventId, String params) {
        // Custom event with its parameters as a raw string, forwarded without parsing.
        AccountListener.getInstance().TJCustomEvent(eventId, params);
    }

    public void TJEventValue(String eventId, String params, int value) {
        try {
            // 参数串为空时不上报
            if (!TextUtils.isEmpty(params)) {
                // Each JSON value is read with getString, so numbers become text; for example,
                // {"lv":"3","n":5} gives lv=3 and n=5. Entries with an empty key are skipped.
                // Invalid JSON is caught, and nothing is reported.
                HashMap<String, String> map = new HashMap<>();
                JSONObject jsonObject = new JSONObject(params);
                Iterator<?> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next().toString();
                    String value1 = jsonObject.getString(key);
                    if (!TextUtils.isEmpty(key)) {
                        map.put(key, value1);
                    }
                }
                // value 为 -1 时调用不带数值的接口
                if (value == -1) {
                    // The map built above is reported as a custom event without a number.
                    AccountListener.getInstance().TJCustomEvent(eventId, map);
                } else {
                    AccountListener.getInstance().TJEventValue(eventId, map, value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void TJPay(String payAmount, String virtualCurrencyAmount, int payType) {
        // Double.parseDouble turns "6.00" into 6.0. Non-numeric text throws NumberFormatException,
        // and null throws NullPointerException. Neither is caught here, so both reach the caller.
        AccountListener.getInstance().TJPay(Double.parseDouble(payAmount), Double.parseDouble(virtualCurrencyAmount), payType);
    }

    public void TJPayAndBuy(String payAmount, String orderId, int itemNumber, String priceInVirtualCurrency, int payType) {
        // Same parsing rule for both amounts; itemNumber and payType are passed through as they
        // are.
        AccountListener.getInstance().TJPayAndBuy(Double.parseDouble(payAmount), orderId, itemNumber, Double.parseDouble(priceInVirtualCurrency), payType);
    }

    public void gameSystemLogin(String accountName, String password, String mPhone, int accountType, int prmotionSource, int promoterAid, int clinkAid, String sign, String accountRegisterToken, String accountExchangePassword, String bi2) {
        // Fills the first field with "" and sends type 1001, the same as gameSystemRegister.
        AccountListener.getInstance().gameSystemLogin(1001, "", accountName, password, mPhone, accountType, prmotionSource, promoterAid, clinkAid, sign, accountRegisterToken, accountExchangePassword, bi2);

    }

    public void gameSystemQuery(String unionToken, String account, String info, String clientInfo, int accountType, int prmotionSource, int promoterAid, int clinkAid, String sign, String accountRegisterToken, String accountExchangePassword, String bi2) {
        // Type 1002, with unionToken in the first field.
        AccountListener.getInstance().gameSystemLogin(1002, unionToken, account, info, clientInfo, accountType, prmotionSource, promoterAid, clinkAid, sign, accountRegisterToken, accountExchangePassword, bi2);

    }


    public void gameSystemReport(String unionToken, int lastTime, int AdNum, int adWeight, String sign, String accountRegisterToken, String bi2) {
        // Type 2001, with the caller's three numbers in order.
        AccountListener.getInstance().gameSystemReport(2001, unionToken, lastTime, AdNum, adWeight, sign, accountRegisterToken, bi2);

    }

    public void netCashGetRequireWithDraw(String url, String appSwitch, float money) {
        // Caller-supplied version of the withdraw call.
        AccountListener.getInstance().netCashGetRequireWithDraw(url, appSwitch, money);

    }

    public void netCashLimitWithdraw(String url, int type, float money) {
        // The caller supplies the first argument that the two-argument overload fills with a
        // constant.
        AccountListener.getInstance().netCashLimitWithdraw(url, type, money);
    }

    public void netCashWithdraw(String url, int userging, float money) {
        // The caller supplies the first argument that the two-argument overload fills with a
        // constant.
        AccountListener.getInstance().netCashWithdraw(url, userging, money);
    }

    public void openAd(String adid, int ad_type, int notch_offset, int width, int type) {
        // The extended openAd passes all five values to AccountListener.
        AsyncRunner.execute(() -> AccountListener.getInstance().openAd(adid, ad_type, notch_offset, width, type));
    }

    public void openFeedback(String msg) {
        AsyncRunner.execute(() -> AccountListener.getInstance().openFeedback(msg));
    }

    public void openYsAd(String ad_position, int left, int top, int right, int bottom, int max) {
        // This six-argument version keeps top and forwards everything to openYsAdLimitSize.
        AsyncRunner.execute(() -> AccountListener.getInstance().openYsAdLimitSize(ad_position, left, top, right, bottom, max));
    }

    public void orderPay(int billingPointList, int generateSign) {
        // The two-argument orderPay is queued on AsyncRunner.
        AsyncRunner.execute(() -> AccountListener.getInstance().orderPay(billingPointList, generateSign));
    }

    public void setGameSystemUrl(String jsonStr, String sign) {
        // Both values come from the caller.
        AccountListener.getInstance().setGameSystemUrl(jsonStr, sign);
    }

    public void share(String arry) {
        try {
            //把要解析的json串转成JSONObject对象
            JSONObject jsonObject = new JSONObject(arry);
            //通过JSONObject的keys拿到key的迭代器
            Iterator<String> iterator = jsonObject.keys();

            // The map is fully built before it is queued. A JSONException stops at the catch, and
            // nothing is shared.
            HashMap<String, String> map = new HashMap<>();
            while (iterator.hasNext()) {
                String key = iterator.next();
                //通过JSONObject的get方法，拿到key所对应的值
                String value = jsonObject.getString(key);
                map.put(key, value);
            }

            AsyncRunner.execute(() -> AccountListener.getInstance().share(map));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void TJCustomEvent(String eventId, HashMap<String, String> params) {
        // Same as the String-params overload, but takes a ready-made map.
        AccountListener.getInstance().TJCustomEvent(eventId, params);
    }

    public void gameSystemLogin(String accountName, String password, String mPhone, int accountType, int prmotionSource, int promoterAid, int clinkAid, HashMap<String, String> extraData, String sign, String accountRegisterToken, String accountExchangePassword) {
        // Sends type 1001 with "" first, and forwards extraData as a map.
        AccountListener.getInstance().gameSystemLogin(1001, "", accountName, password, mPhone, accountType, prmotionSource, promoterAid, clinkAid, extraData, sign, accountRegisterToken, accountExchangePassword);

    }

    public void gameSystemQuery(String errorMsg) {

        // Only the message is real data; every other field is "" or 0, and the type is 1002.
        AccountListener.getInstance().gameSystemLogin(1002, errorMsg, "", "", "", 0, 0, 0, 0, "", "", "", "");

    }

    public void openFeedback(String url, String str) {
        // The feedback url and text are queued on AsyncRunner.
        AsyncRunner.execute(() -> AccountListener.getInstance().openFeedback(url, str));
    }

    public void orderPay(int id, String adid) {
        // Pay id and ad id are queued together.
        AsyncRunner.execute(() -> AccountListener.getInstance().orderPay(id, adid));
    }

    public void orderPay(int billPoint, int generateSign, String url) {
        // Bill point, sign flag and url are queued.
        AsyncRunner.execute(() -> AccountListener.getInstance().orderPay(billPoint, generateSign, url));
    }

    public void orderPay(int billPoint, int generateSign, int ToClassName, String ToMethodName) {
        // Same four values as orderPayWithType, but sent to orderPay.
        AsyncRunner.execute(() -> AccountListener.getInstance().orderPay(billPoint, generateSign, ToClassName, ToMethodName));
    }

    public void orderPay(int billPoint, int generateSign, String clientInfo, String extraData, int payType, String userId, String uniqueId, String bi2) {
        // Eight fields go to AccountListener in the same order.
        AsyncRunner.execute(() -> AccountListener.getInstance().orderPay(billPoint, generateSign, clientInfo, extraData, payType, userId, uniqueId, bi2));
    }

    public void orderPay(int billPoint, int generateSign, String clientInfo, String extraData, int payType, String userId, String uniqueId, String bi2, String alEmpHawk) {
        // Same as above with one extra trailing string.
        AsyncRunner.execute(() -> AccountListener.getInstance().orderPay(billPoint, generateSign, clientInfo, extraData, payType, userId, uniqueId, bi2, alEmpHawk));
    }

    public void orderPay(HashMap<String, String> payExtraData) {
        // The extra data map is queued as is.
        AsyncRunner.execute(() -> AccountListener.getInstance().orderPay(payExtraData));
    }

    public void orderPay(int billPoint, HashMap<String, String> payExtraData) {
        // The bill point and the map are queued together.
        AsyncRunner.execute(() -> AccountListener.getInstance().orderPay(billPoint, payExtraData));
    }

    public void orderPay(String billPoint) {
        // The String bill point overload is queued.
        AsyncRunner.execute(() -> AccountListener.getInstance().orderPay(billPoint));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String content) {
        // Main-thread handler for String posts. The first marker found wins, and any later checks
        // are skipped. The split takes element [1], so content must contain the separator;
        // otherwise split returns one element and indexing throws.
        if (!TextUtils.isEmpty(content) && content.contains(StringDecryptor.decryptString(new byte[]{}, 143))) {
            String adContent = content.split(StringDecoder.decrypt(new byte[]{}, 206))[1];
            UnityPlayer.UnitySendMessage(StringDecoder.decrypt(new byte[]{}, 51), StringDecoder.decrypt(new byte[]{}, 234), adContent);
        } else if (!TextUtils.isEmpty(content) && content.contains(StringDecryptor.decryptString(new byte[]{}, 193))) {
            // Same rule: the code is the text after the first StringDecryptor separator, prefixed
            // with a StringDecoder value.
            String inGameCode = content.split(StringDecryptor.decryptString(new byte[]{}, 151))[1];
            UnityPlayer.UnitySendMessage(StringDecoder.decrypt(new byte[]{}, 90), StringDecoder.decrypt(new byte[]{}, 86), StringDecoder.decrypt(new byte[]{}, 126) + inGameCode);
        } else if (!TextUtils.isEmpty(content) && content.contains(StringDecryptor.decryptString(new byte[]{}, 162))) {
            // The url is taken as the part after the separator and prefixed with a StringDecryptor
            // value. Content that matches no marker is ignored.
            String url = content.split(StringDecoder.decrypt(new byte[]{}, 35))[1];
            UnityPlayer.UnitySendMessage(StringDecryptor.decryptString(new byte[]{}, 34), StringDecoder.decrypt(new byte[]{}, 45), StringDecryptor.decryptString(new byte[]{}, 222) + url);
        }
    }
}
