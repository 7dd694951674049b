/*
 * A plain bean stored and read whole through SharePrefsManager. syncContacts changes only
 * lastUpdateTime and writes the rest back as it found it.
 */
package com.belrebex.qoffice.biz.contacts.model;

/**
 * The user's contacts settings, stored as the bean "contactsSetting": automatic update (and only
 * on Wi-Fi), when the contacts were last updated, whether new data waits, the display (0 by
 * department, 1 by employee) and the sort order (1 by name, 0 admin order).
 */
public class ContactsSettingVO {

    /**
     * On by default, also when syncContacts creates the first bean.
     */
    private boolean autoUpdate = true;
    private boolean onlyWifiUpdate;
    /**
     * Milliseconds since the epoch, from System.currentTimeMillis in syncContacts; 0 until the
     * first successful update.
     */
    private long lastUpdateTime;
    private boolean hasNew;
    /**
     * Both fields default to 0, so a new bean shows contacts by department and sorts them in admin
     * order.
     */
    private int displayAdvance;
    private int sort;

    public boolean isAutoUpdate() {
        return autoUpdate;
    }

    public void setAutoUpdate(boolean autoUpdate) {
        this.autoUpdate = autoUpdate;
    }

    public boolean isOnlyWifiUpdate() {
        return onlyWifiUpdate;
    }

    public void setOnlyWifiUpdate(boolean onlyWifiUpdate) {
        this.onlyWifiUpdate = onlyWifiUpdate;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public boolean isHasNew() {
        return hasNew;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }

    public int getDisplayAdvance() {
        return displayAdvance;
    }

    public void setDisplayAdvance(int displayAdvance) {
        this.displayAdvance = displayAdvance;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
