/*
 * Gson adapter that turns a JSON date into a Date, whether it is a number of epoch milliseconds or
 * text in PATTERN. It also provides the matching formatter for log lines.
 */
package com.mellevio.cadrepark.library.net;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads the cloud's dates: "yyyy-MM-dd HH:mm:ss" text or epoch milliseconds.
 */
public class DateDeserializer implements JsonDeserializer<Date> {

	public static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

	@Override
	public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			throws JsonParseException {
		if (json == null || json.isJsonNull()) {
			return null;
		}
		final JsonPrimitive p = json.getAsJsonPrimitive();
		// A numeric value is taken as milliseconds since the epoch, so 0 becomes 1970-01-01
		// 00:00:00 UTC.
		if (p.isNumber()) {
			return new Date(p.getAsLong());
		}
		try {
			// A new SimpleDateFormat is made on each call because the class is not thread-safe.
			// The text is read in the device's default time zone, and on a parse error the
			// exception message is the rejected text.
			return new SimpleDateFormat(PATTERN, Locale.US).parse(p.getAsString());
		} catch (ParseException e) {
			throw new JsonParseException(p.getAsString(), e);
		}
	}

	/**
	 * Formats epoch milliseconds as "yyyy-MM-dd HH:mm:ss" in the local time zone.
	 */
	public static String showDateLog(long millis) {
		return new SimpleDateFormat(PATTERN, Locale.US).format(new Date(millis));
	}
}
