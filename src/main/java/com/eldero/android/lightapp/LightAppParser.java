/*
 * Builds a LightAppBean from a fastjson object by copying eight string keys into the matching
 * fields. The parser tags every bean it builds with mark "f".
 */
package com.eldero.android.lightapp;

import com.alibaba.fastjson.JSONObject;

public class LightAppParser {

    /**
     * 解析json为LightApp对象
     */
    public static LightAppBean parserLightApp(JSONObject json) {
        LightAppBean bean = new LightAppBean();
        // Every parsed bean gets the fixed mark "f", whatever the JSON holds.
        bean.setMark("f");
        // fastjson getString returns null for a missing key; a null json object throws here.
        bean.setAppid(json.getString("appid"));
        bean.setAppname(json.getString("appname"));
        bean.setUrl(json.getString("url"));
        bean.setIconpath(json.getString("iconpath"));
        bean.setLightapptype(json.getString("lightapptype"));
        bean.setHudongtype(json.getString("hudongtype"));
        bean.setIsshowtopview(json.getString("isshowtopview"));
        bean.setIsopen(json.getString("isopen"));
        return bean;
    }
}
