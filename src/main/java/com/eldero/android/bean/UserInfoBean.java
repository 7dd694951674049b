/*
 * Holds a user's profile, login tokens, ID document, legal-person fields and card fields so the
 * object can be flattened into an Android Parcel and rebuilt. writeToParcel writes the fields in
 * one fixed order, and the Parcel constructor reads them back in that same order. A new field must
 * go into both at the same position. The 26-argument constructor takes its arguments in a
 * different order from the parcel. The no-argument constructor keeps the field defaults.
 */
package com.eldero.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class UserInfoBean implements Parcelable {
    /**
     * Most String fields start as "", so a bean built with the no-argument constructor returns
     * empty strings rather than null from their getters.
     */
    private String uuid = "";           //用户ID
    private String loginname = "";      //登录名
    private String name = "";           //用户姓名
    private String headurl = "";        //用户头像url
    private String mobile = "";         //手机号
    private String email = "";          //邮箱
    /**
     * The int fields default to usertype 0 and sex 1, not to Java's zero for both.
     */
    private int usertype = 0;           //用户类型
    private int sex = 1;                //性别
    private String birthday = "";       //生日
    private String accessToken = "";             //access_token
    private String refreshToken = "";           //refresh_token
    private String isauthuser = "";     //是否实名
    private String authlevel = "";      //实名认证等级

    private String papersnumber = "";   //证件号码
    private String paperstype = "";     //证件类型
    private String cortype = "";        //法人类型
    /**
     * corrole, cornumber and corname, and cardid below, have no initializer, so their getters
     * return null on a fresh bean, unlike the other strings.
     */
    private String corrole;             //法人职务
    private String cornumber;           //法人信用代码
    private String corname;             //法人名称
    private String corusercardid = "";  //法人代表身份证号
    private String corusername = "";    //法人代表姓名
    private String corusermobile = "";  //法人代表手机号
    private String cardid;             //卡号
    private String post = "";          //职务
    private String areacode = "";      //部门城市代码
    private String cardsafecode = "";  //卡信任等级





        /**
         * Returns 0 because the parcel holds only strings and ints and no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public String getAreacode() {
            return areacode;
        }

        public String getAuthlevel() {
            return authlevel;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getCardid() {
            return cardid;
        }

        public String getCardsafecode() {
            return cardsafecode;
        }

        public String getCorname() {
            return corname;
        }

        public String getCornumber() {
            return cornumber;
        }

        public String getCorrole() {
            return corrole;
        }

        public String getCortype() {
            return cortype;
        }

        public String getCorusercardid() {
            return corusercardid;
        }

        public String getCorusermobile() {
            return corusermobile;
        }

        public String getCorusername() {
            return corusername;
        }

        public String getEmail() {
            return email;
        }

        public String getHeadurl() {
            return headurl;
        }

        public String getIsauthuser() {
            return isauthuser;
        }

        public String getLoginname() {
            return loginname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getPapersnumber() {
            return papersnumber;
        }

        public String getPaperstype() {
            return paperstype;
        }

        public String getPost() {
            return post;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public int getSex() {
            return sex;
        }

        public int getUsertype() {
            return usertype;
        }

        public String getUuid() {
            return uuid;
        }

        /**
         * Setters store the value as given, so passing null replaces the "" default, and the
         * getter then returns null.
         */
        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public void setAreacode(String areacode) {
            this.areacode = areacode;
        }

        public void setAuthlevel(String authlevel) {
            this.authlevel = authlevel;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setCardid(String cardid) {
            this.cardid = cardid;
        }

        public void setCardsafecode(String cardsafecode) {
            this.cardsafecode = cardsafecode;
        }

        public void setCorname(String corname) {
            this.corname = corname;
        }

        public void setCornumber(String cornumber) {
            this.cornumber = cornumber;
        }

        public void setCorrole(String corrole) {
            this.corrole = corrole;
        }

        public void setCortype(String cortype) {
            this.cortype = cortype;
        }

        public void setCorusercardid(String corusercardid) {
            this.corusercardid = corusercardid;
        }

        public void setCorusermobile(String corusermobile) {
            this.corusermobile = corusermobile;
        }

        public void setCorusername(String corusername) {
            this.corusername = corusername;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setHeadurl(String headurl) {
            this.headurl = headurl;
        }

        public void setIsauthuser(String isauthuser) {
            this.isauthuser = isauthuser;
        }

        public void setLoginname(String loginname) {
            this.loginname = loginname;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPapersnumber(String papersnumber) {
            this.papersnumber = papersnumber;
        }

        public void setPaperstype(String paperstype) {
            this.paperstype = paperstype;
        }

        public void setPost(String post) {
            this.post = post;
        }

        public void setRefreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setUsertype(int usertype) {
            this.usertype = usertype;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        /**
         * Writes 24 strings and 2 ints. The position of each value is its only identifier in the
         * parcel, so this order is the contract the Parcel constructor reads against.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(uuid);
            dest.writeString(loginname);
            dest.writeString(name);
            dest.writeString(headurl);
            dest.writeString(mobile);
            dest.writeString(email);
            // The two ints sit between strings here; readInt must sit at the same place, or the
            // reader takes int data for a string and the reverse.
            dest.writeInt(usertype);
            dest.writeInt(sex);
            dest.writeString(birthday);
            dest.writeString(accessToken);
            dest.writeString(refreshToken);
            dest.writeString(isauthuser);
            dest.writeString(authlevel);
            dest.writeString(papersnumber);
            dest.writeString(paperstype);
            dest.writeString(cortype);
            // corrole may be null here; Parcel.writeString records null and readString returns
            // null, so a null survives the round trip.
            dest.writeString(corrole);
            dest.writeString(cornumber);
            dest.writeString(corname);
            dest.writeString(corusercardid);
            dest.writeString(corusername);
            dest.writeString(corusermobile);
            dest.writeString(cardid);
            dest.writeString(post);
            dest.writeString(areacode);
            dest.writeString(cardsafecode);
        }

        /**
         * Android finds this field by the name CREATOR when rebuilding the object, so it must stay
         * public, static and named exactly this.
         */
        public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
            @Override
            public UserInfoBean createFromParcel(Parcel in) {
                return new UserInfoBean(in);
            }

            @Override
            public UserInfoBean[] newArray(int size) {
                // Returns an array of the requested size filled with nulls; the caller fills the
                // slots.
                return new UserInfoBean[size];
            }
        };

        /**
         * Field initializers run first, and then every field is overwritten from the parcel. The
         * reads must follow writeToParcel exactly. If usertype and sex were swapped, for example,
         * a written sex of 1 and usertype of 0 would come back as usertype 1 and sex 0, and a
         * misplaced string would shift every later field.
         */
        public UserInfoBean(Parcel in) {
        uuid = in.readString();
        loginname = in.readString();
        name = in.readString();
        headurl = in.readString();
        mobile = in.readString();
        email = in.readString();
        usertype = in.readInt();
        sex = in.readInt();
        birthday = in.readString();
        accessToken = in.readString();
        refreshToken = in.readString();
        isauthuser = in.readString();
        authlevel = in.readString();
        papersnumber = in.readString();
        paperstype = in.readString();
        cortype = in.readString();
        corrole = in.readString();
        cornumber = in.readString();
        corname = in.readString();
        corusercardid = in.readString();
        corusername = in.readString();
        corusermobile = in.readString();
        cardid = in.readString();
        post = in.readString();
        areacode = in.readString();
        cardsafecode = in.readString();

    }

    /**
     * The argument order differs from the parcel order. post, areacode and cardsafecode come right
     * after paperstype and before cortype, while in the parcel they come last. A positional call
     * must follow this signature: the 16th argument sets post, not cortype.
     */
    public UserInfoBean(String uuid, String loginname, String name, String headurl, String mobile, String email, int usertype, int sex, String birthday, String accessToken, String refreshToken, String isauthuser, String authlevel, String papersnumber, String paperstype, String post, String areacode, String cardsafecode, String cortype, String corrole, String cornumber, String corname, String corusercardid, String corusername, String corusermobile, String cardid) {
        this.uuid = uuid;
        this.loginname = loginname;
        this.name = name;
        this.headurl = headurl;
        this.mobile = mobile;
        this.email = email;
        this.usertype = usertype;
        this.sex = sex;
        this.birthday = birthday;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.isauthuser = isauthuser;
        this.authlevel = authlevel;
        this.papersnumber = papersnumber;
        this.paperstype = paperstype;
        this.post = post;
        this.areacode = areacode;
        this.cardsafecode = cardsafecode;
        this.cortype = cortype;
        this.corrole = corrole;
        this.cornumber = cornumber;
        this.corname = corname;
        this.corusercardid = corusercardid;
        this.corusername = corusername;
        this.corusermobile = corusermobile;
        this.cardid = cardid;
    }

    /**
     * Leaves every field at its declared default: "" for most strings, null for corrole,
     * cornumber, corname and cardid, usertype 0 and sex 1.
     */
    public UserInfoBean() {
    }


}
