/*
 * Response model with two independent M_BusinessMember lists on top of M_AutoResult. Each list has
 * its own getter and setter, and either may be null.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_BusinessMember;

import java.util.List;

/**
 * Desc 商家成员
 */
public class APIM_BusinessMemberList extends M_AutoResult {

    private List<M_BusinessMember> memberList;
    /**
     * This list is separate from memberList, and setting one list leaves the other unchanged.
     */
    private List<M_BusinessMember> chooseBusinessList;

    public List<M_BusinessMember> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<M_BusinessMember> memberList) {
        this.memberList = memberList;
    }

    public List<M_BusinessMember> getChooseBusinessList() {
        return chooseBusinessList;
    }

    public void setChooseBusinessList(List<M_BusinessMember> chooseBusinessList) {
        this.chooseBusinessList = chooseBusinessList;
    }
}
