/*
 * Holds the list of member types, each an M_Membertype pairing a code with a name as in the
 * sample; the getter returns the stored list itself, or null before setMemberTypeList runs.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Membertype;

import java.util.List;

public class APIM_Membertypes extends M_AutoResult {

    /*
    "memberTypeList":[
      {
        "memberType":"1",
        "memberTypeName":"车主"
      },
      {
        "memberType":"3",
        "memberTypeName":"销售"
      }
    ]
     */

    private List<M_Membertype> memberTypeList;

    public List<M_Membertype> getMemberTypeList() {
        return memberTypeList;
    }

    public void setMemberTypeList(List<M_Membertype> memberTypeList) {
        this.memberTypeList = memberTypeList;
    }
}
