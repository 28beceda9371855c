package com.evvarix.xtk.util;

import android.util.Base64;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串常用工具
 */
public final class StringUtility {

    /**
     * 去掉字符串的空格,以及换行和制表符
     *
     * @param str
     */
    public static String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            // Removes every whitespace character, including spaces, tabs, CR and LF. Null input
            // gives "".
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }



    /**
     * 格式化文字超过几个字加...
     *
     * @param sourceStr 要截取的字符串
     * @param length    表示从0-length个字符截取包括第length个,不超过长度时返回原String
     * @return
     */
    public static String formatLongStr(String sourceStr, int length) {
        //若没有传递正确参数则默认
        if (length <= 0) {
            // A length of zero or less falls back to 8. For example, "hello,world" with length 6
            // becomes "hello," and then "hello...".
            length = 8;
        }
        if (sourceStr != null) {
            if (sourceStr.length() > length) {
                sourceStr = sourceStr.substring(0, length);
                // A trailing comma is dropped so the result never ends in ",...".
                char mId = sourceStr.charAt(length - 1);
                if (mId == ',') {
                    sourceStr = sourceStr.substring(0, length - 1);
                }
                sourceStr = sourceStr + "...";
            }
        }
        return sourceStr;
    }

    /**
     * 全角转半角
     *
     * @param input String.
     * @return 半角字符串.
     */
    public static String ToDBC(String input) {
        // Input must not be null.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // Full-width space (12288) becomes an ASCII space, and CR becomes LF.
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] == 13) {
                c[i] = (char) 10;
                continue;
            }
            // Full-width characters 65281..65374 are shifted down by 65248 into ASCII 33..126, so
            // 65281 becomes '!'.
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }


    public static String encodeBase64(final String content) {
        // Returns null for blank input or when encoding fails.
        String result = null;
        if (!isBlank(content)) {
            try {
                byte[] temp = content.getBytes("UTF-8");
                if (temp != null) {
                    result = Base64.encodeToString(temp, Base64.DEFAULT);
                }
                if (result != null) {
                    // Base64.DEFAULT breaks long output into lines, and those line breaks are
                    // removed to give a single line.
                    result = result.replaceAll("\n", "");
                }
            } catch (Exception e) {
            }
        }
        return result;
    }


    /**
     * Converts a blank string into <code>null</code>.
     *
     * @param source String which may be <code>null</code>.
     * @return Original string or <code>null</code> if source seems to be a null-string.
     */
    public static String emptyToNull(final String source) {
        return isBlank(source) ? null : source;
    }

    /**
     * Converts a <code>null</code> String into an empty string.
     *
     * @param source String which may be <code>null</code>.
     * @return Original string or empty string if source seems to be a null-string.
     */
    public static String nullToEmpty(final String source) {
        return source == null ? "" : source;
    }

    /**
     * 获取字符长度：中文为两个字长度
     *
     * @param s
     * @return
     */
    public static int getLengthByCharacter(final String s) {
        // Every char above 0xFF counts as two, so "a中" has length 3. Null input throws.
        return s.replaceAll("[^\\x00-\\xff]", "**").length();
    }

    /**
     * 截取字符，中文为两个字符
     *
     * @param s 原字符串
     * @param len 需要截取的字符长度
     * @return 截取后的字符串
     */
    public static String substringByCharacter(final String s, int len) {
        if (s == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        int length = 0;
        for (char c : s.toCharArray()) {
            // Chars up to 0xFF count as one unit and others as two. A char that would exceed len
            // is left out, so "a中b" with len 2 gives "a".
            if ((c & 0x0000ffff) >= 0 && (c & 0x0000ffff) <= 0x000000ff) {
                length += 1;
            } else {
                length += 2;
            }
            if (length > len) {
                break;
            }
            sb.append(c);
        }
        return sb.toString();
    }


    /**
     * True for null, empty, or whitespace-only input.
     */
    static boolean isBlank(final CharSequence cs) {
        int strLen;
        if (cs == null || (strLen = cs.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if (Character.isWhitespace(cs.charAt(i)) == false) {
                return false;
            }
        }
        return true;
    }

    static boolean isNotBlank(final CharSequence cs) {
        return !StringUtility.isBlank(cs);
    }

    static boolean isEmpty(final CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

}
