package com.melladex.yingpu.util;

public class StringUtil {

    /**
     * True for null, blank text or the text "null".
     */
    public static boolean isNullOrEmpty(String str) {
        return str == null || str.trim().length() == 0 || "null".equals(str);
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Keeps the first character of a name and masks the rest, e.g. "张三丰" gives "张**".
     */
    public static String copyXing(String name) {
        if (isNullOrEmpty(name)) {
            return "";
        }
        StringBuilder sb = new StringBuilder(name.substring(0, 1));
        for (int i = 1; i < name.length(); i++) {
            sb.append("*");
        }
        return sb.toString();
    }
}
