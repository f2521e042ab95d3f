/*
 * Holds a payment response as three nested beans: the top level carries an int status and two text
 * fields, its result points to a ResultBean with order id, code and total, and that points to a
 * QbPayMsgBean of auth strings. There is no logic, since each getter returns its public field and
 * each setter overwrites it. Fields can be used directly or through accessors with the same
 * effect, and nothing is checked or defaulted beyond Java's own defaults.
 */
package com.dorvenix.sxd.bean.shoppingcart;

public class NbcbWalletPayBeanData {

    /**
     * message and msg are separate fields, each set on its own, and neither copies the other.
     */
    public String message;
    /**
     * result stays null until set, so a chain such as getResult().getQbPayMsg() needs a null check
     * at each level.
     */
    public ResultBean result;
    /**
     * An unset status reads as 0, which looks the same as an explicit 0.
     */
    public int status;
    public String msg;

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class ResultBean {

        public QbPayMsgBean qbPayMsg;
        public int id;
        public String orderCode;
        /**
         * The total is a double, so sums like 0.1 + 0.2 are not exact and should be rounded before
         * display.
         */
        public double sumPrice;

        public QbPayMsgBean getQbPayMsg() {
            return qbPayMsg;
        }

        public int getId() {
            return id;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public double getSumPrice() {
            return sumPrice;
        }

        public void setQbPayMsg(QbPayMsgBean qbPayMsg) {
            this.qbPayMsg = qbPayMsg;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public void setSumPrice(double sumPrice) {
            this.sumPrice = sumPrice;
        }

        /**
         * This nested static class can be created without any ResultBean instance.
         */
        public static class QbPayMsgBean {

            public String nbcbAuthUrl;
            /**
             * STATUS is a String here, unlike the int status at the top level, and its accessors
             * keep the upper-case name as getSTATUS and setSTATUS.
             */
            public String STATUS;
            public String authToken;
            public String authUrl;
            public String MSG;

            public String getNbcbAuthUrl() {
                return nbcbAuthUrl;
            }

            public String getSTATUS() {
                return STATUS;
            }

            public String getAuthToken() {
                return authToken;
            }

            public String getAuthUrl() {
                return authUrl;
            }

            public String getMSG() {
                return MSG;
            }

            public void setNbcbAuthUrl(String nbcbAuthUrl) {
                this.nbcbAuthUrl = nbcbAuthUrl;
            }

            public void setSTATUS(String STATUS) {
                this.STATUS = STATUS;
            }

            public void setAuthToken(String authToken) {
                this.authToken = authToken;
            }

            public void setAuthUrl(String authUrl) {
                this.authUrl = authUrl;
            }

            public void setMSG(String MSG) {
                this.MSG = MSG;
            }
        }
    }
}
