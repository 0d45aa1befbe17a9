package com.mellevio.cadrepark.library.net;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonParseException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Small HTTP client of the cloud calls (HttpURLConnection). Requests run on a background thread;
 * the {@link Func1} is called on the main looper.
 */
public class OKManager {

	private static final int TIMEOUT = 15000;

	private static volatile OKManager instance;

	private final ExecutorService executor = Executors.newCachedThreadPool();
	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Result of a request.
	 */
	public interface Func1 {
		/** The JSON reply decoded into an object of the template's class. */
		void onResponse(Object response);

		/** No connection or no readable reply. */
		void onConnectError(String error);

		/** The server answered with a status other than 200, or a body that is not that JSON. */
		void onServerBug(int statu);
	}

	private OKManager() {
	}

	public static OKManager getInstance() {
		if (instance == null) {
			synchronized (OKManager.class) {
				if (instance == null) {
					instance = new OKManager();
				}
			}
		}
		return instance;
	}

	/**
	 * GETs url and decodes the JSON reply into a new object of template's class.
	 */
	public void asyncJsonStringByURL(final String url, final Object template, final Func1 callback) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection) new URL(url.replace(" ", "%20")).openConnection();
					conn.setConnectTimeout(TIMEOUT);
					conn.setReadTimeout(TIMEOUT);
					conn.setRequestMethod("GET");
					final int code = conn.getResponseCode();
					if (code != HttpURLConnection.HTTP_OK) {
						serverBug(callback, code);
						return;
					}
					final String body = readAll(conn.getInputStream());
					final Object result;
					try {
						result = JsonUtil.fromJson(body, template.getClass());
					} catch (JsonParseException e) {
						serverBug(callback, code);
						return;
					}
					if (result == null) {
						serverBug(callback, code);
						return;
					}
					handler.post(new Runnable() {
						@Override
						public void run() {
							callback.onResponse(result);
						}
					});
				} catch (final IOException e) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							callback.onConnectError(String.valueOf(e.getMessage()));
						}
					});
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		});
	}

	private void serverBug(final Func1 callback, final int code) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				callback.onServerBug(code);
			}
		});
	}

	private static String readAll(InputStream in) throws IOException {
		try {
			final ByteArrayOutputStream out = new ByteArrayOutputStream();
			final byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}
