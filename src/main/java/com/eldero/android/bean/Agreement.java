/*
 * Parcelable pair of an agreement name and its content, so it can be passed in a Bundle or Intent
 * between screens.
 */
package com.eldero.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class Agreement implements Parcelable {

    private String AgreementName;

    private String AgreementContent;

    public Agreement(String name,String content){
        this.AgreementName = name;
        this.AgreementContent = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAgreementContent() {
        return AgreementContent;
    }

    public String getAgreementName() {
        return AgreementName;
    }

    public void setAgreementContent(String agreementContent) {
        AgreementContent = agreementContent;
    }

    public void setAgreementName(String agreementName) {
        AgreementName = agreementName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcels carry no field names, so the Parcel constructor must read the two strings in
        // this same order; writeString also accepts null.
        dest.writeString(AgreementName);
        dest.writeString(AgreementContent);

    }

    public Agreement(Parcel in){
        AgreementName = in.readString();
        AgreementContent = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild an Agreement from a parcel, through the
     * Parcel constructor.
     */
    public static final Creator<Agreement> CREATOR = new Creator<Agreement>() {
        @Override
        public Agreement createFromParcel(Parcel source) {
            return new Agreement(source);
        }

        @Override
        public Agreement[] newArray(int size) {
            return new Agreement[size];
        }
    };

}
