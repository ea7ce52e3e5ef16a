/*
 * All parsing happens once in the constructor. A null map leaves all four fields null, and a map
 * without a result entry leaves the two codes null. The getters only return those fields.
 */
package com.tordanix.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * Reads the map returned by AuthTask: resultStatus and result, and from the result string
 * (key=value pairs joined by &) its result_code and auth_code.
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            }
        }
        if (result == null) {
            return;
        }
        // Matches each pair by prefix. For example, result_code="200" yields "200" with the quotes
        // when removeBrackets is false, and 200 when it is true. A later pair with the same key
        // overwrites an earlier one.
        for (String value : result.split("&")) {
            if (value.startsWith("result_code")) {
                resultCode = removeBrackets(getValue("result_code=", value), removeBrackets);
            } else if (value.startsWith("auth_code")) {
                authCode = removeBrackets(getValue("auth_code=", value), removeBrackets);
            }
        }
    }

    /**
     * Strips at most one quote at each end, and only when remove is true and str is non-empty.
     */
    private String removeBrackets(String str, boolean remove) {
        if (remove && !TextUtils.isEmpty(str)) {
            if (str.startsWith("\"")) {
                str = str.replaceFirst("\"", "");
            }
            if (str.endsWith("\"")) {
                str = str.substring(0, str.length() - 1);
            }
        }
        return str;
    }

    /**
     * Expects data to start with header and returns the rest of it.
     */
    private String getValue(String header, String data) {
        return data.substring(header.length());
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
