/*
 * Maps one article JSON object from the server onto a new ArticleEntity, key by key, and renames
 * server keys such as titletext and titlecontent to the entity's title and content. A missing
 * string key leaves its field null, data itself must not be null, and the message field is not set
 * here.
 */
package com.eldero.android.article;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.TypeUtils;

public class ArticleParser {

    public ArticleEntity parserContent(JSONObject data) {
        ArticleEntity entity = new ArticleEntity();
        entity.setTitleId(data.getString("titleid"));
        entity.setTitle(data.getString("titletext"));
        entity.setSubtitle(data.getString("subtitle"));
        entity.setTime(data.getString("time"));
        entity.setSource(data.getString("source"));
        entity.setContent(data.getString("titlecontent"));
        entity.setTitleSubText(data.getString("titlesubtext"));
        entity.setUrl(data.getString("url"));
        entity.setDownUrl(data.getString("downurl"));
        entity.setCommentnum(data.getString("commentnum"));
        entity.setReadnum(data.getString("readnum"));
        entity.setPoitype(data.getString("poitype"));
        entity.setPoiLocation(data.getString("poilocation"));
        entity.setAddress(data.getString("address"));
        entity.setVisitcount(data.getString("visitcount"));
        // castToInt accepts either a number or a numeric string, so "1" and 1 both give 1.
        entity.setIsComment(TypeUtils.castToInt(data.get("iscomment")));
        return entity;
    }
}
