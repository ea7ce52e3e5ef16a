/*
 * The constructor copies the resultStatus and result entries into fields. A null map or a missing
 * key leaves the field null, and the getters return the fields unchanged.
 */
package com.tordanix.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * Reads the map returned by PayTask.payV2: resultStatus ("9000" = paid) and result.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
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
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
