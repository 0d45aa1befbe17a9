/*
 * Wraps one M_Member under the name member, next to whatever M_AutoResult adds; getMember returns
 * null until setMember has been called.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Member;

public class APIM_Member extends M_AutoResult {

    /*
    "member":{
      "memberID":"650056b9ddc04cb5b382b41b98bd1555",
      "memberName":"",
      "memberTel":"",
      "memberType":"3",
      "needIntelligence":"yes",
      "isValidCheck":"no"//是否需要验证码登录
    }
     */

    private M_Member member;

    public M_Member getMember() {
        return member;
    }

    public void setMember(M_Member member) {
        this.member = member;
    }
}
