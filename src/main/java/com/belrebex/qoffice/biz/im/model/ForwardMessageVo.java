/*
 * Carries shared text between components as a Parcelable holding one string.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A message another app shared into this one, waiting to be forwarded after login.
 */
public class ForwardMessageVo implements Parcelable {

    private final String content;

    public ForwardMessageVo(String content) {
        this.content = content;
    }

    private ForwardMessageVo(Parcel in) {
        // Reads in the same order writeToParcel writes, so a new field must be added to both in
        // the same place.
        content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR to rebuild the object from a Parcel.
     */
    public static final Creator<ForwardMessageVo> CREATOR = new Creator<ForwardMessageVo>() {
        @Override
        public ForwardMessageVo createFromParcel(Parcel in) {
            return new ForwardMessageVo(in);
        }

        @Override
        public ForwardMessageVo[] newArray(int size) {
            return new ForwardMessageVo[size];
        }
    };
}
