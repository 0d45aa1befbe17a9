package com.galremex.auto.model;

import java.io.Serializable;

/**
 * 服务类型
 */
public class M_ServiceType implements Serializable {

}
