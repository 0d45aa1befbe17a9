package com.galremex.park.model;

import com.galremex.park.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * A system message pushed over XMPP. The body is a JSON object: content (text shown),
 * typeChild (kind of message) and infoID (ID of the order/bill/withdraw/lease it is about).
 * Plain text bodies are shown as they are.
 */
public class M_MsgContent implements Serializable {
    private String content;
    private String typeChild = "";
    private String infoID;

    public M_MsgContent(String msg) {
        if (msg == null) {
            content = "";
            return;
        }
        try {
            JSONObject json = new JSONObject(msg);
            content = json.optString("content", "");
            typeChild = json.optString("typeChild", "");
            infoID = json.optString("infoID", json.optString("InfoID", ""));
        } catch (JSONException e) {
            content = msg;
        }
    }

    public String getContent() {
        return content;
    }

    public String getTypeChild() {
        return typeChild;
    }

    public String getInfoID() {
        return infoID;
    }

    /**
     * true when the message opens a detail screen (consumption, split bill, withdraw, lease,
     * pay for another).
     */
    public boolean isChange() {
        switch (typeChild) {
            case "14":
            case "31":
            case "32":
            case "502":
            case "52":
            case "82":
            case "601":
            case "33":
                return true;
            default:
                return false;
        }
    }

    /**
     * Icon of the row: a bill for messages about an order, the message icon otherwise.
     */
    public int getPicID() {
        return isChange() ? R.mipmap.bill : R.mipmap.icon_msg_yes;
    }
}
