/*
 * Handles in-app orders for the host package. It asks for pending orders either with CommandClient
 * commands or with HTTP requests, and turns a JSON array of order records into OrderResultInfo
 * objects for the app's MissOrderEventHandler. It also reports finished orders back, either as a
 * command or over HTTP. Each HTTP request carries a map of app and device details. Query replies
 * come back through MissOrderParser into dispatchMissOrders. Completion reports use
 * ReportOrderCallback and ReportOrderParser. Lists of order numbers are capped and joined into one
 * string before they are sent.
 */
package com.vivo.sdkplugin.order;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.sdkplugin.model.ConfigItem;
import com.vivo.unionsdk.Config;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.QueryOrderCommand;
import com.vivo.unionsdk.cmd.SendCompleteOrderCommand;
import com.vivo.unionsdk.network.HttpRequest;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.pay2.AccountManager;
import com.vivo.unionsdk.report.PayReporter;
import com.vivo.unionsdk.report.ReportManager;
import com.vivo.unionsdk.utils.AppInfo2;
import com.vivo.unionsdk.utils.DeviceIds;
import com.vivo.unionsdk.utils.Logger;
import com.vivo.unionsdk.web.CookieHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.crypto.strings.decode.runtime.StringDecoder2;
import app.crypto.strings.decode.runtime.StringDecoder3;

public class OrderManager {
    /**
     * Gives every request its package name, app id and device ids.
     */
    private Context context;

    /**
     * May be null; dispatchMissOrders then returns without parsing anything.
     */
    private MissOrderEventHandler handler;

    public OrderManager(Context context, MissOrderEventHandler handler) {
        this.context = context;
        this.handler = handler;
    }

    // Joins at most the first 100 non-empty order numbers.
    private String joinOrderNumbers(List<String> paramList) {
        if ((paramList != null) && (!paramList.isEmpty())) {
            // Only indexes 0 to 99 are scanned, so an empty entry lowers the count and does not
            // let a later entry in. For example, 105 numbers whose first two are empty give 98
            // joined numbers.
            int index = Math.min(paramList.size(), 100);
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < index; i++) {
                if (!TextUtils.isEmpty((CharSequence) paramList.get(i))) {
                    // The separator goes only between kept numbers, so skipped empty entries leave
                    // no leading or doubled separator.
                    if (sb.length() > 0) {
                        sb.append(StringDecoder3.decode(new byte[0],59));
                    }
                    sb.append((String) paramList.get(i));
                }
            }
            return sb.toString();
        }
        // A null or empty list gives null, and a list of only empty strings gives "". Both callers
        // check with TextUtils.isEmpty and send nothing in either case.
        return null;
    }

    /**
     * Sends a QueryOrderCommand tagged with the host package name over the command channel; no
     * reply is read here.
     */
    public void queryOrder() {
        QueryOrderCommand queryOrderCommand = new QueryOrderCommand();
        CommandClient.getInstance().sendCommandToServer(context.getPackageName(), queryOrderCommand);
    }

    public void dispatchMissOrders(String value) {
        JSONException exception;
        List<OrderResultInfo> list;
        // Null or empty input returns at once.
        boolean success = TextUtils.isEmpty(value);
        if (success) {
            return;
        }
        if (handler != null) {
            try {
                list = new ArrayList<OrderResultInfo>();
                JSONArray jsonArray = new JSONArray(value);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each record must carry all three keys. A missing key throws JSONException,
                    // which drops the whole batch: nothing is reported, the handler is not called,
                    // and only the message is logged.
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    OrderResultInfo info = new OrderResultInfo.Builder().cpOrderNumber(jsonObject.getString(StringDecoder3.decode(new byte[0], 132))).transNo(jsonObject.getString(StringDecoder2.decode(new byte[0], 96))).build();
                    list.add(info);
                    sb.append(jsonObject.getString(StringDecoder3.decode(new byte[0],193)));
                    // The check on i keeps the separator off the last entry, so three records give
                    // two separators.
                    if (i < jsonArray.length() - 1) {
                        sb.append(StringDecoder2.decode(new byte[0], 239));
                    }
                }
                // An empty array leads to no report and no handler call.
                if (list.isEmpty()) {
                    return;
                }
                // The report is sent before the handler gets the list.
                PayReporter.reportWithParams(this.context, StringDecoder2.decode(new byte[0], 246), new String[]{sb.toString()});
                this.handler.process(list);
                return;
            } catch (JSONException e) {
                exception = e;
            }
            value = exception.getMessage();
            Logger.e(StringDecoder2.decode(new byte[0], 152), value);
        }

    }

    /**
     * Fills the parameter map with device info, app id, a fixed value, package name, two device
     * ids, the login display name when there is one, and transNo, then posts it to the query-order
     * URL.
     */
    public void queryOrderInfo(String orderNumber, String transNo) {
        HashMap<String, String> map = new HashMap<String, String>();
        ReportManager.fillDeviceInfo(map, context);
        String appId = AppInfo2.getAppId(context);
        map.put(StringDecoder2.decode(new byte[0], 145), appId);
        map.put(StringDecoder2.decode(new byte[0], 225), StringDecoder3.decode(new byte[0], 158));
        String packageName = context.getPackageName();
        map.put(StringDecoder3.decode(new byte[0], 204), packageName);
        String deviceIds = DeviceIds.fromContext(context);
        map.put(StringDecoder2.decode(new byte[0], 205), deviceIds);
        String deviceIds1 = DeviceIds.fromSystem();
        map.put(StringDecoder3.decode(new byte[0], 3), deviceIds1);
        ConfigItem configItem = AccountManager.getInstance().
                getLoginResult();
        // The display-name entry is left out when AccountManager has no login result.
        if (configItem != null) {
            String displayName = configItem.getDisplayName2();
            map.put(StringDecoder3.decode(new byte[0], 67), displayName);
        }
        map.put(StringDecoder2.decode(new byte[0], 210), transNo);
        HttpRequest.send(Config.QUERY_ORDER_URL, map, new OrderInfoCallback(this), new MissOrderParser(this));
    }

    /**
     * Sends up to 100 completed order numbers as one joined string over the command channel; a
     * null or empty list, or one of only empty entries, sends nothing.
     */
    public void sendCompleteOrders(List<String> paramList) {
        String joinOrderNumbers = joinOrderNumbers(paramList);
        if (!TextUtils.isEmpty(joinOrderNumbers)) {
            SendCompleteOrderCommand sendCompleteOrderCommand = new SendCompleteOrderCommand();
            sendCompleteOrderCommand.setParams(joinOrderNumbers);
            CommandClient.getInstance().sendCommandToServer(context.getPackageName(), sendCompleteOrderCommand);
        }
    }

    /**
     * HTTP counterpart of sendCompleteOrders: sends the same joined numbers together with app and
     * device details and paramString to the complete-order URL.
     */
    public void reportCompleteOrders(List<String> paramList, String paramString) {
        String str = joinOrderNumbers(paramList);
        boolean bool = TextUtils.isEmpty(str);
        if (bool) {
            return;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        ReportManager.fillDeviceInfo(map, context);
        String appId = AppInfo2.getAppId(context);
        map.put(StringDecoder3.decode(new byte[0], 206), appId);
        map.put(StringDecoder3.decode(new byte[0], 153), StringDecoder2.decode(new byte[0], 237));
        String packageName = context.getPackageName();
        map.put(StringDecoder3.decode(new byte[0], 109), packageName);
        String deviceIds = DeviceIds.fromContext(context);
        map.put(StringDecoder3.decode(new byte[0], 10), deviceIds);
        String deviceIds1 = DeviceIds.fromSystem();
        map.put(StringDecoder2.decode(new byte[0], 193), deviceIds1);
        map.put(StringDecoder3.decode(new byte[0], 252), str);
        // Unlike queryOrderInfo, this takes the display name from the stored SDK info, not from
        // the current login result, and leaves it out when none is returned.
        ConfigItem configItem = CookieHelper.parseSdkInfo(Config.SDK_INFO_KEY);
        if (configItem != null) {
            String displayName = configItem.getDisplayName2();
            map.put(StringDecoder2.decode(new byte[0], 242), displayName);
        }
        map.put(StringDecoder2.decode(new byte[0], 24), paramString);
        HttpRequest.send(Config.COMPLETE_ORDER_URL, map, new ReportOrderCallback(this), new ReportOrderParser(this));
    }
}
