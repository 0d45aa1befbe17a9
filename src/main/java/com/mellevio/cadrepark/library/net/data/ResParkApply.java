package com.mellevio.cadrepark.library.net.data;

/**
 * Reply of 停车申请; data is kept as the JSON tree the cloud sent and passed on as JSON.
 */
public class ResParkApply extends ResBase<Object> {
}
