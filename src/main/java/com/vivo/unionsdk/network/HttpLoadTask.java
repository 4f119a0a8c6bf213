/*
 * Sends parameters to a URL on an AsyncTask worker and passes the parsed JSON reply to a callback.
 * doInBackground returns at once when StatsReporter is disabled; otherwise it opens the
 * connection, writes the params as a form-encoded string or as a JSON object, reads the body line
 * by line and gives it to the parser. Results and errors reach the caller only through the
 * callback, which runs on the worker thread. The task's return value is always null. The stream
 * and connection are released on both the normal and the throwing path.
 */
package com.vivo.unionsdk.network;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.vivo.unionsdk.pay2.StatsReporter;
import com.vivo.unionsdk.utils.Logger;
import com.vivo.unionsdk.utils.ParamUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import app.crypto.crypto.strings.strings.StringDecoder2;
import app.crypto.crypto.strings.strings.StringDecoder3;

public class HttpLoadTask extends AsyncTask {
    private DataLoadCallback callback;
    /**
     * When true the body is the params as a JSON object plus one extra request header; when false
     * it is form-encoded.
     */
    private boolean jsonBody = false;
    private BaseParser parser;
    /**
     * The caller's map is changed in place: doInBackground may put the pair from
     * ParamUtils.firstPair into it before sending.
     */
    private HashMap params;
    private String url;

    public HttpLoadTask(HashMap hashMap, String str, DataLoadCallback dataLoadCallback, BaseParser baseParser) {
        this.params = hashMap;
        this.url = str;
        this.callback = dataLoadCallback;
        this.parser = baseParser;
    }

    /**
     * Appends key=value& for each entry, encoding both with charset str, and null values become
     * empty strings. Example: {a: "x y"} gives "a=x+y&", with the trailing ampersand kept. HashMap
     * gives no fixed order, and an unsupported charset returns null.
     */
    private String encodeParams(Map map, String str) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                sb.append(URLEncoder.encode((String) entry.getKey(), str));
                sb.append('=');
                String str2 = (String) entry.getValue();
                StringBuilder sb2 = new StringBuilder();
                if (str2 == null) {
                    str2 = "";
                }
                sb2.append(str2);
                sb2.append("");
                sb.append(URLEncoder.encode(sb2.toString(), str));
                sb.append('&');
            }
            return sb.toString();
        } catch (UnsupportedEncodingException unused) {
            return null;
        }
    }

    @Override
    public Object doInBackground(Object[] objArr) {
        // When reporting is disabled no request is made and the callback is never called.
        if (!StatsReporter.getInstance().isEnabled()) {
            return null;
        }
        InputStream inputStream = null;
        HttpURLConnection httpURLConnection = null;
        boolean failed = false;
        try {
            try {
                httpURLConnection = (HttpURLConnection) new URL(this.url).openConnection();
                httpURLConnection.setRequestMethod(StringDecoder2.decode(new byte[]{}, 134));
                // Only the connect timeout is set, at 5000 ms; reads have no timeout set here.
                httpURLConnection.setConnectTimeout(5000);
                httpURLConnection.setDoInput(true);
                if (this.jsonBody) {
                    httpURLConnection.setRequestProperty(StringDecoder2.decode(new byte[]{}, 197), StringDecoder3.decode(new byte[]{}, 73));
                }
                if (this.params != null) {
                    // firstPair[0] is used as the key only when the array has at least two
                    // elements. The pair is put into params only when both key and value are
                    // non-empty; a null key short-circuits before firstPair[1] is read.
                    String[] firstPair = ParamUtils.firstPair(this.params);
                    String str = null;
                    if (firstPair.length > 1) {
                        str = firstPair[0];
                    }
                    if (!(TextUtils.isEmpty(str) || TextUtils.isEmpty(firstPair[1]))) {
                        this.params.put(str, firstPair[1]);
                    }
                    // Output is enabled only when there are params, so a request without params
                    // sends no body.
                    httpURLConnection.setDoOutput(true);
                    PrintWriter printWriter = new PrintWriter(httpURLConnection.getOutputStream());
                    printWriter.write(this.jsonBody ? new JSONObject(this.params).toString() : encodeParams(this.params, StringDecoder2.decode(new byte[]{}, 221)));
                    printWriter.flush();
                    printWriter.close();
                }
                // Any status other than 200, or a null parser, reports LoadError(2) without
                // reading the body.
                if (httpURLConnection.getResponseCode() != 200 || this.parser == null) {
                    if (this.callback != null) {
                        this.callback.onDataLoadFailed(new LoadError(2));
                    }
                } else {
                    inputStream = httpURLConnection.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StringDecoder3.decode(new byte[]{}, 110)));
                    StringBuffer stringBuffer = new StringBuffer();
                    while (true) {
                        String readLine = bufferedReader.readLine();
                        if (readLine == null) {
                            break;
                        }
                        // The joined text is parsed as one JSON object; a JSON or parser exception
                        // reports LoadError(1) instead of success.
                        stringBuffer.append(readLine).append(StringDecoder3.decode(new byte[]{}, 125));
                    }
                    try {
                        DataResult parseData = this.parser.parseData(new JSONObject(stringBuffer.toString()));
                        if (this.callback != null) {
                            this.callback.onDataLoadSucceeded(parseData);
                        }
                    } catch (Exception e) {
                        if (this.callback != null) {
                            this.callback.onDataLoadFailed(new LoadError(1));
                        }
                        Logger.error(StringDecoder3.decode(new byte[]{}, 194), StringDecoder2.decode(new byte[]{}, 231), e);
                    }
                }
            } catch (Exception e) {
                // A connect, write or read exception reports LoadError(0); failed only chooses
                // which log tags are used if closing the stream fails later.
                failed = true;
                if (this.callback != null) {
                    this.callback.onDataLoadFailed(new LoadError(0));
                }
                Logger.error(StringDecoder3.decode(new byte[]{}, 150), StringDecoder3.decode(new byte[]{}, 219), e);
            }
        } catch (Throwable th) {
            // Release the stream and connection, then pass the error on
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Logger.error(StringDecoder3.decode(new byte[]{}, 236), StringDecoder3.decode(new byte[]{}, 2), e);
                    if (this.callback != null) {
                        // A close failure calls onDataLoadFailed with null, possibly after a
                        // success or failure call, so callbacks must accept a null error and a
                        // second call.
                        this.callback.onDataLoadFailed(null);
                    }
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            // The Throwable is rethrown after cleanup, so errors not caught as Exception escape
            // the task.
            throw th;
        }
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                // The log tags differ between the failed and the regular path
                if (failed) {
                    Logger.error(StringDecoder3.decode(new byte[]{}, 127), StringDecoder2.decode(new byte[]{}, 15), e);
                } else {
                    Logger.error(StringDecoder2.decode(new byte[]{}, 63), StringDecoder3.decode(new byte[]{}, 152), e);
                }
                if (this.callback != null) {
                    this.callback.onDataLoadFailed(null);
                }
            }
        }
        // Disconnects whether or not a body was read.
        if (httpURLConnection != null) {
            httpURLConnection.disconnect();
        }
        return null;
    }
}
