/*
 * Rounds a decimal string to two places, half up, and returns it as text.
 */
package com.melladex.yingpu.util;

import java.math.BigDecimal;

public class NumberUtil {
    public static String money(String money){
       // For example, "2.345" becomes "2.35" and "7" becomes "7.00"; text that is not a number
       // throws NumberFormatException.
       BigDecimal b = new BigDecimal(money).setScale(2,BigDecimal.ROUND_HALF_UP);
        return b.toString();
    }
}
