/*
 * Serializable, so CreateOrEditNewRemindActivity can receive it as an Intent extra. That screen
 * shows a time only when it is above 0.
 */
package com.belrebex.qoffice.biz.workbench.model.teamremind;

import java.io.Serializable;

/**
 * A team reminder: when to remind (-1: not set yet).
 */
public class TeamRemindVo implements Serializable {

    private long remindTime = -1;

    public long getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(long remindTime) {
        this.remindTime = remindTime;
    }
}
