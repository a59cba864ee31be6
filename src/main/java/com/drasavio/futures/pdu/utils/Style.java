/*
 * Holds the app's theme colours and font sizes, read from the JSON in the "c.style" config and the
 * "p.user.setting" preferences. A single lazily created instance parses both in its constructor
 * through reset, which also resolves each named colour into the public static int fields, so views
 * can read Style.gray1 and the like directly. color, fontsize and icon look values up by dotted
 * paths into the parsed style object, reparsing it if the field is null. Calling reset again
 * rereads both sources and overwrites the shared static colours.
 */
package com.drasavio.futures.pdu.utils;

import android.graphics.Color;
import android.text.TextUtils;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Style {
    private static Style style;

    /**
     * Parsed "c.style" object; the lookup root for colours, font sizes and icons.
     */
    private JSONObject cStyleJsonObj;
    /**
     * Parsed user preferences; supply the colour scheme name and the dynamic font size step.
     */
    private JSONObject pSettingJsonObj;
    /**
     * Scheme name from the "color" preference; it selects the branch of the style config that
     * color() reads.
     */
    private String colorWay;

    public String getColorWay() {
        return colorWay;
    }

    private Style() {
        reset();
    }

    /**
     * Double-checked creation: the first caller builds the instance, and the constructor's reset
     * fills the static colour fields before getInstance returns.
     */
    public static Style getInstance() {
        if (style == null) {
            synchronized (Style.class) {
                if (style == null) {
                    style = new Style();
                }
            }
        }
        return style;
    }

    private static final String THEMEA = "themeA";
    private static final String THEMEB = "themeB";
    private static final String THEMEC = "themeC";

    private static final String RED = "red";
    private static final String GREEN = "green";
    private static final String BLUE = "blue";
    private static final String YELLOW = "yellow";

    private static final String WHITE = "white";
    private static final String BLACK = "black";
    private static final String GRAY = "gray";


    /**
     * Resolved colour ints written by each reset; they hold 0 until the first instance has been
     * created.
     */
    public static int themeA1;
    public static int themeA2;
    public static int themeA3;
    public static int themeA5;

    public static int white1;
    public static int black1;

    public static int red1;
    public static int red2;
    public static int green1;
    public static int green2;
    public static int green3;
    public static int blue1;
    public static int blue2;
    public static int yellow1;

    public static int gray1;
    public static int gray2;
    public static int gray3;
    public static int gray4;
    public static int gray5;
    public static int gray6;
    public static int gray7;
    public static int gray8;

    public static int gray9;

    /**
     * Builds the path color.<scheme>.<theme>.<level>; with scheme s, theme "gray" and level 3 it
     * reads color.s.gray.3. An empty or absent entry falls back to "#333333", so reset's
     * Color.parseColor is never handed an empty string.
     */
    public String color(String theme, int level) {
        if (cStyleJsonObj == null) {
            String config_style = Pdu.dp.get("c.style");
            cStyleJsonObj = JsonUtil.toJSONObject(config_style);
        }
        if (pSettingJsonObj == null) {
            String preference_setting = Pdu.dp.get("p.user.setting");
            pSettingJsonObj = JsonUtil.toJSONObject(preference_setting);
        }

        String gradation = JsonUtil.getJsonData(cStyleJsonObj, "color." + colorWay + "." + theme + "." + level);

        if (!TextUtils.isEmpty(gradation)) {
            return gradation;
        }
        return "#333333";
    }


    /**
     * @param size   ：     配置中的字体大小 （为整数）
     * @param dynamic：    是否是动态设置字体大小
     */
    public int fontsize(int size, boolean dynamic) {
        // Returns 15 when the config has no entry for this size, and also when any step throws,
        // such as a missing "fontsize" or "android" object making the chained getJSONObject call
        // fail on null.
        try {
            if (cStyleJsonObj == null) {
                String config_style = Pdu.dp.get("c.style");
                cStyleJsonObj = JsonUtil.toJSONObject(config_style);
            }

            if (pSettingJsonObj == null) {
                String preference_setting = Pdu.dp.get("p.user.setting");
                pSettingJsonObj = JsonUtil.toJSONObject(preference_setting);
            }

            int fontsize = 15;
            if (!cStyleJsonObj.getJSONObject("fontsize").getJSONObject("android").containsKey(size + "")) {
                return fontsize;
            }
            // Dynamic sizes add the user's step offset to the base size: if fontsize.android."32"
            // is 18, the dynamicfontsize preference is 1 and dynamicfontsize.android."1" is 2, the
            // result is 20. fastjson's getIntValue reads an absent step entry as 0, which adds
            // nothing.
            if (dynamic) {
                int dynamicfontsize = pSettingJsonObj.getIntValue("dynamicfontsize");
                fontsize = cStyleJsonObj.getJSONObject("dynamicfontsize")
                        .getJSONObject("android")
                        .getIntValue(dynamicfontsize + "")
                        +
                        cStyleJsonObj.getJSONObject("fontsize")
                                .getJSONObject("android")
                                .getIntValue(size + "");
            } else {
                fontsize = cStyleJsonObj.getJSONObject("fontsize")
                        .getJSONObject("android")
                        .getIntValue(size + "");
            }
            return fontsize;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 15;
    }


    /**
     * 获取图标列表中的Unicode
     */
    public String icon(String unicode) {
        if (cStyleJsonObj == null) {
            cStyleJsonObj = Pdu.dp.getJsonObject("c.style");
        }
        return JsonUtil.getJsonData(cStyleJsonObj, "icon." + unicode);
    }

    /**
     * 递归解析所有图标
     */
    public String iconStr(String str) {
        if (cStyleJsonObj == null) {
            cStyleJsonObj = Pdu.dp.getJsonObject("c.style");
        }
        // The non-greedy match makes "{icon.a}x{icon.b}" yield two placeholders instead of one
        // spanning both.
        String Regex = "\\{icon\\..*?\\}";
        Pattern p = Pattern.compile(Regex);
        Matcher m = p.matcher(str);
        List<String> listRegex = new ArrayList();
        // Placeholders are collected first and replaced afterwards, so the matcher runs over the
        // unchanged original string.
        while (m.find()) {
            listRegex.add(m.group());
        }

        for (String rgx : listRegex) {
            // Drops the six-character prefix "{icon." and the closing brace: "{icon.home}" becomes
            // "home".
            String icon = rgx.substring(6, rgx.length() - 1);
            // String.replace swaps every occurrence, so a placeholder that appears twice is fully
            // replaced on its first pass.
            str = str.replace(rgx, icon(icon));
        }
        // A substituted value may itself contain placeholders; the method recurses until none
        // remain.
        if (p.matcher(str).find()) {
            str = iconStr(str);
        }
        return str;
    }

    /**
     * 重置Style配置
     */
    public void reset() {
        // Rereads both sources unconditionally, unlike the lazy null checks elsewhere, so changed
        // config or settings take effect.
        String config_style = Pdu.dp.get("c.style");
        String preference_setting = Pdu.dp.get("p.user.setting");
        cStyleJsonObj = JsonUtil.toJSONObject(config_style);
        pSettingJsonObj = JsonUtil.toJSONObject(preference_setting);
        // colorWay has to be set before the color() calls below, since it forms the second segment
        // of every colour path.
        colorWay = JsonUtil.getJsonData(pSettingJsonObj, "color");

        themeA1 = Color.parseColor(color(THEMEA, 1));
        themeA2 = Color.parseColor(color(THEMEA, 2));
        themeA3 = Color.parseColor(color(THEMEA, 3));
        themeA5 = Color.parseColor(color(THEMEA, 5));

        white1 = Color.parseColor(color(WHITE, 1));
        black1 = Color.parseColor(color(BLACK, 1));

        red1 = Color.parseColor(color(RED, 1));
        red2 = Color.parseColor(color(RED, 2));

        green1 = Color.parseColor(color(GREEN, 1));
        green2 = Color.parseColor(color(GREEN, 2));
        green3 = Color.parseColor(color(GREEN, 3));

        blue1 = Color.parseColor(color(BLUE, 1));
        blue2 = Color.parseColor(color(BLUE, 2));

        yellow1 = Color.parseColor(color(YELLOW, 1));

        gray1 = Color.parseColor(color(GRAY, 1));
        gray2 = Color.parseColor(color(GRAY, 2));
        gray3 = Color.parseColor(color(GRAY, 3));
        gray4 = Color.parseColor(color(GRAY, 4));
        gray5 = Color.parseColor(color(GRAY, 5));
        gray6 = Color.parseColor(color(GRAY, 6));
        gray7 = Color.parseColor(color(GRAY, 7));
        gray8 = Color.parseColor(color(GRAY, 8));
        gray9 = Color.parseColor(color(GRAY, 9));


    }


}
