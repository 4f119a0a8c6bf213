/*
 * Reports app analytics to Umeng. init hands the context to SdkBridge. The map-based event
 * overload copies the caller's parameters, adds device fields, passes the map through
 * SdkBridge.buildParams and sends one or two Umeng events. Payments go straight to UMGameAgent.
 * The other event overloads and the lifecycle hooks do nothing.
 */
package com.evtelin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.adid.DeviceInfo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;
import app.analytics2.TrackerBase;
import u8975u77d8u8070u77d8u7e92.u8975u6b1au77d8u6b1au7e92.u8975u6b1au77d8u6b1au7e92.u8975u77d8u8070u77d8u7e92.SdkBridge;
import app.asset.cipher.Logger;

public class UmengTracker extends TrackerBase
{
	private static final String TAG = null;
	
	@Override
	public boolean init(Context context)
	{
		Logger.log(StringDecoder.decode(new byte[]{}, 184), StringDecoder.decode(new byte[]{}, 176));
		// init reports success whether or not bridge setup worked.
		SdkBridge.initialize(context);
		return true;
	}

	/**
	 * Only the map-based overload reaches Umeng; events sent through this one are dropped.
	 */
	@Override
	public void event(Context context, String eventId)
	{
	}

	@Override
	public void event(Context context, String eventId, String value)
	{
	}

	@Override
	public void event(Context context, String eventId, HashMap<String, String> params)
	{
		Logger.log(StringDecoder.decode(new byte[]{}, 0), StringDecryptor.decode(new byte[]{}, 206) + eventId);
		// Stays empty unless eventId matches one of the six ids below, and that later picks the
		// plain single-event path.
		String eventType = "";
		HashMap eventParams = new HashMap();
		
		// The first matching id wins. A null eventId throws here, before anything is sent.
		if (eventId.equals(StringDecryptor.decode(new byte[]{}, 232)))
		{
			eventType = StringDecryptor.decode(new byte[]{}, 113);
		}
		else if (eventId.equals(StringDecryptor.decode(new byte[]{}, 10)))
		{
			eventType = StringDecoder.decode(new byte[]{}, 238);
		}
		else if (eventId.equals(StringDecryptor.decode(new byte[]{}, 86)))
		{
			eventType = StringDecryptor.decode(new byte[]{}, 177);
		}
		else if (eventId.equals(StringDecryptor.decode(new byte[]{}, 142)))
		{
			eventType = StringDecoder.decode(new byte[]{}, 241);
		}
		else if (eventId.equals(StringDecryptor.decode(new byte[]{}, 224)))
		{
			eventType = StringDecoder.decode(new byte[]{}, 124);
		}
		else if (eventId.equals(StringDecoder.decode(new byte[]{}, 46)))
		{
			eventType = StringDecoder.decode(new byte[]{}, 242);
		}

		// Params must not be null. One decoded key is skipped and never copied.
		for (String key : params.keySet()) {
			if (StringDecoder.decode(new byte[]{}, 71).equals(key)) {
				continue;
			}
			String value = params.get(key);

			// Numeric keys are sent as integers when the value parses
			if ((key.contains(StringDecoder.decode(new byte[]{}, 20))) && (!TextUtils.isEmpty(value))) {
				try {
					eventParams.put(key, Integer.valueOf(value));
				} catch (Exception e) {
					eventParams.put(key, value);
				}
			} else {
				eventParams.put(key, value);
			}
		}

		// Device fields go in after the caller's entries, so they replace any key with the same
		// name.
		eventParams.put(StringDecryptor.decode(new byte[]{}, 54), DeviceInfo.getAppKey());
		eventParams.put(StringDecryptor.decode(new byte[]{}, 222), DeviceInfo.getStoredId());
		eventParams.put(StringDecoder.decode(new byte[]{}, 164), DeviceInfo.getDeviceHash());

		// These two fields are added only when non-empty, so receivers must allow them to be
		// absent.
		if (!TextUtils.isEmpty(DeviceInfo.resolveStoredValue())) {
			eventParams.put(StringDecryptor.decode(new byte[]{}, 144), DeviceInfo.resolveStoredValue());
		}

		if (!TextUtils.isEmpty(DeviceInfo.getStoredSession())) {
			eventParams.put(StringDecoder.decode(new byte[]{}, 110), DeviceInfo.getStoredSession());
		}

		Logger.log(StringDecryptor.decode(new byte[]{}, 244), StringDecoder.decode(new byte[]{}, 195)
				+ eventId + StringDecoder.decode(new byte[]{}, 183)
				+ eventType + StringDecoder.decode(new byte[]{}, 34)
				+ eventParams.toString());

		// Every send below uses this built map, not eventParams.
		HashMap builtParams = SdkBridge.buildParams(eventParams);

		if (eventType.length() > 0)
		{
			// Three typed ids also send an extra event whose name joins a parameter value and the
			// type. A missing parameter shows up as "null" in the name.
			if ((eventId.equals(StringDecoder.decode(new byte[]{}, 254))) || (eventId.equals(StringDecoder.decode(new byte[]{}, 56))) || (eventId.equals(StringDecoder.decode(new byte[]{}, 237))))
			{
				String name = StringDecryptor.decode(new byte[]{}, 101) + params.get(StringDecoder.decode(new byte[]{}, 165)) + StringDecoder.decode(new byte[]{}, 117) + eventType;
				MobclickAgent.onEventObject(context, name, builtParams);
			}

			String source = params.get(StringDecryptor.decode(new byte[]{}, 115));
			// When the type contains the marker substring, a fixed value replaces the source taken
			// from params.
			if (eventType.contains(StringDecryptor.decode(new byte[]{}, 105))) source = StringDecoder.decode(new byte[]{}, 193);
			MobclickAgent.onEventObject(context, StringDecoder.decode(new byte[]{}, 201) + params.get(StringDecryptor.decode(new byte[]{}, 227)) + StringDecoder.decode(new byte[]{}, 120) + source + StringDecryptor.decode(new byte[]{}, 165) + eventType, builtParams);
		}
		else
		{
			// Untyped events are sent under their raw id.
			MobclickAgent.onEventObject(context, eventId, builtParams);
		}
	}

	@Override
	public void onPause(Activity activity)
	{
	}

	@Override
	public void onResume(Activity activity)
	{
	}

	@Override
	public void onCreate(Activity activity)
	{
	}

	@Override
	public void onDestroy(Activity activity)
	{
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data)
	{
	}

	@Override
	public void pay(double money, double coin, int source)
	{
		// Amounts and source are passed to Umeng unchanged.
		UMGameAgent.pay(money, coin, source);
	}

	@Override
	public void pay(double money, String item, int number, double price, int source)
	{
		UMGameAgent.pay(money, item, number, price, source);
	}
}
