package com.galremex.auto.model;

import java.io.Serializable;

/**
 * 标签
 */
public class M_Label implements Serializable {

}
