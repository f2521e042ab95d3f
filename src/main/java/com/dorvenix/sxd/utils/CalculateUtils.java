/*
 * Does arithmetic on doubles through BigDecimal.valueOf, which uses the double's shortest decimal
 * string, so add(0.1, 0.2) gives 0.3. Results come back as doubles, or as strings for display.
 */
package com.dorvenix.sxd.utils;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * 金额计算，用 BigDecimal 避免 double 的精度误差
 */
public class CalculateUtils {

    public static double add(double v1, double v2) {
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    /**
     * 除法，结果保留 scale 位小数（四舍五入）；scale 为负数时不做舍入
     */
    public static double div(double v1, double v2, int scale) {
        if (scale < 0) {
            // Without a scale, the result keeps 16 significant digits; 1 divided by 3 gives
            // 0.3333333333333333. Division by zero throws ArithmeticException in both branches.
            return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), MathContext.DECIMAL64).doubleValue();
        }
        // For example, div(2, 3, 2) gives 0.67.
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 按 roundingMode 保留 scale 位小数
     */
    public static String round(double v, int scale, int roundingMode) {
        // toPlainString avoids exponent form; round(1e-7, 8, ROUND_HALF_UP) gives "0.00000010".
        return BigDecimal.valueOf(v).setScale(scale, roundingMode).toPlainString();
    }

    /**
     * 金额保留两位小数，例如 12.5 显示为 12.50
     */
    public static String roundMoney(double v) {
        return round(v, 2, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 去掉末尾的 0，例如 2.50 显示为 2.5，3.0 显示为 3
     */
    public static String killling(double v) {
        // valueOf(100.0) strips to 1E+2, but toPlainString still prints "100".
        return BigDecimal.valueOf(v).stripTrailingZeros().toPlainString();
    }
}
