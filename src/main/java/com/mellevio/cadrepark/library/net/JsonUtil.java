/*
 * Holds the one Gson instance used for cloud replies, with DateDeserializer registered for every
 * Date field. Callers convert through its two static methods.
 */
package com.mellevio.cadrepark.library.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.Date;

public final class JsonUtil {

	private static final Gson GSON = new GsonBuilder()
			.registerTypeAdapter(Date.class, new DateDeserializer())
			.create();

	private JsonUtil() {
	}

	public static String toJson(Object src, Type type) {
		return GSON.toJson(src, type);
	}

	public static <T> T fromJson(String json, Class<T> cls) {
		return GSON.fromJson(json, cls);
	}
}
