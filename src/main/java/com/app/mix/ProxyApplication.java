/*
 * Hooks application startup through AppDelegate. attachBaseContext only logs. onCreate runs only
 * in the main process and reads a stored value from the current activity. Unless that value
 * matches one fixed string, it fetches order info from PayAgent, hands it with the application to
 * PayLauncher, then calls onInitFinish.
 */
package com.app.mix;

import android.app.Application;
import android.content.Context;

import com.pw.core.AppDelegate;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;
import ad.sdk.core.AppContextHolder;
import app.sdk.base.config.remote.ActivityTracker;
import app.asset.cipher.Logger;
import app.asset.cipher.ProcessInfo;
import app.sdk.pay.launch.core.PayLauncher;
import app.pay.order.PayAgent;

public class ProxyApplication extends AppDelegate {

	@Override
	public void attachBaseContext(Application app, Context base) {
		Logger.d2(StringDecryptor.decryptString(new byte[]{}, 103), StringDecoder.decode(new byte[]{}, 250));
	}

	@Override
	public int getPayType() {
		// Returns a constant; nothing in this class changes it.
		return 107;
	}

    @Override
	public void onCreate(Application app) {
		Logger.d2(StringDecoder.decode(new byte[]{}, 15), StringDecryptor.decryptString(new byte[]{}, 155));
		// Secondary processes return here, so they never start PayLauncher or reach onInitFinish.
		if(!ProcessInfo.isMainProcess(app.getApplicationContext())){
			Logger.d2(StringDecryptor.decryptString(new byte[]{}, 16), StringDecryptor.decryptString(new byte[]{}, 34));
			return ;
		}

		ActivityTracker activity = AppContextHolder.getInstance().getCurrentActivity();
		Logger.d2(StringDecryptor.decryptString(new byte[]{}, 176), StringDecoder.decode(new byte[]{}, 8) + activity);
		if(activity != null){
			String payment = activity.getString(StringDecryptor.decryptString(new byte[]{}, 162), StringDecryptor.decryptString(new byte[]{}, 56));
			Logger.d2(StringDecoder.decode(new byte[]{}, 210), StringDecoder.decode(new byte[]{}, 65) + payment);
			// A match returns early and skips both the launch and onInitFinish; a null activity
			// always falls through to the launch.
			if(StringDecryptor.decryptString(new byte[]{}, 11).equals(payment)){
				return ;
			}
		}

		String info = PayAgent.getInstance().getOrderInfo(StringDecryptor.decryptString(new byte[]{}, 44));
		Logger.d2(StringDecoder.decode(new byte[]{}, 66), StringDecryptor.decryptString(new byte[]{}, 98) + info);
        PayLauncher.getInstance().start(app, info);
		onInitFinish();
	}

}
