/*
 * Runs one HTTP GET per call on a new thread and reports its outcome through a callback fixed at
 * creation. Headers given at initialize are sent with every request, and a body is returned only
 * for 2xx codes, decoded as UTF-8.
 */
package garlerix.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A GET request on a background thread. The callback runs on that thread, so callers move the
 * result to the UI thread themselves.
 */
public class Http {
    public interface OnRequestCallback {
        void onSucceed(String content);

        void onFailed(String message);
    }

    /**
     * Sent unchanged on each get; null means no extra headers.
     */
    private final Map<String, String> headers;
    private final OnRequestCallback callback;

    private Http(Map<String, String> headers, OnRequestCallback callback) {
        this.headers = headers;
        this.callback = callback;
    }

    /** headers may be null for none. */
    public static Http initialize(Map<String, String> headers, OnRequestCallback callback) {
        return new Http(headers, callback);
    }

    /** onSucceed gets the body of a 2xx answer; anything else, or no answer, goes to onFailed. */
    public void get(final String url) {
        // A new thread is started for each get, so concurrent calls do not wait on one another.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // Connecting and reading each time out after 10 seconds. A timeout surfaces as
                    // an IOException and goes to onFailed.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    if (headers != null) {
                        for (Map.Entry<String, String> header : headers.entrySet()) {
                            connection.setRequestProperty(header.getKey(), header.getValue());
                        }
                    }
                    // This sends the request and waits for the status line.
                    int code = connection.getResponseCode();
                    // Any code outside 200–299 fails with the code and URL. For example, 304 gives
                    // "HTTP 304 for " plus the URL, and the body is not read.
                    if (code < 200 || code > 299) {
                        callback.onFailed("HTTP " + code + " for " + url);
                        return;
                    }
                    // try-with-resources closes the stream even when a read throws.
                    try (InputStream in = connection.getInputStream()) {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                        }
                        // Decoded as UTF-8 whatever charset the response declares.
                        body = new String(out.toByteArray(), StandardCharsets.UTF_8);
                    }
                } catch (IOException e) {
                    // The message is the exception's class name and message.
                    callback.onFailed(e.toString());
                    return;
                }
                // Called outside the try block, so an exception thrown by onSucceed is not turned
                // into an onFailed call.
                callback.onSucceed(body);
            }
        }).start();
    }
}
