package com.galremex.auto.model;

import java.io.Serializable;

/**
 * 项目 / 商品
 */
public class M_Good implements Serializable {

}
