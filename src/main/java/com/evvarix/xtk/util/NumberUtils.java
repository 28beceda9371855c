package com.evvarix.xtk.util;

import java.math.BigDecimal;

/**
 * 数字格式化
 */
public class NumberUtils {

    /**
     * 保留两位小数（四舍五入），如 12.5 → "12.50"
     */
    public static String formatTo2Decimal(double number) {
        // Going through String.valueOf avoids the double's binary expansion, so 2.675 rounds to
        // 2.68 rather than 2.67.
        return new BigDecimal(String.valueOf(number)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
