/*
 * Pairs a tag name with its list of M_Package entries through plain getters and setters. The list
 * is kept by reference, so getPackageList returns the very list passed to setPackageList.
 */
package com.galremex.auto.model;

import java.io.Serializable;
import java.util.List;

/**
 * Describe: 标签
 */

public class M_Tag implements Serializable {
    /**
     * 标签名称
     */
    private String name;

    /**
     * 该标签类型下对应的套餐包列表
     */
    private List<M_Package> packageList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<M_Package> getPackageList() {
        return packageList;
    }

    public void setPackageList(List<M_Package> packageList) {
        this.packageList = packageList;
    }
}
