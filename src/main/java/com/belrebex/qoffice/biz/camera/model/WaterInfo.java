/*
 * A Parcelable holder for one watermark, made of an int position followed by a typed list of Item
 * rows. createFromParcel must read them back in that same order.
 */
package com.belrebex.qoffice.biz.camera.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A watermark: its rows, and where it sits on the picture (0 top, else bottom).
 */
public class WaterInfo implements Parcelable {

    private final int position;
    private final List<Item> list;

    public WaterInfo(int position, List<Item> list) {
        this.position = position;
        this.list = list;
    }

    public int getPosition() {
        return position;
    }

    public List<Item> getList() {
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(position);
        // The rows go after position, and each Item is written through its own writeToParcel.
        dest.writeTypedList(list);
    }

    public static final Creator<WaterInfo> CREATOR = new Creator<WaterInfo>() {
        @Override
        public WaterInfo createFromParcel(Parcel in) {
            int position = in.readInt();
            // readTypedList fills a list it is handed, so a new ArrayList is made first. The
            // rebuilt object therefore always holds an ArrayList, whatever list type the sender
            // used.
            List<Item> list = new ArrayList<>();
            in.readTypedList(list, Item.CREATOR);
            return new WaterInfo(position, list);
        }

        @Override
        public WaterInfo[] newArray(int size) {
            return new WaterInfo[size];
        }
    };
}
