package com.dalrovel.common.util;

public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    // CJK characters count as 2
    public static int getLength(String s) {
        if (s == null) {
            return 0;
        }
        int len = 0;
        for (int i = 0; i < s.length(); i++) {
            len += s.charAt(i) > 0xff ? 2 : 1;
        }
        return len;
    }

    public static String sanitize(String s) {
        if (s == null) {
            return "";
        }
        return s.trim().replace("\n", " ").replace("\r", "");
    }

    public static String truncate(String s, int maxLen) {
        if (s == null || s.length() <= maxLen) {
            return s;
        }
        return s.substring(0, maxLen) + "...";
    }

    public static String formatNumber(int n) {
        return String.valueOf(n);
    }

    // numbers of at least digits figures get thousands separators
    public static String formatNumber(int n, int digits) {
        String s = String.valueOf(n);
        if (s.length() < digits) {
            return s;
        }
        return String.format("%,d", n);
    }

    public static String getRoleName(int roleType) {
        switch (roleType) {
        case 1:
            return "Captain";
        case 2:
            return "Mate";
        case 3:
            return "Sailor";
        default:
            return "";
        }
    }
}
