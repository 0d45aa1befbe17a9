package com.mellevio.cadrepark.library.net.data;

/**
 * Reply of a cloud call: status "1" is success; msg is a message or, on failure, an error code;
 * data the payload.
 */
public class ResBase<T> {
	public String status;
	public String msg;
	public T data;

	@Override
	public String toString() {
		return getClass().getSimpleName() + "{status=" + status + ", msg=" + msg + ", data=" + data + "}";
	}
}
