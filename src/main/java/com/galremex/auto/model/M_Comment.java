package com.galremex.auto.model;

import java.io.Serializable;

/**
 * 门店评价
 */
public class M_Comment implements Serializable {

}
