/*
 * An immutable pair passed between components as a Parcelable. Both fields travel as strings in a
 * fixed order, icon first and then data.
 */
package com.belrebex.qoffice.biz.camera.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of a watermark: an icon (a Base64 picture, may be empty) and its text.
 */
public class Item implements Parcelable {

    private final String icon;
    private final String data;

    public Item(String icon, String data) {
        this.icon = icon;
        this.data = data;
    }

    public String getIcon() {
        return icon;
    }

    public String getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(icon);
        dest.writeString(data);
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first readString fills icon and the
            // second fills data, matching writeToParcel. Swapping the order on either side would
            // swap the two fields.
            return new Item(in.readString(), in.readString());
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };
}
