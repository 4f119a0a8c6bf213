/*
 * Connects the app's analytics layer to the Reyun Tracking SDK. init registers an attribution
 * listener, runs its one-time setup and subscribes to TrackerModule cache events, each of which
 * goes into sendEvent. sendEvent starts the SDK lazily through initSdk. It then registers an
 * account, reports a payment, drops the event, or forwards it to Tracking.setEvent. When the SDK
 * answers the attribution query, the listener copies channel and campaign fields into the shared
 * attributes map and MmkvStore, then sends one analytics event carrying that map.
 */
package com.vp.tracking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.adid.DeviceInfo;
import com.go.it.AnalyticsManager;
import com.reyun.tracking.sdk.Tracking;
import com.reyun.tracking.utils.IAttributionQueryListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.analytics2.TrackerBase;
import app.analytics2.TrackerModule;
import app.asset.cipher.ConstStrings;
import app.asset.cipher.ContextUtils;
import app.asset.cipher.Logger;
import app.asset.cipher.MmkvStore;
import ad.sdk.core.AppContextHolder;
import app.config.remote.PageConfig;
import app.common.base.security.concurrent.BackgroundExecutor;
import app.cache.sync.CacheListener;
import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class ReyunTracker extends TrackerBase {
    public static final String adChannelKey  =null;
    public static final String adCampaignKey =null;
    /**
     * Shared by every attribution callback and never cleared in this class, so keys put by an
     * earlier callback are still present in later events; getAttributes returns this same map
     * rather than a copy.
     */
    private HashMap<String,String> attributes=new HashMap<>();

    /**
     * sdkStarted makes the SDK start at most once per instance; sendEvent calls this for every
     * event, so only the first call does work. The flag is set before the SDK call, so a failing
     * start is not attempted again.
     */
    public void initSdk() {
        if(sdkStarted){
            return;
        }
        sdkStarted=true;
        Context context = AppContextHolder.getHolder().getContext();
        // The app key is read from manifest meta-data under the name StringDecoder returns, and
        // passed to the SDK together with DeviceInfo's device key as the channel id.
        String appKey = ContextUtils.getMetaData(context, StringDecoder.decode(new byte[]{}, 84));
        Tracking.initWithKeyAndChannelId(AppContextHolder.getHolder().getApplication(), appKey, DeviceInfo.getDeviceKey());
        // The fallback check runs only for keys longer than three characters: a four-character key
        // schedules it, a three-character key does not.
        if(appKey.length()>3){
            DeviceInfo.scheduleFallbackCheck();
        }
        // Runs on BackgroundExecutor because loadDeviceId can sleep for six seconds.
        BackgroundExecutor.getInstance().execute(() -> {
            runLoadDeviceId(ReyunTracker.this);
        });
    }
    /**
     * If MmkvStore already holds an id, it is only logged. Otherwise the method waits six seconds
     * after initSdk started the SDK, asks Tracking for the id, caches it and logs it. Any
     * Throwable is printed and swallowed, so a failure leaves nothing cached and a later call will
     * wait and fetch again.
     */
    private void loadDeviceId() {
        try {
            String deviceId =MmkvStore.getString( StringDecoder.decode(new byte[]{}, 118),"");
            if(TextUtils.isEmpty(deviceId)){
                try {
                    Thread.sleep(6000L);
                }catch (InterruptedException e){
                    e.printStackTrace();
                }
                deviceId = Tracking.getDeviceId();
                MmkvStore.putString( StringDecryptor.decryptString(new byte[]{}, 121),deviceId);
                String tag=StringDecoder.decode(new byte[]{}, 103);
                Logger.d2(tag,StringDecryptor.decryptString(new byte[]{}, 162)+deviceId);
            }
            String tag=StringDecryptor.decryptString(new byte[]{}, 234);
            Logger.d2(tag,StringDecoder.decode(new byte[]{}, 237)+deviceId);

        }catch (Throwable e){
            e.printStackTrace();
        }
    }
    /**
     * The amount is a stored long divided by 200000: a stored 1000000 gives 5.0, while a missing,
     * zero or negative value keeps the default 1.0. The event time is now plus 455 ms, sent as a
     * decimal string, and order id and product id are fixed strings.
     */
    private void reportRevenue() {
        long eventTime=System.currentTimeMillis()+455L;
        long orderTime= MmkvStore.getLong( StringDecryptor.decryptString(new byte[]{}, 200),0L);
        float amount=1f;
        if(orderTime>0L){
            amount=(orderTime/200000f);
        }
        String msg=StringDecoder.decode(new byte[]{}, 127)+orderTime+StringDecryptor.decryptString(new byte[]{}, 212)+ StringDecryptor.decryptString(new byte[]{}, 249)+amount;
        Logger.d2(StringDecoder.decode(new byte[]{}, 233), msg);
        String eventTimeStr = eventTime + "";
        String orderId = StringDecryptor.decryptString(new byte[]{}, 137);
        String productId = StringDecryptor.decryptString(new byte[]{}, 206);
        Tracking.setPayment(eventTimeStr, orderId, productId, amount);
    }
    /**
     * Static entry point that forwards to the private loadDeviceId; the background task in initSdk
     * goes through it.
     */
    public static void runLoadDeviceId(ReyunTracker tracker) {
        tracker.loadDeviceId();
    }

    @Override
    public void pay(double usd, double localAmount, int vcAmount) {

    }

    @Override
    public void pay(double amount, String currency, int vcAmount, double usd, int orderType) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    /**
     * event must not be null, since equalsIgnoreCase is called on it; data may be null and is then
     * logged as a fixed string. Names are compared ignoring case. One name registers the SDK
     * device id as the account id, one reports revenue and ignores data, one is dropped, and every
     * other name is forwarded with data as given, including null.
     */
    public void sendEvent(String event,Map<String,String> data){
        String desc=StringDecoder.decode(new byte[]{}, 170)+event+StringDecryptor.decryptString(new byte[]{}, 242)+ (data!=null?data.toString(): StringDecryptor.decryptString(new byte[]{}, 27));
        Logger.d2(StringDecoder.decode(new byte[]{}, 250),desc);
        initSdk();
        if(event.equalsIgnoreCase(StringDecryptor.decryptString(new byte[]{}, 248))) {
            String accountId = Tracking.getDeviceId();
            Tracking.setRegisterWithAccountID(accountId);
        } else if(event.equalsIgnoreCase( StringDecryptor.decryptString(new byte[]{}, 243))){
            reportRevenue();
        }else if(event.equalsIgnoreCase(StringDecryptor.decryptString(new byte[]{}, 234))){
            return;
        }else{
            Tracking.setEvent(event,data);
        }
    }

    /**
     * init calls this before its initialized check, so the listener is set again on every init
     * call.
     */
    private void registerAttributionListener(){
        Tracking.setAttributionQueryListener(new IAttributionQueryListener() {
            @Override
            public void onComplete(int result, String data) {
                String tag=StringDecryptor.decryptString(new byte[]{}, 243);
                try {
                    Logger.d2(tag,StringDecoder.decode(new byte[]{}, 149)+data+StringDecryptor.decryptString(new byte[]{}, 209)+result);
                    if(TextUtils.isEmpty(data)){
                        attributes.put( StringDecryptor.decryptString(new byte[]{}, 1),StringDecoder.decode(new byte[]{}, 16));
                        MmkvStore.putInt( StringDecoder.decode(new byte[]{}, 31),1);
                        String key=StringDecryptor.decryptString(new byte[]{}, 155);
                        String name=StringDecryptor.decryptString(new byte[]{}, 82);
                        AppContextHolder.getHolder().record(key,name,1);
                        // the attribution event is sent even without attribution data
                        AnalyticsManager.getInstance().event(AppContextHolder.getHolder().getContext(), StringDecryptor.decryptString(new byte[]{}, 16), attributes);
                        return;
                    }
                    // Malformed JSON, or a missing nested object that leaves jsonObject null,
                    // throws here or on the next line and ends in the catch block; optString gives
                    // an empty string for absent keys.
                    JSONObject json=new JSONObject(data);
                    JSONObject jsonObject=json.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 130));
                    String channel=jsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 72));
                    String campaign=jsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 56));
                    String adChannel=jsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 81));
                    String adCampaign=jsonObject.optString(StringDecoder.decode(new byte[]{}, 32));
                    String adExtra=jsonObject.optString(StringDecoder.decode(new byte[]{}, 235));
                    String statue=jsonObject.optString( StringDecoder.decode(new byte[]{}, 179));
                    // Written before any field is checked, so it marks that a non-empty response
                    // was parsed, whatever its fields hold.
                    MmkvStore.putInt(StringDecoder.decode(new byte[]{}, 32),1);
                    // Runs if either value is non-empty, and then both are recorded and put, even
                    // if one of them is empty.
                    if(!TextUtils.isEmpty(channel)||!TextUtils.isEmpty(campaign)){
                        AppContextHolder.getHolder().record(channel,campaign,0);
                        attributes.put(StringDecoder.decode(new byte[]{}, 33),channel);
                        attributes.put(StringDecoder.decode(new byte[]{}, 240),campaign);
                    }
                    // TextUtils.equals accepts a null statue and then simply returns false.
                    if(TextUtils.equals( StringDecryptor.decryptString(new byte[]{}, 133), statue)){
                        AppContextHolder.getHolder().record(StringDecryptor.decryptString(new byte[]{}, 228),StringDecoder.decode(new byte[]{}, 134),0);
                    }
                    // Each ad field is stored only if isValidValue accepts it; a rejected or empty
                    // value leaves whatever MmkvStore held before.
                    if(isValidAttr(ReyunTracker.this, adChannel)){
                        MmkvStore.putString(ConstStrings.AD_CHANNEL_KEY,adChannel);
                    }
                    if(isValidAttr(ReyunTracker.this, adCampaign)){
                        MmkvStore.putString(ConstStrings.AD_CAMPAIGN_KEY,adCampaign);
                    }
                    if(isValidAttr(ReyunTracker.this, adExtra)){
                        MmkvStore.putString(ConstStrings.AD_EXTRA_KEY,adExtra);
                    }
                    // The whole nested object is attached as text, so the event carries the raw
                    // attribution data next to the extracted fields.
                    attributes.put( StringDecoder.decode(new byte[]{}, 92),jsonObject.toString());
                    AnalyticsManager.getInstance().event(AppContextHolder.getHolder().getContext(), StringDecryptor.decryptString(new byte[]{}, 16), attributes);
                }catch (Throwable e){
                    e.printStackTrace();
                    attributes.put(StringDecryptor.decryptString(new byte[]{}, 219),e.toString());
                    AnalyticsManager.getInstance().event(AppContextHolder.getHolder().getContext(),
                            StringDecryptor.decryptString(new byte[]{}, 206),
                            attributes);
                    String tag1= StringDecryptor.decryptString(new byte[]{}, 129);
                    Logger.d2(tag1, StringDecryptor.decryptString(new byte[]{}, 144)+e);
                }
            }
        });
    }
    public static boolean isValidAttr(ReyunTracker tracker, String value){
        return tracker.isValidValue(value);
    }
    public static HashMap getAttributes(ReyunTracker tracker){
        return tracker.attributes;
    }
    private boolean sdkStarted=false;

    /**
     * Null or empty input is rejected. A value starting with the prefix string has exactly one
     * leading character removed and the rest is checked against one pattern; any other value is
     * checked against a second pattern. String.matches requires the whole string to match.
     */
    private boolean isValidValue(String value) {
        if(!TextUtils.isEmpty(value)){
            if(value.startsWith(StringDecryptor.decryptString(new byte[]{}, 168))){
                value=value.substring(1,value.length());
                return value.matches( StringDecryptor.decryptString(new byte[]{}, 187));
            }else{
                return value.matches(StringDecoder.decode(new byte[]{}, 242));
            }
        }
        return false;
    }
    private boolean initialized=false;

    /**
     * Returns true on every call. Only the first call logs, turns on SDK debug mode, saves a value
     * through DeviceInfo, logs four stored DeviceInfo values and adds the cache listener.
     */
    @Override
    public boolean init(Context context) {
        registerAttributionListener();
        if (initialized) {
            return true;
        }else {
            initialized=true;
        }
        String tag= StringDecoder.decode(new byte[]{}, 106);
        String message=StringDecryptor.decryptString(new byte[]{}, 135);
        Logger.d2(tag, message);
        Tracking.setDebugMode(true);
        DeviceInfo.saveToCache(StringDecoder.decode(new byte[]{}, 226), StringDecryptor.decryptString(new byte[]{}, 26));
        String str = StringDecryptor.decryptString(new byte[]{}, 33) + DeviceInfo.getStoredToken() + StringDecryptor.decryptString(new byte[]{}, 57) + DeviceInfo.getStoredSetting()
                + StringDecryptor.decryptString(new byte[]{}, 110) + DeviceInfo.getStoredSession() + StringDecoder.decode(new byte[]{}, 43) + DeviceInfo.getStoredKey();
        Logger.i(StringDecryptor.decryptString(new byte[]{}, 52), str);
        // Each cache event becomes sendEvent(event, null), so it passes through initSdk and the
        // name routing with no data.
        TrackerModule.getInstance().addCacheListener(new CacheListener() {
            @Override
            public void onEvent(String event) {
                sendEvent(event, null);
            }
        });
        return  true;
    }

    @Override
    public void event(Context context, String event) {

    }

    @Override
    public void event(Context context, String event, String value) {

    }

    @Override
    public void event(Context context, String event, HashMap<String, String> values) {

    }

    @Override
    public void trackEvent(Context context, String event, HashMap<String, String> values) {

    }

    @Override
    public void onCreate(Activity activity) {
        long t = System.currentTimeMillis();
    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    /**
     * Only the activity whose local class name equals PageConfig's exit activity shuts the SDK
     * down; destroying any other activity is just logged.
     */
    @Override
    public void onDestroy(Activity activity) {
        String desc =StringDecryptor.decryptString(new byte[]{}, 41) + activity.getLocalClassName();
        Logger.d2(StringDecoder.decode(new byte[]{}, 224), desc);
        if (activity != null && TextUtils.equals(activity.getLocalClassName(), PageConfig.getInstance().getExitActivity())) {
            Tracking.exitSdk();
        }
    }
}
