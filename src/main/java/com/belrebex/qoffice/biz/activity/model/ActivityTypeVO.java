/*
 * An immutable id and name pair for one activity type, as ActivityFilterPresenter hands them to
 * the filter screen.
 */
package com.belrebex.qoffice.biz.activity.model;

/**
 * A type of the organisation's activities.
 */
public class ActivityTypeVO {

    private final long id;
    private final String name;

    public ActivityTypeVO(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
