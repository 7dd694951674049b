/*
 * Builds an InfoBean from one fastjson object by copying each known key into its setter. Two
 * strings are tidied on the way: the subtitle and the image URL.
 */
package com.eldero.android.utils;

import com.alibaba.fastjson.JSONObject;
import com.eldero.android.bean.InfoBean;

public class InfoListParser {

    /**
     * 生成InfoBean对象
     */
    public static InfoBean parserInfodetail(JSONObject o) {
        // o must be non-null, because every line below calls a getter on it.
        InfoBean infoEntity = new InfoBean();
        infoEntity.setInfotitle(o.getString("titletext"));
        infoEntity.setInfoId(o.getString("titleid"));
        infoEntity.setResourceId(o.getString("resourceid"));
        infoEntity.setTime(o.getString("time"));
        String subtext = o.getString("titlesubtext");
        // Only the plain space character is removed, so "a b c" becomes "abc", while tabs and
        // newlines stay. A missing subtitle becomes "".
        subtext = subtext == null ? "" : subtext.replaceAll(" ", "");//subtext去空格
        infoEntity.setTitleSubtext(subtext);
        infoEntity.setSource(o.getString("source"));
        // orderid, topid, commentcount and iscomment are read as ints (0 when absent); the other
        // keys as strings.
        infoEntity.setOrderId(o.getIntValue("orderid"));
        String imageurl = o.getString("imageurl");
        if (imageurl != null) {
            // Every "_source" in the URL is replaced, so "x_source.jpg" becomes "x_middle.jpg". A
            // missing URL becomes "" rather than null.
            imageurl = imageurl.replaceAll("_source", "_middle");//使用中图大小
        } else {
            imageurl = "";
        }
        infoEntity.setImageurl(imageurl);
        infoEntity.setUrl(o.getString("url"));
        infoEntity.setTopId(o.getIntValue("topid"));
        infoEntity.setPoiLocation(o.getString("poilocation"));
        infoEntity.setPoitype(o.getString("poitype"));
        infoEntity.setAddress(o.getString("address"));
        // Keys are case-sensitive, so this one must arrive as camel-case "infoType", unlike the
        // all-lowercase keys around it.
        infoEntity.setInfoType(o.getString("infoType"));
        infoEntity.setListType(o.getString("listtype"));
        infoEntity.setZtid(o.getString("ztid"));
        infoEntity.setZname(o.getString("zname"));
        infoEntity.setCommentcount(o.getIntValue("commentcount"));
        infoEntity.setIscomment(o.getIntValue("iscomment"));
        infoEntity.setAudiotime(o.getString("audiotime"));
        infoEntity.setAudiourl(o.getString("audiourl"));
        infoEntity.setTagname(o.getString("tagname"));
        infoEntity.setTagcolor(o.getString("tagcolor"));

        return infoEntity;
    }
}
