package com.dorvenix.sxd.bean.zfbapi;

import java.util.Map;

/**
 * The result map of an Alipay payment: resultStatus ("9000" when paid) and result.
 */
public class PayResult {

    public String resultStatus;
    public String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
