/*
 * An immutable holiday entry: a name, a description and a time value, all fixed at construction.
 */
package com.belrebex.qoffice.biz.workbench.model.holiday;

/**
 * A holiday of the workbench's holiday reminders.
 */
public class HolidayVo {

    private final String holidayName;
    private final String holidayDesc;
    private final long holidayTime;

    /**
     * Nothing is validated, so a null name or description is kept and returned by the getters as
     * passed.
     */
    public HolidayVo(String holidayName, String holidayDesc, long holidayTime) {
        this.holidayName = holidayName;
        this.holidayDesc = holidayDesc;
        this.holidayTime = holidayTime;
    }

    public String getHolidayName() {
        return holidayName;
    }

    public String getHolidayDesc() {
        return holidayDesc;
    }

    /**
     * The holiday's day, ms since 1970.
     */
    public long getHolidayTime() {
        return holidayTime;
    }
}
