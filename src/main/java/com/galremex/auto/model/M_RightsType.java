/*
 * Groups a list of M_Rights under one numeric rights type, together with two display flags, expand
 * and showArrow. All four members are plain getters and setters with no logic.
 */
package com.galremex.auto.model;

import java.io.Serializable;
import java.util.List;

/**
 * Describe: 权益包类型
 */

public class M_RightsType implements Serializable {

    private int rightsType;         // 权益包类型（0：基础服务权益、1：普适性权益、2：电子流量卡、3：加油权益）
    /**
     * rightsList keeps the caller's list by reference and is null until set. Both boolean flags
     * start false.
     */
    private List<M_Rights> rightsList;
    private boolean expand;         // 是否展开
    private boolean showArrow;      // 是否显示箭头

    public int getRightsType() {
        return rightsType;
    }

    public void setRightsType(int rightsType) {
        this.rightsType = rightsType;
    }

    public List<M_Rights> getRightsList() {
        return rightsList;
    }

    public void setRightsList(List<M_Rights> rightsList) {
        this.rightsList = rightsList;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public boolean isShowArrow() {
        return showArrow;
    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }
}
