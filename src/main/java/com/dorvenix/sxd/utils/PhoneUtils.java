/*
 * Validates a mainland mobile number by matching the whole string against an 11-digit pattern.
 */
package com.dorvenix.sxd.utils;

import java.util.regex.Pattern;

public class PhoneUtils {

    /**
     * 大陆手机号：1 开头，第二位 3-9，共 11 位
     */
    public static boolean isChinaPhoneLegal(String phone) {
        return Pattern.matches("^1[3-9]\\d{9}$", phone);
    }
}
