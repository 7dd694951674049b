/*
 * Holds one filter group: its choices and the subset of them that is chosen. Both are mutable
 * lists that callers change directly through the getters. The class is Serializable together with
 * FilterCell, so a list of groups can travel inside an intent extra.
 */
package com.belrebex.qoffice.biz.activity.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A group of the activity filter: its title, its choices and which of them are chosen (one, or
 * several when multiSelect).
 */
public class ActivityFilterData implements Serializable {

    private final String title;
    private final boolean multiSelect;
    /**
     * Filled by the caller through getItems; nothing in this class adds to it.
     */
    private final List<FilterCell> items = new ArrayList<>();
    private final List<FilterCell> selectedItems = new ArrayList<>();

    public ActivityFilterData(String title, boolean multiSelect) {
        this.title = title;
        this.multiSelect = multiSelect;
    }

    public String getTitle() {
        return title;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public List<FilterCell> getItems() {
        return items;
    }

    public List<FilterCell> getSelectedItems() {
        return selectedItems;
    }

    /**
     * Skips a cell that is already chosen, so adding it twice leaves one entry. It never clears
     * other choices, so single choice only holds if callers call clearItemSelected first.
     */
    public void addItemSelected(FilterCell cell) {
        if (!selectedItems.contains(cell)) {
            selectedItems.add(cell);
        }
    }

    public void clearItemSelected() {
        selectedItems.clear();
    }

    /**
     * A choice: its text and the value the filter uses.
     */
    public static class FilterCell implements Serializable {

        private final String name;
        /**
         * Boxed, but the constructor only takes a primitive, so it is never null.
         */
        private final Long value;

        public FilterCell(String name, long value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public Long getValue() {
            return value;
        }
    }
}
