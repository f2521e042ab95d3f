/*
 * Holds a payment response: an int status, two message strings and a result with an order id,
 * order code, total and a nested block of payment request details. Every value is kept as given;
 * no method parses amounts or dates, builds a request or checks status, so all of that falls to
 * the calling code.
 */
package com.dorvenix.sxd.bean.shoppingcart;

public class NbcbPayBeanData {

    /**
     * A primitive int that reads as 0 when unset.
     */
    public int    status;
    /**
     * message and msg are independent fields with no fallback between them.
     */
    public String message;
    public String msg;
    public ResultBean result;

    public String getMessage() {
        return message;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class ResultBean {

        public int          id;
        public String       orderCode;
        /**
         * A String here, while the fill-order summary uses a double. Double.parseDouble throws
         * NullPointerException on null and NumberFormatException on non-numeric text.
         */
        public String       sumPrice;
        /**
         * Null until set, so reading payment details needs a null check at this level as well as
         * on result.
         */
        public NbcbPayMsgBean nbcbPayMsg;

        public int getId() {
            return id;
        }

        public NbcbPayMsgBean getNbcbPayMsg() {
            return nbcbPayMsg;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public String getSumPrice() {
            return sumPrice;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNbcbPayMsg(NbcbPayMsgBean nbcbPayMsg) {
            this.nbcbPayMsg = nbcbPayMsg;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public void setSumPrice(String sumPrice) {
            this.sumPrice = sumPrice;
        }

        /**
         * Every field is a String and none is parsed or checked, so amounts and timestamps come
         * back exactly as received.
         */
        public static class NbcbPayMsgBean {

            public String transApplyToken;
            public String applyStatus;
            public String merApplyDateTime;
            /**
             * The page address and redirect parameters are raw strings; nothing here combines or
             * encodes them.
             */
            public String gwPayPageUrl;
            /**
             * The amount as text, separate from the outer sumPrice; nothing checks that the two
             * agree.
             */
            public String transAmt;
            /**
             * Both date-time fields are unparsed text in whatever format the sender uses.
             */
            public String transApplyDateTime;
            public String orderDesc;
            public String merApplySeqNo;
            /**
             * A separate msg from the outer response's msg; setting one leaves the other
             * unchanged.
             */
            public String msg;
            public String gwRedirectParams;

            public String getApplyStatus() {
                return applyStatus;
            }

            public String getGwPayPageUrl() {
                return gwPayPageUrl;
            }

            public String getGwRedirectParams() {
                return gwRedirectParams;
            }

            public String getMerApplyDateTime() {
                return merApplyDateTime;
            }

            public String getMerApplySeqNo() {
                return merApplySeqNo;
            }

            public String getMsg() {
                return msg;
            }

            public String getOrderDesc() {
                return orderDesc;
            }

            public String getTransAmt() {
                return transAmt;
            }

            public String getTransApplyDateTime() {
                return transApplyDateTime;
            }

            public String getTransApplyToken() {
                return transApplyToken;
            }

            public void setApplyStatus(String applyStatus) {
                this.applyStatus = applyStatus;
            }

            public void setGwPayPageUrl(String gwPayPageUrl) {
                this.gwPayPageUrl = gwPayPageUrl;
            }

            public void setGwRedirectParams(String gwRedirectParams) {
                this.gwRedirectParams = gwRedirectParams;
            }

            public void setMerApplyDateTime(String merApplyDateTime) {
                this.merApplyDateTime = merApplyDateTime;
            }

            public void setMerApplySeqNo(String merApplySeqNo) {
                this.merApplySeqNo = merApplySeqNo;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public void setOrderDesc(String orderDesc) {
                this.orderDesc = orderDesc;
            }

            public void setTransAmt(String transAmt) {
                this.transAmt = transAmt;
            }

            public void setTransApplyDateTime(String transApplyDateTime) {
                this.transApplyDateTime = transApplyDateTime;
            }

            public void setTransApplyToken(String transApplyToken) {
                this.transApplyToken = transApplyToken;
            }
        }
    }
}
