/*
 * Holds a list of M_Rights entries, the same type APIM_RightsInfo uses for a single right. Per the
 * sample, each entry also has an area, a count, dates, an image, a remark and a 0/1 valid status.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Rights;

import java.util.List;

public class APIM_RightsList extends M_AutoResult {

    /*
    rightsList[{
        "rightsID":"权益ID",
        "rightTypeID":"权益类ID",
        "businessID":"城市合伙人ID，“”则为选于所有商家",
        "applicableArea":"适用城市",
        "rightsName":"优惠券名称",
        "rightsNumber":"优惠券数量",
        "startTime":"开始时间",
        "endTime":"截止日期",
        "imgUrl":"图片路径",
        "remark":"备注",
        "validStatus":"0/1"
    }]
     */

    private List<M_Rights> rightsList;

    public List<M_Rights> getRightsList() {
        return rightsList;
    }

    public void setRightsList(List<M_Rights> rightsList) {
        this.rightsList = rightsList;
    }
}
