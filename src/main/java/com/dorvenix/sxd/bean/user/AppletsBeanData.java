/*
 * Holds a nested record of word and icon strings. It has no setters, so values are written through
 * the public fields.
 */
package com.dorvenix.sxd.bean.user;

public class AppletsBeanData {

    public static class ResultBean {

        public String word;
        public String icon;

        public String getWord() {
            return word;
        }

        public String getIcon() {
            return icon;
        }
    }
}
