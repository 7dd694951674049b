/*
 * Converts database rows to list models one by one, keeping their order; the enum's single
 * constant serves as the shared instance.
 */
package com.belrebex.qoffice.biz.im.model.mapper;

import com.belrebex.base.core.db.entity.DealMessage;
import com.belrebex.qoffice.biz.im.model.DealMessageVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stored messages to the models the screens show.
 */
public enum MessageMapper {
    INSTANCE;

    public List<DealMessageVo> dealDbListToVo(List<DealMessage> list) {
        // Builds a new list on each call with selected left false; a null list throws.
        List<DealMessageVo> result = new ArrayList<>();
        for (DealMessage message : list) {
            DealMessageVo vo = new DealMessageVo();
            vo.mid = message.getMid();
            vo.title = message.getTitle();
            vo.content = message.getContent();
            vo.sendTime = message.getSendTime();
            result.add(vo);
        }
        return result;
    }
}
