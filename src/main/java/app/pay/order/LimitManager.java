/*
 * Tracks a running monthly payment total in shared preferences. When a channel value or a
 * page-config switch turns limits on, it checks a proposed amount against tiered caps chosen by a
 * stored level and shows a dialog if a cap is hit. initPrefs must run first, because every method
 * that touches sharedPref fails while it is still null. onUsage and addAmount grow the total,
 * resetIfMonthChanged zeroes it when the calendar month changes, and checkLimit refreshes the
 * total from the usage store before comparing.
 */
package app.pay.order;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.tydzz.vivo.R;
import com.channel.ChannelConfig;

import java.text.DecimalFormat;
import java.util.Calendar;

import app.asset.cipher.DeviceInfo;
import app.asset.cipher.Logger;
import app.asset.cipher.MmkvStore;
import app.config.remote.PageConfig;
import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;
import ad.sdk.core.AppContextHolder;
import sdk.platform.base.common.util.AsyncRunner;
import app.asset.usage.StoreHolder;
import app.asset.usage.store.UsageStore;

/**
 * 按月累计支付金额，并按等级限制单笔与累计支付额。
 */
public class LimitManager {
    /**
     * Null until initPrefs assigns it, so any method reading it before then throws
     * NullPointerException.
     */
    public SharedPreferences sharedPref = null;
    /**
     * -1 means not yet loaded. checkLimit reads and parses the level from MmkvStore once, then
     * keeps that value for later calls.
     */
    public int level = -1;
    /**
     * Held in hundredths of the shown unit, since checkLimit divides by 100 before formatting.
     */
    public int total = 0;

    /** 记录类型为 0 的用量金额，更新本地累计并同步到仓库。 */
    public void onUsage(AdSource usage) {
        // Resetting first stops a new month's amount from being added onto the previous month's
        // total.
        resetIfMonthChanged();
        if (usage.getType() == 0) {
            addAmount(usage.getAmount());
            sharedPref.edit().putLong(StringDecoder.decode(new byte[]{}, 0x63), System.currentTimeMillis()).apply();
            try {
                UsageStore s = StoreHolder.usageStore;
                if (s != null) {
                    s.record(usage.getAmount());
                    // When the store exists, its total replaces the locally summed one. Any
                    // exception from the store is swallowed, leaving the local value in place.
                    total = StoreHolder.usageStore.getTotal();
                }
            } catch (Throwable ignored) {
            }
        }
    }

    public int readStoredTotal() {
        return sharedPref.getInt(StringDecryptor.decryptString(new byte[]{}, 0x65), 0);
    }

    public void resetIfMonthChanged() {
        Calendar calendar = Calendar.getInstance();
        long thisTime = System.currentTimeMillis();
        calendar.setTimeInMillis(thisTime);
        int thisMonth = calendar.get(Calendar.MONTH);
        // With no saved timestamp the default is the current time, so the months match and nothing
        // is reset on first run.
        calendar.setTimeInMillis(sharedPref.getLong(StringDecryptor.decryptString(new byte[]{}, 0x64), thisTime));
        int lastMonth = calendar.get(Calendar.MONTH);
        // Only the month field is compared. For example, a March timestamp read in April zeroes
        // both the stored entry and the in-memory total.
        if (thisMonth != lastMonth) {
            sharedPref.edit().putInt(StringDecoder.decode(new byte[]{}, 0x3e), 0).apply();
            total = 0;
        }
    }

    public void addAmount(int usage) {
        total += usage;
        sharedPref.edit().putInt(StringDecoder.decode(new byte[]{}, 0x63), getTotal()).apply();
        // Adds usage to the value returned by readStoredTotal and writes the sum, separately from
        // the in-memory total written just above.
        sharedPref.edit().putInt(StringDecoder.decode(new byte[]{}, 0x16), readStoredTotal() + usage).apply();
    }

    public final void showLimitDialog(final String msg) {
        // The dialog is built inside the posted Runnable, so this method returns before the dialog
        // appears.
        AsyncRunner.post(new Runnable() {
            @Override
            public void run() {
                Dialog mDialog = new Dialog(AppContextHolder.getInstance().getContext(), R.style.jpa);
                mDialog.setCancelable(true);
                // The back action can dismiss the dialog, but a touch outside it cannot.
                mDialog.setCanceledOnTouchOutside(false);
                Window mWindow = mDialog.getWindow();
                if (mWindow != null) {
                    mWindow.setBackgroundDrawable(null);
                    WindowManager.LayoutParams m = mWindow.getAttributes();
                    if (m != null) {
                        m.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        m.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        m.gravity = Gravity.CENTER;
                    }
                    mWindow.setAttributes(m);
                }

                LayoutInflater inflater = LayoutInflater.from(AppContextHolder.getInstance().getContext());
                LinearLayout mNativeView = (LinearLayout) inflater.inflate(R.layout.ff4, null);
                TextView mMessage = (TextView) mNativeView.findViewById(R.id.tv_content);
                TextView mEnter = (TextView) mNativeView.findViewById(R.id.tv_OK);
                int width = DeviceInfo.getScreenSize(AppContextHolder.getInstance().getContext()).getWidth();
                // The content is four fifths of the screen width, for example 864 px on a 1080 px
                // screen.
                mDialog.setContentView(mNativeView, new LinearLayout.LayoutParams(width * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT));
                mEnter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        mDialog.cancel();
                    }
                });
                mMessage.setText(msg);
                mDialog.show();
            }
        });
    }

    public int getTotal() {
        return total;
    }

    public boolean checkLimit(int amount) { // 返回 true 表示已超限并弹出提示
        String channelValue = ChannelConfig.getValue(StringDecryptor.decryptString(new byte[]{}, 7));
        // && binds tighter than ||, so limits apply when the channel value is non-null and differs
        // from the decoded string, or whenever PageConfig is enabled. Otherwise this returns
        // false.
        if (channelValue != null && !channelValue.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 87))
                || PageConfig.getInstance().isEnabled()) {
            try {
                UsageStore s = StoreHolder.usageStore;
                if (s != null) {
                    total = s.getTotal();
                }
            } catch (Throwable ignored) {
            }
            if (level == -1) {
                if (TextUtils.isEmpty(MmkvStore.getString(StringDecryptor.decryptString(new byte[]{}, 195), ""))) {
                    // Which MmkvStore key supplies the level depends on whether another entry is
                    // empty. A non-numeric value makes parseInt throw NumberFormatException out of
                    // this method.
                    level = Integer.parseInt(MmkvStore.getString(StringDecoder.decode(new byte[]{}, 0x1c), StringDecoder.decode(new byte[]{}, 7)));
                } else {
                    level = Integer.parseInt(MmkvStore.getString(StringDecryptor.decryptString(new byte[]{}, 47), StringDecoder.decode(new byte[]{}, 244)));
                }
            }
            String msg = StringDecoder.decode(new byte[]{}, 169) + total + StringDecoder.decode(new byte[]{}, 242) + level;
            Logger.e2(StringDecoder.decode(new byte[]{}, 137), msg);
            // Levels below 0, and levels 0 to 7, always show a message and return true. Levels of
            // 18 and above are never blocked.
            if (level < 0) {
                msg = StringDecoder.decode(new byte[]{}, 137);
            } else if (level < 8) {
                msg = StringDecoder.decode(new byte[]{}, 47);
            } else if (level < 16) {
				// For example, with total 15000 and amount 6000 at level 10, the 5000 per-payment
				// cap is exceeded, so diff is 5000 and 50.0 is formatted into the message.
				if (amount > 5000 || (total + amount) > 20000) {
					int diff = (20000 - total);
					// Clamped so that a total already over the cap shows zero instead of a
					// negative figure.
					if (diff < 0) {
						diff = 0;
					}
					String diffString = new DecimalFormat(StringDecryptor.decryptString(new byte[]{}, 226)).format(diff / 100f);
					msg = StringDecoder.decode(new byte[]{}, 232) + diffString + StringDecryptor.decryptString(new byte[]{}, 67);
				} else {
					return false;
				}
            } else if (level < 18) {
                // Same check with the caps doubled: 10000 per payment and 40000 in total.
                if (amount > 10000 || (total + amount) > 40000) {
                    int diff = (40000 - total);
                    if (diff < 0) {
                        diff = 0;
                    }
                    String diffString = new DecimalFormat(StringDecoder.decode(new byte[]{}, 232)).format(diff / 100f);
					msg = StringDecryptor.decryptString(new byte[]{}, 57) + diffString + StringDecoder.decode(new byte[]{}, 78);
                } else {
                    return false;
                }
            } else {
                return false;
            }
            showLimitDialog(msg);
            return true;
        }
        return false;
    }

    public void initPrefs(String code) {
        sharedPref = AppContextHolder.getInstance().getApplication().getApplicationContext().getSharedPreferences(code, Context.MODE_PRIVATE);
        // Loads the saved total, then zeroes it if the saved timestamp is from a different month.
        total = sharedPref.getInt(StringDecoder.decode(new byte[]{}, 0x8b), 0);
        resetIfMonthChanged();
    }
}
