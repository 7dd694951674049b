/*
 * Holds one notification subscription entry as five strings: app code, app name, account,
 * subscription state and description. Instances are filled from JSON by Gson in the model and
 * shown by the list adapter. The class is also Parcelable. writeToParcel writes the five fields in
 * a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order. Adding, removing or reordering a field therefore means changing both places together.
 */
package com.eldero.android.message.setting;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * 消息推送的开关实体类
 */
@Keep
public class MsgSetting implements Parcelable {

    private String appcode;
    private String appName;
    private String account;
    /**
     * Compared as text, not as a number: the list shows exactly "1" as on, and a toggle submits
     * "1" only when this is "0", otherwise "0".
     */
    private String subscriptionState;
    private String description;

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAccount() {
        return account;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppcode() {
        return appcode;
    }

    public String getDescription() {
        return description;
    }

    public String getSubscriptionState() {
        return subscriptionState;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppcode(String appcode) {
        this.appcode = appcode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSubscriptionState(String subscriptionState) {
        this.subscriptionState = subscriptionState;
    }

    /**
     * Fields stay null until setters run or Gson fills them.
     */
    public MsgSetting() {

    }

    public MsgSetting(Parcel in) {
        appcode = in.readString();
        appName = in.readString();
        account = in.readString();
        subscriptionState = in.readString();
        description = in.readString();
    }

    public final static Creator<MsgSetting> CREATOR = new Creator<MsgSetting>() {
        @Override
        public MsgSetting createFromParcel(Parcel in) {
            return new MsgSetting(in);
        }

        @Override
        public MsgSetting[] newArray(int size) {
            return new MsgSetting[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reads in the Parcel constructor, or every later field is
        // read into the wrong slot.
        dest.writeString(appcode);
        dest.writeString(appName);
        dest.writeString(account);
        dest.writeString(subscriptionState);
        dest.writeString(description);
    }
}
