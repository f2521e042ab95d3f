/*
 * Holds the cashier's result string, which nbcbHandler passes on as resultStatus.
 */
package com.dorvenix.sxd.bean;

public class NbcbPayResult {

    public String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
