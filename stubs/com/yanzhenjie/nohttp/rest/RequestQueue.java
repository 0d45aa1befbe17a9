// Stand-in for NoHttp 1.1.x (com.yanzhenjie.nohttp.rest), which no registry serves: runs requests over
// HttpURLConnection on worker threads and hands the results to the main looper. GET sends the
// parameters in the query string; POST/PUT send them form-urlencoded, or as multipart/form-data when a
// Binary was added, or (when a JSON body was set) send that body and put the parameters in the query
// string. Cookies go through NoHttp.getInitializeConfig().getCookieManager().
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.Binary;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class RequestQueue {

    private static final int TIMEOUT_MS = 10000;
    private static final String CHARSET = "utf-8";

    private final ExecutorService executor;
    private final Set<Request<?>> active = Collections.synchronizedSet(new HashSet<Request<?>>());

    public RequestQueue(int threadPoolSize) {
        final AtomicInteger count = new AtomicInteger();
        executor = Executors.newFixedThreadPool(Math.max(1, threadPoolSize), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "NoHttp-" + count.incrementAndGet());
                t.setDaemon(true);
                return t;
            }
        });
    }

    /**
     * Queues the request. The listener hears onStart, then onSucceed or onFailed, then onFinish, all on
     * the main looper, each with this what. A request cancelled before its result arrives gets no
     * onSucceed/onFailed, only onFinish.
     */
    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        active.add(request);
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onStart(what);
            }
        });
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Response<T> response = request.isCanceled() ? null : execute(request);
                mainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        active.remove(request);
                        if (listener == null) return;
                        if (response != null && !request.isCanceled()) {
                            if (response.isSucceed()) {
                                listener.onSucceed(what, response);
                            } else {
                                listener.onFailed(what, response);
                            }
                        }
                        listener.onFinish(what);
                    }
                });
            }
        });
    }

    /** Cancels every queued or running request whose cancel sign equals sign. */
    public void cancelBySign(Object sign) {
        if (sign == null) return;
        for (Request<?> request : snapshot()) {
            if (sign.equals(request.cancelSign())) request.cancel();
        }
    }

    /** Cancels every queued or running request. */
    public void cancelAll() {
        for (Request<?> request : snapshot()) request.cancel();
    }

    /** Cancels everything and ends the worker threads; the queue takes no more requests. */
    public void stop() {
        cancelAll();
        executor.shutdown();
    }

    private List<Request<?>> snapshot() {
        synchronized (active) {
            return new ArrayList<Request<?>>(active);
        }
    }

    private static <T> Response<T> execute(Request<T> request) {
        HttpURLConnection connection = null;
        int code = -1;
        try {
            RequestMethod method = request.getRequestMethod();
            boolean hasBody = method == RequestMethod.POST || method == RequestMethod.PUT;
            String json = request.jsonBody();
            boolean multipart = false;
            for (Map.Entry<String, Object> param : request.params()) {
                if (param.getValue() instanceof Binary) multipart = true;
            }

            String url = request.url();
            if (!hasBody || json != null) {
                String query = formEncode(request.params());
                if (query.length() > 0) url += (url.contains("?") ? "&" : "?") + query;
            }
            URI uri = URI.create(url);
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method.name());
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // Nothing is cached or read from a cache here. NoHttp, by its default cache mode,
            // caches responses by their HTTP cache headers in its own store.
            connection.setUseCaches(false);

            // The stub keeps cookies only in memory, so they are lost when the process ends.
            // NoHttp by default saves them in its database, so they survive restarts.
            CookieManager cookieManager = NoHttp.getInitializeConfig().getCookieManager();
            Map<String, List<String>> cookies = cookieManager.get(uri, new HashMap<String, List<String>>());
            for (Map.Entry<String, List<String>> header : cookies.entrySet()) {
                for (String value : header.getValue()) connection.addRequestProperty(header.getKey(), value);
            }

            if (hasBody) {
                byte[] body;
                String contentType;
                if (json != null) {
                    body = json.getBytes(CHARSET);
                    contentType = "application/json; charset=" + CHARSET;
                } else if (multipart) {
                    String boundary = "----NoHttpBoundary" + UUID.randomUUID().toString().replace("-", "");
                    body = multipartBody(request.params(), boundary);
                    contentType = "multipart/form-data; boundary=" + boundary;
                } else {
                    body = formEncode(request.params()).getBytes(CHARSET);
                    contentType = "application/x-www-form-urlencoded; charset=" + CHARSET;
                }
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                connection.setFixedLengthStreamingMode(body.length);
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(body);
                } finally {
                    out.close();
                }
            }

            code = connection.getResponseCode();
            cookieManager.put(uri, connection.getHeaderFields());
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] data = in == null ? new byte[0] : readAll(in);
            if (code >= 400) {
                throw new IOException("Server error, response code: " + code);
            }
            return new RestResponse<T>(code, request.parseResponse(data, charsetOf(connection.getContentType())), null);
        } catch (Exception e) {
            return new RestResponse<T>(code, null, e);
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    private static String formEncode(List<Map.Entry<String, Object>> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> param : params) {
            if (!(param.getValue() instanceof String)) continue;
            if (sb.length() > 0) sb.append('&');
            sb.append(URLEncoder.encode(param.getKey(), CHARSET)).append('=')
                    .append(URLEncoder.encode((String) param.getValue(), CHARSET));
        }
        return sb.toString();
    }

    private static byte[] multipartBody(List<Map.Entry<String, Object>> params, String boundary) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, Object> param : params) {
            out.write(("--" + boundary + "\r\n").getBytes(CHARSET));
            Object value = param.getValue();
            if (value instanceof Binary) {
                Binary binary = (Binary) value;
                out.write(("Content-Disposition: form-data; name=\"" + param.getKey() + "\"; filename=\""
                        + binary.getFileName() + "\"\r\n").getBytes(CHARSET));
                out.write(("Content-Type: " + binary.getMimeType() + "\r\n\r\n").getBytes(CHARSET));
                binary.writeTo(out);
            } else {
                out.write(("Content-Disposition: form-data; name=\"" + param.getKey() + "\"\r\n").getBytes(CHARSET));
                out.write(("Content-Type: text/plain; charset=" + CHARSET + "\r\n\r\n").getBytes(CHARSET));
                out.write(((String) value).getBytes(CHARSET));
            }
            out.write("\r\n".getBytes(CHARSET));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(CHARSET));
        return out.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private static String charsetOf(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("charset=")) {
                    return part.substring("charset=".length()).replace("\"", "").trim();
                }
            }
        }
        return CHARSET;
    }

    /** A handler on the main looper (made per use, so a long-lived instance never holds a stale looper). */
    private static Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
