package com.eldero.android.utils;

import com.alibaba.fastjson.JSONObject;
import com.eldero.android.bean.InfoBean;

/**
 * Maps one fastjson list item onto an InfoBean field by field.
 */
public class InfoListParser {

    /**
     * 生成InfoBean对象
     */
    public static InfoBean parserInfodetail(JSONObject o) {
        // Keys absent from the JSON are left null in the bean, except titlesubtext and imageurl,
        // which become empty strings.
        InfoBean infoEntity = new InfoBean();
        infoEntity.setInfotitle(o.F("titletext"));
        infoEntity.setInfoId(o.F("titleid"));
        infoEntity.setResourceId(o.F("resourceid"));
        infoEntity.setTime(o.F("time"));
        String subtext = o.F("titlesubtext");
        // Removes every space, not just leading and trailing ones; a missing subtext becomes "".
        subtext = subtext == null ? "" : subtext.replaceAll(" ", "");//subtext去空格
        infoEntity.setTitleSubtext(subtext);
        infoEntity.setSource(o.F("source"));
        // orderid, topid, commentcount and iscomment are read with C while the other keys are read
        // with F.
        infoEntity.setOrderId(o.C("orderid"));
        String imageurl = o.F("imageurl");
        if (imageurl != null) {
            // Swaps every "_source" in the URL for "_middle", so "a_source.jpg" becomes
            // "a_middle.jpg".
            imageurl = imageurl.replaceAll("_source", "_middle");//使用中图大小
        } else {
            imageurl = "";
        }
        infoEntity.setImageurl(imageurl);
        infoEntity.setUrl(o.F("url"));
        infoEntity.setTopId(o.C("topid"));
        infoEntity.setPoiLocation(o.F("poilocation"));
        infoEntity.setPoitype(o.F("poitype"));
        infoEntity.setAddress(o.F("address"));
        infoEntity.setInfoType(o.F("infoType"));
        infoEntity.setListType(o.F("listtype"));
        infoEntity.setZtid(o.F("ztid"));
        infoEntity.setZname(o.F("zname"));
        infoEntity.setCommentcount(o.C("commentcount"));
        infoEntity.setIscomment(o.C("iscomment"));
        infoEntity.setAudiotime(o.F("audiotime"));
        infoEntity.setAudiourl(o.F("audiourl"));
        infoEntity.setTagname(o.F("tagname"));
        infoEntity.setTagcolor(o.F("tagcolor"));

        return infoEntity;
    }
}
