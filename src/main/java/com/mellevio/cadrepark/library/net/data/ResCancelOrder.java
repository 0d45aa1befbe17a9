package com.mellevio.cadrepark.library.net.data;

/**
 * Reply of 取消订单; data is kept as the JSON tree the cloud sent and passed on as JSON.
 */
public class ResCancelOrder extends ResBase<Object> {
}
