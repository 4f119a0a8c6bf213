/*
 * Runs one HTTP request that a BaseRequest describes, with a retry loop around it.
 * executeWithRetry calls execute repeatedly, and only a RequestException leads to another attempt.
 * execute checks the network and the request's own check flags, encodes the parameters, and opens
 * the connection through openConnection2. It then sends the body for method 2 and hands a 200
 * response to the request's parseResponse and deliver. Every other outcome closes the streams it
 * opened, disconnects, and ends in a RequestException, except a non-Exception Throwable, which is
 * rethrown.
 */
package com.vivo.mobilead.network;

import android.net.Uri;

import com.vivo.mobilead.manager.SdkManager;
import com.vivo.mobilead.util.LogHelper;
import com.vivo.mobilead.util.NetworkUtil;

import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class HttpRequestTask extends BaseHttp {
   /**
    * Supplies everything execute reads: URL, method code, parameter map, charset, check flags, the
    * response parser and the delivery callback.
    */
   private BaseRequest params;

   public HttpRequestTask(BaseRequest request) {
      this.params = request;
   }

   /**
    * maxAttempts of 0 or less skips the loop and throws at once. With 3, attempts 0, 1 and 2 each
    * call execute, and the third failure leads to the final exception. Exceptions that are not
    * RequestException are not caught here and end the loop.
    */
   public Object executeWithRetry(int maxAttempts) throws RequestException {
      int attempt = 0;

      while (attempt < maxAttempts) {
         LogHelper.logInfo(StringDecryptor.decryptString(new byte[]{}, 212), StringDecoder.decodeString(new byte[]{}, 146) + attempt);

         try {
            return this.execute();
         } catch (RequestException e) {
            LogHelper.logError(StringDecoder.decodeString(new byte[]{}, 72), StringDecoder.decodeString(new byte[]{}, 140));
            ++attempt;
         }
      }

      // Reached only after every attempt failed; the last attempt's exception is dropped and
      // replaced by this one.
      throw new RequestException(40216, StringDecryptor.decryptString(new byte[]{}, 194));
   }

   public Object execute() throws RequestException {
      // The offline check is skipped when the SDK has no context yet, so the request is then
      // attempted anyway.
      if (SdkManager.getInstance().getContext() != null && NetworkUtil.getNetworkType2(SdkManager.getInstance().getContext()) == 0) {
         throw new RequestException(40216, StringDecoder.decodeString(new byte[]{}, 232));
      }

      String url = this.params.getUrl();
      // A request that enables its check must already have passed it; otherwise nothing is sent.
      if (this.params.isCheckEnabled() && !this.params.isCheckPassed()) {
         throw new RequestException(402127, StringDecoder.decodeString(new byte[]{}, 159));
      }

      LogHelper.logInfo(StringDecoder.decodeString(new byte[]{}, 76),
            StringDecryptor.decryptString(new byte[]{}, 135) + url + StringDecoder.decodeString(new byte[]{}, 190));

      int method = this.params.getMethod();
      Uri.Builder builder = new Uri.Builder();
      // Only method 2 fills the builder. For other methods the query stays empty and is never
      // written.
      if (method == 2) {
         Map map = this.params.getParams();
         if (map == null) {
            map = new HashMap();
         }

         Iterator iterator = map.entrySet().iterator();

         while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            builder.appendQueryParameter((String) entry.getKey(), (String) entry.getValue());
         }
      }

      // The encoded form, such as a=1&b=x%20y, is what method 2 later writes as the body, so its
      // byte length also fixes the streaming length.
      String encodedQuery = builder.build().getEncodedQuery();
      LogHelper.logInfo(StringDecryptor.decryptString(new byte[]{}, 181), StringDecoder.decodeString(new byte[]{}, 207) + url);

      HttpURLConnection connection = null;
      OutputStream outputStream = null;
      BufferedOutputStream bufferedStream = null;
      InputStream inputStream = null;
      try {
         connection = this.openConnection2(url);
         // Connect and read each give up after 10 seconds; the resulting IOException is handled by
         // the catch blocks below.
         connection.setConnectTimeout(10000);
         connection.setReadTimeout(10000);
         if (method == 2) {
            // parameters are sent as the request body
            connection.setDoOutput(true);
            // The fixed length must be set before the output stream is opened, and the bytes
            // written must match it exactly.
            connection.setFixedLengthStreamingMode(encodedQuery.getBytes().length);
            connection.setRequestMethod(StringDecryptor.decryptString(new byte[]{}, 91));
            outputStream = connection.getOutputStream();
            bufferedStream = new BufferedOutputStream(outputStream);
            bufferedStream.write(encodedQuery.getBytes(this.params.getCharset()));
            bufferedStream.flush();
            bufferedStream.close();
            // cleared once closed so the error paths do not close them again
            bufferedStream = null;
            outputStream.close();
            outputStream = null;
         } else if (method == 1) {
            // Any method code other than 1 or 2 leaves the connection's default request method.
            connection.setRequestMethod(StringDecryptor.decryptString(new byte[]{}, 30));
         }

         // Reading the header fields makes the connection send the request, so for methods other
         // than 2 this is the point where the network call happens.
         Map<String, String> headers = HttpUtils.toMap(connection.getHeaderFields());
         LogHelper.logInfo(StringDecoder.decodeString(new byte[]{}, 232), StringDecoder.decodeString(new byte[]{}, 85) + connection.getResponseCode());
         // Only exactly 200 counts as success; any other status, including other 2xx codes, falls
         // through to the failure exception.
         if (connection.getResponseCode() == 200) {
            inputStream = connection.getInputStream();
            Object result = this.params.parseResponse(new HttpResponse(inputStream, headers));
            // A null parse result is not delivered, but it is still returned to the caller.
            if (result != null) {
               this.params.deliver(result);
            }

            if (inputStream != null) {
               try {
                  inputStream.close();
               } catch (Exception closeError) {
                  LogHelper.logError(StringDecryptor.decryptString(new byte[]{}, 54), StringDecoder.decodeString(new byte[]{}, 192) + closeError);
               }
            }

            if (connection != null) {
               connection.disconnect();
            }

            // Success returns from inside the try, so the disconnect after the catch blocks is not
            // reached on this path.
            return result;
         }

         // Non-200 path: nothing is thrown here, so control leaves the try and reaches the
         // disconnect and the generic failure below.
         LogHelper.logInfo(StringDecoder.decodeString(new byte[]{}, 163), StringDecryptor.decryptString(new byte[]{}, 35) + "false");
      } catch (EOFException e) {
         LogHelper.logError(StringDecoder.decodeString(new byte[]{}, 177), StringDecryptor.decryptString(new byte[]{}, 120), e);
         if (bufferedStream != null) {
            try {
               bufferedStream.close();
            } catch (Exception closeError) {
               LogHelper.logError(StringDecryptor.decryptString(new byte[]{}, 189), StringDecoder.decodeString(new byte[]{}, 113) + closeError);
            }
         }

         if (outputStream != null) {
            try {
               outputStream.close();
            } catch (Exception closeError) {
               LogHelper.logError(StringDecoder.decodeString(new byte[]{}, 202), StringDecoder.decodeString(new byte[]{}, 188) + closeError);
            }
         }

         if (inputStream != null) {
            try {
               inputStream.close();
            } catch (Exception closeError) {
               LogHelper.logError(StringDecoder.decodeString(new byte[]{}, 42), StringDecoder.decodeString(new byte[]{}, 232) + closeError);
            }
         }
      } catch (IOException e) {
         LogHelper.logError(StringDecryptor.decryptString(new byte[]{}, 106), StringDecoder.decodeString(new byte[]{}, 112), e);
         if (bufferedStream != null) {
            try {
               bufferedStream.close();
            } catch (Exception closeError) {
               LogHelper.logError(StringDecoder.decodeString(new byte[]{}, 45), StringDecryptor.decryptString(new byte[]{}, 94) + closeError);
            }
         }

         if (outputStream != null) {
            try {
               outputStream.close();
            } catch (Exception closeError) {
               LogHelper.logError(StringDecryptor.decryptString(new byte[]{}, 80), StringDecoder.decodeString(new byte[]{}, 126) + closeError);
            }
         }

         if (inputStream != null) {
            try {
               inputStream.close();
            } catch (Exception closeError) {
               LogHelper.logError(StringDecryptor.decryptString(new byte[]{}, 210), StringDecryptor.decryptString(new byte[]{}, 16) + closeError);
            }
         }
      } catch (Exception e) {
         LogHelper.logError(StringDecryptor.decryptString(new byte[]{}, 22), StringDecryptor.decryptString(new byte[]{}, 175), e);
         if (bufferedStream != null) {
            try {
               bufferedStream.close();
            } catch (Exception closeError) {
               LogHelper.logError(StringDecoder.decodeString(new byte[]{}, 230), StringDecryptor.decryptString(new byte[]{}, 16) + closeError);
            }
         }

         if (outputStream != null) {
            try {
               outputStream.close();
            } catch (Exception closeError) {
               LogHelper.logError(StringDecryptor.decryptString(new byte[]{}, 157), StringDecoder.decodeString(new byte[]{}, 253) + closeError);
            }
         }

         if (inputStream != null) {
            try {
               inputStream.close();
            } catch (Exception closeError) {
               LogHelper.logError(StringDecryptor.decryptString(new byte[]{}, 90), StringDecoder.decodeString(new byte[]{}, 49) + closeError);
            }
         }
      } catch (Throwable t) {
         if (bufferedStream != null) {
            try {
               bufferedStream.close();
            } catch (Exception closeError) {
               LogHelper.logError(StringDecryptor.decryptString(new byte[]{}, 60), StringDecoder.decodeString(new byte[]{}, 160) + closeError);
            }
         }

         if (outputStream != null) {
            try {
               outputStream.close();
            } catch (Exception closeError) {
               LogHelper.logError(StringDecryptor.decryptString(new byte[]{}, 177), StringDecryptor.decryptString(new byte[]{}, 183) + closeError);
            }
         }

         if (inputStream != null) {
            try {
               inputStream.close();
            } catch (Exception closeError) {
               LogHelper.logError(StringDecryptor.decryptString(new byte[]{}, 68), StringDecoder.decodeString(new byte[]{}, 255) + closeError);
            }
         }

         if (connection != null) {
            connection.disconnect();
         }

         throw t;
      }

      // Shared end of every failure path except the Throwable branch: a non-200 status or any
      // caught Exception all leave through here.
      if (connection != null) {
         connection.disconnect();
      }

      // Uses the same code 40216 as the offline and retry-exhausted failures, so callers cannot
      // tell these cases apart by code alone.
      throw new RequestException(40216, StringDecoder.decodeString(new byte[]{}, 247));
   }

   /**
    * Plain HTTP connections are returned as opened. Only HTTPS connections get the socket factory
    * from HttpUtils before use.
    */
   private HttpURLConnection openConnection2(String url) throws IOException {
      HttpURLConnection connection = (HttpURLConnection) (new URL(url)).openConnection();
      if (connection instanceof HttpsURLConnection) {
         HttpUtils.applySocketFactory((HttpsURLConnection) connection);
      }

      return connection;
   }
}
