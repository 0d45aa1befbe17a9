package com.mellevio.cadrepark.library.net.data;

/**
 * Reply of 周边停车场 (GIS); data is kept as the JSON tree the cloud sent and passed on as JSON.
 */
public class ResParking extends ResBase<Object> {
}
