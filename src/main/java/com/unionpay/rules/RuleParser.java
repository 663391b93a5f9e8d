/*
 * Fills a PayInfo from a server JSON object with card, user-info and rule fields, and reports 0
 * when the data is usable and 2 when it is not.
 */
package com.unionpay.rules;

import com.unionpay.mpay.utils.JsonUtils;
import com.unionpay.uppay.PayInfo;

import org.json.JSONObject;

public final class RuleParser {
    public static int parseUserInfo(PayInfo payInfo, JSONObject json) {
        // A missing object still goes through the field reads; only the result reports it
        int result = json == null ? 2 : 0;
        payInfo.userCards = JsonUtils.getList(json, "user_cards");
        payInfo.userInfo = JsonUtils.getArray(json, "user_info");
        payInfo.rules = JsonUtils.getArray(json, "rules");
        payInfo.serviceUrl = JsonUtils.getValue(json, "service_url");
        payInfo.bindUrl = JsonUtils.getValue(json, "bind_url");
        return result;
    }

    public static int parseRules(PayInfo payInfo, JSONObject json) {
        payInfo.rules = JsonUtils.getArray(json, "rules");
        payInfo.entrustRules = JsonUtils.getArray(json, "entrust_rules");
        payInfo.verifyFlag = JsonUtils.getString(json, "verify_flag");
        payInfo.entrustFlag = JsonUtils.getString(json, "entrust_flag");
        String failContinue = JsonUtils.getString(json, "fail_continue");
        // Only the string "0" sets failContinue; any other value or a missing key leaves the field
        // as it was.
        if (failContinue != null && failContinue.equalsIgnoreCase("0")) {
            payInfo.failContinue = true;
        }
        // Returns 2 only when both rule arrays are null or empty; for example, an empty rules
        // array with a one-entry entrust_rules gives 0.
        return payInfo.rules == null || payInfo.rules.length() <= 0 ? (payInfo.entrustRules == null || payInfo.entrustRules.length() <= 0) ? 2 : 0 : 0;
    }
}
