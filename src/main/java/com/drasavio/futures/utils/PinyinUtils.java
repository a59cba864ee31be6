package com.drasavio.futures.utils;

import java.text.Collator;
import java.util.Locale;

/**
 * Pinyin initials for sorting Chinese names by letter. No pinyin dictionary is bundled: the
 * Chinese collator orders common (GB2312 level-1) characters by pinyin, so each character is
 * placed after the first character of its letter's block. Rarer characters, which the collator
 * does not order by pinyin, are kept as they are and so sort under "#".
 */
public class PinyinUtils {
    private static final String LETTERS = "abcdefghjklmnopqrstwxyz";
    /**
     * The first character of each letter's block, in the order of LETTERS (no i, u or v).
     */
    private static final String[] BOUNDARIES = {"阿", "芭", "擦", "搭", "蛾", "发", "噶", "哈",
            "击", "喀", "垃", "妈", "拿", "哦", "啪", "期", "然", "撒", "塌", "挖", "昔", "压", "匝"};
    /**
     * The last character of the "z" block; the collator puts rarer characters after it.
     */
    private static final String LAST = "座";
    /**
     * Characters whose usual reading in names differs from the collator's, e.g. 重庆.
     */
    private static final String POLYPHONES = "重c";

    private static final Collator COLLATOR = Collator.getInstance(Locale.CHINA);

    /**
     * Returns one lower-case initial per Chinese character, e.g. "北京大学" gives "bjdx"; other
     * characters are kept, with Latin letters in lower case.
     */
    public static String getPingYin(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            char initial = c >= '\u4e00' && c <= '\u9fa5' ? initialOf(c) : 0;
            builder.append(initial != 0 ? initial : Character.toLowerCase(c));
        }
        return builder.toString();
    }

    /**
     * Synchronized because a Collator is not thread-safe.
     */
    private static synchronized char initialOf(char c) {
        int p = POLYPHONES.indexOf(c);
        if (p >= 0 && p % 2 == 0) {
            return POLYPHONES.charAt(p + 1);
        }
        String s = String.valueOf(c);
        if (COLLATOR.compare(s, BOUNDARIES[0]) < 0 || COLLATOR.compare(s, LAST) > 0) {
            return 0;
        }
        for (int i = BOUNDARIES.length - 1; i >= 0; i--) {
            if (COLLATOR.compare(s, BOUNDARIES[i]) >= 0) {
                return LETTERS.charAt(i);
            }
        }
        return 0;
    }
}
