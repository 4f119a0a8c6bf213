/*
 * Checks whether a URL answers, using a single HTTP request, and reports the result as a boolean
 * without throwing. isUrlReachable opens the connection through openConnection, which adds the
 * HttpUtils socket factory for HTTPS. It then sends the request with a token header and ten-second
 * timeouts, and treats any 2xx or 3xx status as reachable. Every failure path is logged and ends
 * with false, and an opened connection is disconnected in all cases.
 */
package com.vivo.mobilead.network;

import android.content.Context;

import com.vivo.mobilead.manager.SdkManager;
import com.vivo.mobilead.util.ConfigManager;
import com.vivo.mobilead.util.IoUtils;
import com.vivo.mobilead.util.LogHelper;
import com.vivo.mobilead.util.NetworkUtil;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class UrlChecker extends BaseHttp {
    public boolean isUrlReachable(String urlString) {
        Context context = SdkManager.getInstance().getContext();
        // When the SDK context reports non-mobile mode, the check returns false without touching
        // the network; a null context skips this test.
        if (context != null && NetworkUtil.isNonMobileMode(SdkManager.getInstance().getContext())) {
            return false;
        }
        HttpURLConnection connection = null;
        boolean reachable = false;
        try {
            URL url = new URL(urlString);
            connection = openConnection(url);
            // Both limits are in milliseconds, so a dead host can hold the calling thread for
            // roughly twenty seconds.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(false);
            connection.setUseCaches(false);
            connection.setRequestMethod(StringDecoder.decode(new byte[]{}, 100));
            connection.setRequestProperty(StringDecryptor.decryptString(new byte[]{}, 126), ConfigManager.getInstance().getToken());
            // getResponseCode is what actually sends the request and waits for the status line.
            int status = connection.getResponseCode();
            LogHelper.logInfo(StringDecoder.decode(new byte[]{}, 30), StringDecryptor.decryptString(new byte[]{}, 63) + status);
            // 2xx and 3xx responses count as reachable
            if (status >= 200 && status <= 399) {
                reachable = true;
            }
        } catch (EOFException e) {
            LogHelper.logError(StringDecryptor.decryptString(new byte[]{}, 18), StringDecoder.decode(new byte[]{}, 70), e);
        } catch (IOException e) {
            LogHelper.logError(StringDecoder.decode(new byte[]{}, 118), StringDecoder.decode(new byte[]{}, 255), e);
        } catch (Exception e) {
            LogHelper.logError(StringDecoder.decode(new byte[]{}, 200), StringDecryptor.decryptString(new byte[]{}, 98), e);
        } finally {
            try {
                IoUtils.closeQuietly(new Closeable[]{null});
                IoUtils.closeQuietly(new Closeable[]{null});
                // connection stays null when the URL could not be parsed or opened, hence the
                // check.
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (Exception e) {
                LogHelper.logError(StringDecoder.decode(new byte[]{}, 123), StringDecryptor.decryptString(new byte[]{}, 143) + e);
            }
        }
        return reachable;
    }
    /**
     * Plain HTTP connections are returned unchanged.
     */
    private HttpURLConnection openConnection(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        if (connection instanceof HttpsURLConnection) {
            HttpUtils.applySocketFactory((HttpsURLConnection) connection);
        }
        return connection;
    }
}
