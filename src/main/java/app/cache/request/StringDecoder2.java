/*
 * Shows a queue of server-configured notice dialogs one at a time, highest order first. The JSON
 * response is parsed once by parseModels into models keyed by an id field, and their orders are
 * sorted in descending order. Each handleAction call takes the head of that order list and removes
 * it, then checks a per-entry rule kept in DownloadRegistry: 1001 means once ever, 1002 means once
 * per day of the year, and 1003 means up to a count. It then either posts showDialog after one
 * second or moves on to the next entry. The dialog's button either exits the app or calls
 * handleAction again, so entries are consumed until one is shown or none remain.
 */
package app.cache.request;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.tydzz.vivo.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ad.sdk.core.AppContextHolder;
import app.sdk.core.common.analytics.AdReporter;
import sdk.platform.base.common.util.AsyncRunner;
import app.asset.cipher.DownloadRegistry;
import app.asset.cipher.HandlerUtils;
import app.asset.cipher.Logger;
import app.config.remote.PageConfig;
import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class StringDecoder2 {
    /**
     * Remaining orders, largest first; handleAction drops the head each step.
     */
    public Integer[] sortedOrders;
    /**
     * Set after the first parseModels call whatever its outcome, so the response is read only once
     * per instance.
     */
    public boolean parsed;
    /**
     * Snapshot of the parsed order values in response order, before sorting.
     */
    public Object[] rawOrders;
    /**
     * Entries keyed by a string read from each JSON item; a repeated key replaces the earlier
     * entry while its order value is still appended to orders.
     */
    public HashMap<String, StringDecoder3> models = new HashMap();
    public List<Integer> orders = new ArrayList();
    public Button actionButton;
    public TextView titleView;
    public TextView contentView;
    /**
     * Entry picked by the latest handleAction call; the async callbacks and the dialog read it
     * through getCurrentModel.
     */
    public StringDecoder3 currentModel;
    public static StringDecoder2 instance = null;
    public static String tag = StringDecoder.decode(new byte[]{}, 169);
    public Dialog dialog;


    /**
     * Created on the first call and reused afterwards; state such as parsed and models lives on
     * this one object.
     */
    public static StringDecoder2 getInstance() {
        if (instance == null) {
            instance = new StringDecoder2();
        }
        return instance;
    }


    /**
     * Static bridges such as this let the anonymous listeners and runnables below reach instance
     * members.
     */
    public static void requestExit(StringDecoder2 sd) {
        sd.exitApp();
    }

    public static StringDecoder3 getCurrentModel(StringDecoder2 sd) {
        return sd.currentModel;
    }


    public static String getTag() {
        return tag;
    }

    public static Dialog getDialog(StringDecoder2 sd) {
        return sd.dialog;
    }


    /**
     * Does nothing when no AdReporter instance exists, so reporting is optional.
     */
    public static void reportEvent(Context context, HashMap<String, String> map) {
        AdReporter reporter = AdReporter.instance;
        if (reporter == null) {
            return;
        }
        reporter.report(context, StringDecryptor.decryptString(new byte[]{}, 216), map);
    }

    /**
     * Runs only when there is a current activity, the API level is 17 or higher (where isDestroyed
     * exists) and the activity is neither finishing nor destroyed; otherwise nothing is reported
     * or shown. str is the original response and is handed on so the button can continue the
     * queue.
     */
    public void showDialog(final StringDecoder3 model, final String str) {
        final Activity currentActivity = AppContextHolder.getInstance().getActivity();
        if (currentActivity != null && Build.VERSION.SDK_INT >= 17 && currentActivity != null && !currentActivity.isFinishing() && !currentActivity.isDestroyed()) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put(StringDecoder.decode(new byte[]{}, 48), model.getId());
            hashMap.put(StringDecryptor.decryptString(new byte[]{}, 208), StringDecoder.decode(new byte[]{}, 46));
            reportEvent(currentActivity, hashMap);
            // The report is sent before the dialog is built, so it is counted even if inflation
            // later fails.
            PageConfig.getInstance().show(currentActivity);
            // The user cannot dismiss the dialog with back or an outside tap; only the action
            // button closes it.
            this.dialog = new Dialog(currentActivity, R.style.tp7);
            this.dialog.setCancelable(false);
            this.dialog.setCanceledOnTouchOutside(false);
            // Layout type 0 selects one layout and any other value selects the second; both must
            // contain the content, title, button and ll_container views looked up below.
            View inflate = PageConfig.getInstance().getLayoutType() == 0 ? (RelativeLayout) currentActivity.getLayoutInflater().inflate(R.layout.b08, null) : (RelativeLayout) currentActivity.getLayoutInflater().inflate(R.layout.mfo, null);
            this.contentView = (TextView) inflate.findViewById(R.id.ohb);
            this.titleView = (TextView) inflate.findViewById(R.id.ik4);
            this.actionButton = (Button) inflate.findViewById(R.id.k8v);
            this.contentView.setText(model.getContent());
            this.titleView.setText(model.getTitle());
            // Lets long content scroll inside its TextView.
            this.contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
            // Types other than 1 and 2 keep whatever button text the layout defines.
            if (model.getType() == 1) {
                this.actionButton.setText(R.string.adg);
            } else if (model.getType() == 2) {
                this.actionButton.setText(R.string.j7e);
            }
            this.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // type 1 exits the app, type 2 moves on to the next entry
                    if (model.getType() == 1) {
                        StringDecoder2.requestExit(StringDecoder2.this);
                    } else if (model.getType() == 2) {
                        StringDecoder2.this.handleAction(str);
                    }
                    // Cancels the dialog stored in the field once the type-specific action has
                    // run.
                    StringDecoder2.getDialog(StringDecoder2.this).cancel();
                }
            });
            this.dialog.setContentView(inflate, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // Centres the content container vertically and horizontally, with full width and
            // height sized to its content.
            LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.ll_container);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            linearLayout.setLayoutParams(layoutParams);
            this.dialog.show();
        }
    }


    /**
     * True only when the text parses as JSON, its serialized form contains the decoded marker, and
     * parsed entries remain. Because handleAction removes one entry per step, this turns false
     * once the queue is used up. Empty input is logged, and malformed JSON prints its stack trace;
     * both return false.
     */
    public boolean checkResponse(String str) {
        if (!TextUtils.isEmpty(str)) {
            try {
                if (new JSONObject(str).toString().contains(StringDecryptor.decryptString(new byte[]{}, 231))) {
                    return !this.models.isEmpty();
                }
                return false;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Logger.d2(tag, StringDecryptor.decryptString(new byte[]{}, 175));
        }
        return false;
    }


    /**
     * Fills models and orders from a nested array, then sorts the orders. Numeric fields are read
     * as strings with defaults and passed to Integer.parseInt, so a non-numeric value throws
     * NumberFormatException, which the JSONException handler does not catch.
     */
    public final void parseModels(String str) {
        if (!this.parsed) {
            if (!TextUtils.isEmpty(str)) {
                try {
                    JSONObject jSONObject = new JSONObject(str);
                    // The response must contain this marker somewhere in its serialized text;
                    // otherwise nothing is parsed, but parsed still becomes true.
                    if (jSONObject.toString().contains(StringDecryptor.decryptString(new byte[]{109, 102, 97, 82, 43, 74, 98, 89, 116, 56, 79, 113, 121, 97, 119, 61, 10}, 245))) {
                        JSONArray optJSONArray = jSONObject.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 23)).optJSONArray(StringDecoder.decode(new byte[]{}, 190));
                        Logger.log(tag, StringDecryptor.decryptString(new byte[]{}, 105) + optJSONArray.length());
                        for (int index = 0; index < optJSONArray.length(); index++) {
                            StringDecoder3 model = new StringDecoder3();
                            JSONObject optJSONObject = optJSONArray.optJSONObject(index);
                            model.setName(optJSONObject.optString(StringDecoder.decode(new byte[]{}, 116), StringDecryptor.decryptString(new byte[]{}, 58)));
                            model.setUrl(optJSONObject.optString(StringDecoder.decode(new byte[]{}, 125), ""));
                            model.setTag(optJSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 183), StringDecoder.decode(new byte[]{}, 12)));
                            model.setOrder(Integer.parseInt(optJSONObject.optString(StringDecoder.decode(new byte[]{}, 75), StringDecryptor.decryptString(new byte[]{}, 155))));
                            int parseInt = Integer.parseInt(optJSONObject.optString(StringDecoder.decode(new byte[]{}, 128), StringDecryptor.decryptString(new byte[]{}, 139)));
                            model.setCode(parseInt);
                            // The delay field is read only for code 1003 entries.
                            if (parseInt == 1003) {
                                model.setDelay(Integer.parseInt(optJSONObject.optString(StringDecoder.decode(new byte[]{}, 179), StringDecryptor.decryptString(new byte[]{}, 207))));
                            }
                            model.setType(Integer.parseInt(optJSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 90), StringDecryptor.decryptString(new byte[]{}, 242))));
                            this.models.put(optJSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 168), StringDecoder.decode(new byte[]{}, 114)), model);
                            // Every item adds its order value here, whatever happens with the
                            // models key, so the two collections can differ in size.
                            this.orders.add(Integer.valueOf(Integer.parseInt(optJSONObject.optString(StringDecoder.decode(new byte[]{}, 94), StringDecryptor.decryptString(new byte[]{}, 88)))));
                        }
                        this.rawOrders = this.orders.toArray();
                        this.sortedOrders = toIntegerArray(this.rawOrders);
                        Logger.log(tag, StringDecoder.decode(new byte[]{}, 39) + this.rawOrders.length + StringDecoder.decode(new byte[]{}, 8) + this.sortedOrders.length);
                        // sort orders in descending order
                        for (int outer = 0; outer < this.sortedOrders.length; outer++) {
                            for (int inner = outer + 1; inner < this.sortedOrders.length; inner++) {
                                if (this.sortedOrders[outer].intValue() < this.sortedOrders[inner].intValue()) {
                                    Integer[] numArr = this.sortedOrders;
                                    Integer num = numArr[outer];
                                    numArr[outer] = this.sortedOrders[inner];
                                    this.sortedOrders[inner] = num;
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            this.parsed = true;
        }
    }


    /**
     * Dismisses any open dialog, then selects the entry with the largest remaining order and
     * removes it from both orders and models. The entry's code is then evaluated off the calling
     * thread. When the rule blocks display, the method calls itself again and moves on to the next
     * order, so the chain ends when an entry is shown, the code is unknown, or checkResponse
     * fails.
     */
    public void handleAction(String str) {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        // Parses only on the first call; later calls reuse the already shrinking state.
        parseModels(str);
        if (checkResponse(str) && this.sortedOrders.length > 0) {
            this.orders = new ArrayList(Arrays.asList(this.sortedOrders));
            // If several entries share the top order, the last one met in HashMap iteration wins,
            // and that order is not fixed.
            for (Map.Entry<String, StringDecoder3> next : this.models.entrySet()) {
                if (next.getValue().getOrder() == this.orders.get(0).intValue()) {
                    this.currentModel = next.getValue();
                }
            }
            Logger.log(tag, StringDecryptor.decryptString(new byte[]{}, 197) + this.orders);
            // The head is consumed before the entry is evaluated, so a skipped entry is not
            // retried in this run.
            this.orders.remove(0);
            this.models.remove(this.currentModel.getId());
            this.sortedOrders = toIntegerArray(this.orders.toArray());
            Logger.log(tag, StringDecoder.decode(new byte[]{}, 158) + this.sortedOrders);
            Object obj = this.currentModel;
            if (obj != null) {
                Logger.log(tag, StringDecoder.decode(new byte[]{}, 73) + this.currentModel.getId() + StringDecryptor.decryptString(new byte[]{}, 59) + this.currentModel.getCode());
                AsyncRunner.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Each branch posts showDialog after a 1000 ms delay when the entry is
                        // allowed, and otherwise continues with the next entry.
                        switch (StringDecoder2.getCurrentModel(StringDecoder2.this).getCode()) {
                            case 1001:
                                // shown only once
                                if (!DownloadRegistry.check(StringDecoder2.getTag(), StringDecryptor.decryptString(new byte[]{}, 166) + StringDecoder2.getCurrentModel(StringDecoder2.this).getId(), false)) {
                                    DownloadRegistry.mark(StringDecoder2.getTag(), StringDecoder.decode(new byte[]{}, 215) + StringDecoder2.getCurrentModel(StringDecoder2.this).getId(), true);
                                    HandlerUtils.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            StringDecoder2 decoder = StringDecoder2.this;
                                            decoder.showDialog(StringDecoder2.getCurrentModel(decoder), str);
                                        }
                                    }, 1000L);
                                    return;
                                }
                                StringDecoder2.this.handleAction(str);
                                return;
                            case 1002:
                                // shown once per day of the year
                                int i = DownloadRegistry.get(StringDecoder2.getTag(), StringDecryptor.decryptString(new byte[]{}, 205) + StringDecoder2.getCurrentModel(StringDecoder2.this).getId(), -1);
                                // Field 6 is Calendar.DAY_OF_YEAR. If the stored value is 45 and
                                // today is 46, the entry is shown and 46 is stored; a second call
                                // on day 46 skips it.
                                int i2 = Calendar.getInstance().get(6);
                                if (i == -1 || i != i2) {
                                    DownloadRegistry.set(StringDecoder2.getTag(), StringDecryptor.decryptString(new byte[]{}, 12) + StringDecoder2.getCurrentModel(StringDecoder2.this).getId(), i2);
                                    Logger.log(StringDecoder2.getTag(), StringDecryptor.decryptString(new byte[]{}, 151) + DownloadRegistry.get(StringDecoder2.getTag(), StringDecoder.decode(new byte[]{}, 114), 0));
                                    HandlerUtils.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            StringDecoder2 decoder = StringDecoder2.this;
                                            decoder.showDialog(StringDecoder2.getCurrentModel(decoder), str);
                                        }
                                    }, 1000L);
                                    return;
                                }
                                StringDecoder2.this.handleAction(str);
                                return;
                            case 1003:
                                // shown up to the model's count
                                int i3 = DownloadRegistry.get(StringDecoder2.getTag(), StringDecoder.decode(new byte[]{}, 29) + StringDecoder2.getCurrentModel(StringDecoder2.this).getId(), 0);
                                // The stored counter starts at 0. With a count of 2, the first two
                                // evaluations show the entry and raise the counter to 1 and then
                                // 2; later ones skip it.
                                if (i3 < StringDecoder2.getCurrentModel(StringDecoder2.this).getCount()) {
                                    DownloadRegistry.set(StringDecoder2.getTag(), StringDecryptor.decryptString(new byte[]{}, 233) + StringDecoder2.getCurrentModel(StringDecoder2.this).getId(), i3 + 1);
                                    Logger.log(StringDecoder2.getTag(), StringDecoder.decode(new byte[]{}, 230) + DownloadRegistry.get(StringDecoder2.getTag(), StringDecoder.decode(new byte[]{}, 219) + StringDecoder2.getCurrentModel(StringDecoder2.this).getId(), 0));
                                    HandlerUtils.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            StringDecoder2 decoder = StringDecoder2.this;
                                            decoder.showDialog(StringDecoder2.getCurrentModel(decoder), str);
                                        }
                                    }, 1000L);
                                    return;
                                }
                                StringDecoder2.this.handleAction(str);
                                return;
                            // Unrecognized codes stop the chain without showing anything or moving
                            // to the next entry.
                            default:
                                return;
                        }
                    }
                });
            }
        }
    }


    /**
     * Ends the app in three stages: on API 21 and higher, every app task is finished and removed;
     * the current activity is finished if it is not already finishing; finally, System.exit(0)
     * ends the process.
     */
    public final void exitApp() {
        Activity currentActivity = AppContextHolder.getInstance().getActivity();
        ActivityManager activityManager = (ActivityManager) currentActivity.getSystemService(StringDecryptor.decryptString(new byte[]{}, 253));
        if (Build.VERSION.SDK_INT >= 21) {
            List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();
            if (appTasks != null) {
                for (ActivityManager.AppTask next : appTasks) {
                    Logger.log(tag, StringDecryptor.decryptString(new byte[]{}, 225) + next.getTaskInfo());
                    next.finishAndRemoveTask();
                }
            }
        }
        if (currentActivity != null && !currentActivity.isFinishing()) {
            currentActivity.finish();
        }
        System.exit(0);
    }


    /**
     * Casts each element, so every element must be an Integer or a ClassCastException is thrown;
     * an empty input gives an empty array.
     */
    public Integer[] toIntegerArray(Object[] objArr) {
        Integer[] numArr = new Integer[objArr.length];
        for (int index = 0; index < objArr.length; index++) {
            numArr[index] = (Integer) objArr[index];
        }
        return numArr;
    }
}
