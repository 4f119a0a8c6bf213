package com.vivo.mobilead.util;

import android.text.TextUtils;
import android.util.Base64;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AdStrategy;
import com.vivo.ad.model.AppInfo2;
import com.vivo.ad.model.ArticleInfo;
import com.vivo.mobilead.cache.EventReport;
import com.vivo.mobilead.cache.ReportItem;

public class AdReportUtil {

    public static void reportAdBatch(final List<AdModel> adModelList, int maxCount, int adCount, int currentMaxCount,
            String appId, String adModule, String posId, String mediaId, int repeat, int page, int noContinue) {
        JSONArray array = new JSONArray();
        Map<String, String> paramsMap = new HashMap<String, String>();
        int scene = 0;
        String[] materials = null;
        for (AdModel adModel : adModelList) {
            if (adModel == null) {
                continue;
            }
            scene = adModel.O();
            JSONObject object = new JSONObject();
            if (!TextUtils.isEmpty(adModel.Y())) {
                JsonUtils.put(object, StringDecryptor.decrypt(new byte[]{}, 88), adModel.Y());
            }
            String adId = adModel.e();
            if (!TextUtils.isEmpty(adId)) {
                JsonUtils.put(object, StringDecryptor.decrypt(new byte[]{}, 202), adId);
            }
            String adDetailType = adModel.x() + "";
            if (!TextUtils.isEmpty(adDetailType)) {
                JsonUtils.put(object, StringDecryptor.decrypt(new byte[]{}, 33), adDetailType);
            }
            ArticleInfo articleInfo = adModel.g();
            AppInfo2 appInfo2 = adModel.Z();
            String title = articleInfo != null ? articleInfo.f() : "";
            if (appInfo2 != null) {
                title = appInfo2.g();
            }
            if (!TextUtils.isEmpty(title)) {
                JsonUtils.put(object, StringDecryptor.decrypt(new byte[]{}, 172), title);
            }
            String loadPriority = "" + noContinue;
            JsonUtils.put(object, StringDecryptor.decrypt(new byte[]{}, 44), loadPriority);
            if (object.length() > 0) {
                array.put(object);
            }
            materials = collectMaterials(adModel);
        }
        paramsMap.put(StringDecoder.decrypt(new byte[]{}, 33), StringDecoder.decrypt(new byte[]{}, 78));
        paramsMap.put(StringDecryptor.decrypt(new byte[]{}, 57), "" + adCount);
        paramsMap.put(StringDecryptor.decrypt(new byte[]{}, 122), mediaId);
        paramsMap.put(StringDecoder.decrypt(new byte[]{}, 214), "1");

        paramsMap.put(StringDecryptor.decrypt(new byte[]{}, 7), maxCount + "");
        paramsMap.put(StringDecryptor.decrypt(new byte[]{}, 223), scene + "");
        paramsMap.put(StringDecoder.decrypt(new byte[]{}, 41), currentMaxCount + "");

        paramsMap.put(StringDecryptor.decrypt(new byte[]{}, 135), repeat + "");
        paramsMap.put(StringDecoder.decrypt(new byte[]{}, 226), page + "");

        paramsMap.put(StringDecoder.decrypt(new byte[]{}, 36), array.toString());

        // elapsed time since the recorded timestamp
        long now = System.currentTimeMillis();
        long nowMsec = parseTimeStamp(appId);
        long reportTime = now - nowMsec;

        paramsMap.put(StringDecryptor.decrypt(new byte[]{}, 230), reportTime + "");

        int tokenCode = toCodeValue(mediaId);

        paramsMap.put(StringDecoder.decrypt(new byte[]{}, 221), tokenCode + "");
        if (materials != null) {
            paramsMap.put(StringDecoder.decrypt(new byte[]{}, 146), materials[0]);
            paramsMap.put(StringDecryptor.decrypt(new byte[]{}, 195), materials[1]);
        }
        EventReport eventReport = new EventReport();
        eventReport.setEventType(StringDecoder.decrypt(new byte[]{}, 89));
        eventReport.setExtra(String.valueOf(-99));
        eventReport.setEventTime(String.valueOf(noContinue));
        eventReport.setData("");

        postEventWithExtras(appId, adModule, posId, eventReport.toJson(), paramsMap);

    }

    public static void reportAdShow(final List<AdModel> adModelList, final String eventCode, String appId, int adCount,
            int currentMaxCount, int imageCount, int itemCount, int page, boolean hasVideo) {
        if (adModelList == null || adModelList.isEmpty()) {
            return;
        }
        AdModel model = adModelList.get(0);
        if (model == null) {
            return;
        }

        String adId = "";
        String adName = "";
        String urlPkgName = "";
        int adDetailType = 0;
        String posId = "";

        if (model != null) {
            adId = model.e();
            ArticleInfo articleInfo = model.g();
            AppInfo2 appInfo2 = model.Z();
            adName = articleInfo != null ? articleInfo.f() : adId;

            if (appInfo2 != null) {
                adName = appInfo2.g();
            }

            adDetailType = model.x();
            posId = model.P();
            urlPkgName = model.Y();
        }

        DebugUtil.v(StringDecoder.decrypt(new byte[]{}, 229), StringDecoder.decrypt(new byte[]{}, 242) + adId);

        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put(StringDecoder.decrypt(new byte[]{}, 175), StringDecryptor.decrypt(new byte[]{}, 67));
        paramsMap.put(StringDecryptor.decrypt(new byte[]{}, 242), "" + imageCount);
        paramsMap.put(StringDecryptor.decrypt(new byte[]{}, 228), eventCode);
        paramsMap.put(StringDecoder.decrypt(new byte[]{}, 221), "1");
        paramsMap.put(StringDecoder.decrypt(new byte[]{}, 0), adId);
        paramsMap.put(StringDecoder.decrypt(new byte[]{}, 152), adName);
        paramsMap.put(StringDecoder.decrypt(new byte[]{}, 61), urlPkgName);

        paramsMap.put(StringDecryptor.decrypt(new byte[]{}, 111), "" + currentMaxCount);
        paramsMap.put(StringDecryptor.decrypt(new byte[]{}, 101), "" + model.O());
        if (hasVideo) {
            paramsMap.put(StringDecryptor.decrypt(new byte[]{}, 191), "" + itemCount);
        } else {
            paramsMap.put(StringDecryptor.decrypt(new byte[]{}, 213), "" + itemCount);
        }

        paramsMap.put(StringDecryptor.decrypt(new byte[]{}, 20), "" + page);
        if (model.n() == 4) {
            paramsMap.put(StringDecoder.decrypt(new byte[]{}, 114), model.Z() != null ? "2" : "1");
        }
        paramsMap.put(StringDecryptor.decrypt(new byte[]{}, 146), "" + (model.a() == null ? -1 : model.a().a()));

        if (StringDecoder.decrypt(new byte[]{}, 71).equals(eventCode)
                || StringDecoder.decrypt(new byte[]{}, 92).equals(eventCode)) {
            paramsMap.put(StringDecoder.decrypt(new byte[]{}, 194), "" + adCount);
            paramsMap.put(StringDecoder.decrypt(new byte[]{}, 81), "" + getAdType(model));
        }

        if (model != null) {
            paramsMap.put(StringDecryptor.decrypt(new byte[]{}, 239), adDetailType + "");
        }

        AdModel adModel = model;
        if (9 == adModel.n()) {
            paramsMap.put(StringDecoder.decrypt(new byte[]{}, 238), adModel.G() + "");
        }

        AdStrategy adStrategy = adModel.b();
        if (adStrategy != null && adStrategy.l()) {
            String hint = adStrategy.h();

            hint = Base64.encodeToString(hint.getBytes(), Base64.NO_WRAP);

            paramsMap.put(StringDecoder.decrypt(new byte[]{}, 144), hint);
        }

        // style value 1 or 2 is reported shifted by one, anything else as 1
        int adStyleType = 1;
        if (adModel.c() != null && adModel.c().i() != null) {
            adStyleType = adModel.c().i().a();
            if (1 == adStyleType || 2 == adStyleType) {
                adStyleType += 1;
            } else {
                adStyleType = 1;
            }
        }
        paramsMap.put(StringDecoder.decrypt(new byte[]{}, 8), adStyleType + "");

        // elapsed time since the recorded timestamp
        long now = System.currentTimeMillis();
        long nowMsec = parseTimeStamp(posId);
        long reportTime = now - nowMsec;

        paramsMap.put(StringDecoder.decrypt(new byte[]{}, 22), reportTime + "");

        int typeCode = toCodeValue(eventCode);
        paramsMap.put(StringDecryptor.decrypt(new byte[]{}, 183), typeCode + "");
        AdEventHelper.fillParams(model, paramsMap);

        EventReport eventReport = new EventReport();
        eventReport.setEventType(StringDecryptor.decrypt(new byte[]{}, 153));
        eventReport.setExtra(String.valueOf(-99));
        eventReport.setEventTime(String.valueOf(1));
        eventReport.setData("");

        postEventWithExtras(posId, model.L(), appId, eventReport.toJson(), paramsMap);


    }

    public static void reportEvent(String appId, String adModule, String posId,  String eventId,
            int clokType, int count, int currentMaxCount, int adCount,
            String fileIdMedia, int repeat, boolean hasVideo) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put(StringDecoder.decrypt(new byte[]{}, 164), StringDecoder.decrypt(new byte[]{}, 62));
        paramsMap.put(StringDecryptor.decrypt(new byte[]{}, 94), posId);
        paramsMap.put(StringDecryptor.decrypt(new byte[]{}, 221), eventId);
        paramsMap.put(StringDecoder.decrypt(new byte[]{}, 41), clokType + "");
        paramsMap.put(StringDecoder.decrypt(new byte[]{}, 36), count + "");
        paramsMap.put(StringDecoder.decrypt(new byte[]{}, 24), currentMaxCount + "");
        paramsMap.put(StringDecoder.decrypt(new byte[]{}, 52), adCount + "");
        paramsMap.put(StringDecryptor.decrypt(new byte[]{}, 52), fileIdMedia);
        if (hasVideo) {
            paramsMap.put(StringDecryptor.decrypt(new byte[]{}, 32), repeat + "");
        } else {
            paramsMap.put(StringDecoder.decrypt(new byte[]{}, 196), repeat + "");
        }

        // elapsed time since the recorded timestamp
        long now = System.currentTimeMillis();
        long nowMsec = parseTimeStamp(adModule);
        long reportTime = now - nowMsec;

        paramsMap.put(StringDecryptor.decrypt(new byte[]{}, 17), reportTime + "");

        int fielCode = toCodeValue(posId);
        paramsMap.put(StringDecryptor.decrypt(new byte[]{}, 28), fielCode + "");

        ReportItem reportItem = new ReportItem(
                ReportItem.buildUrl(StringDecryptor.decrypt(new byte[]{}, 92), paramsMap),
                StringDecoder.decrypt(new byte[]{}, 238));
        reportItem.setAppId(appId);
        reportItem.setAdModule(adModule);
        submitReport(reportItem);
    }
}
