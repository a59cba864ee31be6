/*
 * Keeps the exercise flow's data in the shared Pdu store under the l object's exer node, so the
 * answer, explanation and result pages can pass it between one another. A lazily created singleton
 * offers paired setters and getters for the raw response (rtData) and the question list
 * (questionsData). Every getter and setter first runs check, which seeds exer with empty rtData
 * and questionsData when the exer lookup returns an empty string.
 */
package com.drasavio.futures.units.exer_doexercise.model;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.utils.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 从做题页面到解析页面或者结果页面以及相关回退过程的相关数据操作
 */
public class ExerDataUtil {

    public static String TAG = "ExerDataUtil";

    private String exerEue = "l.exer"; // 做题eue标识字段

    /**
     * Replaced by a fresh read of l on every access, so it holds nothing from one call to the
     * next.
     */
    private JSONObject lJsonObj;

    private static ExerDataUtil exer;

    // 懒汉单例模式
    private ExerDataUtil() {
        // Runs once at creation so the exer node is seeded before its first use.
        check();
    }

    public static ExerDataUtil getInstance() {
        // The outer test skips locking once the instance exists. The inner test stops two threads
        // that both saw null from each creating an instance.
        if (exer == null) { // 双重检查的单例模式
            synchronized (ExerDataUtil.class) {
                if (exer == null) {
                    exer = new ExerDataUtil();
                }
            }
        }
        return exer;
    }

    /**
     * 获取pdu中存的做题模块数据
     *
     * @return JSONObject
     */
    private JSONObject getLocalObj() {
        lJsonObj = Pdu.dp.getJsonObject("l");
        return lJsonObj;
    }

    /**
     * 获取做题时接口返回的真实数据
     *
     * @return JSONObject类型的数据
     */
    public JSONObject getRtData() {
        check();
        lJsonObj = getLocalObj();
        JSONObject lDataObj = lJsonObj.getJSONObject("exer");
        return lDataObj.getJSONObject("rtData");
    }

    /**
     * 获取从做题到解析页返回时的问题数据集合
     *
     * @return String类型的Json数据，里面包含问题集合数据
     */
    public  String getQuestionData() {
        check();
        lJsonObj = getLocalObj();
        JSONObject lDataObj = lJsonObj.getJSONObject("exer");

        // questionsData must hold a JSON array at this point; it is serialized back to a string
        // for the caller.
        return lDataObj.getJSONArray("questionsData").toJSONString();
    }

    /**
     * 缓存做题时接口返回的数据
     *
     * @param rtData 接口返回的数据
     */
    public void setRtData(String rtData) {
        check();
        Pdu.dp.set(exerEue + ".rtData", rtData);
    }

    /**
     * 缓存做题页面数据
     *
     * @param questionsData 问题集合的数据对象
     */
    public void setQuestionData(String questionsData) {
        check();
        Pdu.dp.set(exerEue + ".questionsData", questionsData);
    }

    /**
     * 清除缓存的接口返回数据
     */
    public void clear() {
        // Resets only rtData and skips check; questionsData keeps its value.
        Pdu.dp.set(exerEue + ".rtData", "");
    }

    /**
     * 数据的合法性校验，检测pdu存放的数据是否合法
     */
    public void check() {
        lJsonObj = Pdu.dp.getJsonObject("l");
        String exer = JsonUtil.getJsonData(lJsonObj, "exer");
        // 初始化存放做题的数据对象
        if (exer.equals("")) {
            // Both keys start as empty strings, so the reads above find an exer node with both
            // keys present.
            Map<String, Object> map = new HashMap<>();
            map.put("rtData", "");
            map.put("questionsData", "");
            Pdu.dp.set(exerEue, new JSONObject(map));
        }
    }
}
