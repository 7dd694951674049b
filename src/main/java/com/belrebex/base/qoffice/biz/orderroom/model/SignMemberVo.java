/*
 * An immutable sign-in record: uid and name fulfil MemberAble, so it can be shown in member lists,
 * and signed is fixed at construction. Serializable lets it be passed inside Intents and Bundles.
 */
package com.belrebex.base.qoffice.biz.orderroom.model;

import com.belrebex.router.model.MemberAble;

import java.io.Serializable;

/**
 * A member of a meeting's or activity's sign-in, and whether they signed in.
 */
public class SignMemberVo implements MemberAble, Serializable {

    private final String uid;
    private final String name;
    private final boolean signed;

    public SignMemberVo(String uid, String name, boolean signed) {
        this.uid = uid;
        this.name = name;
        this.signed = signed;
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getName() {
        return name;
    }

    public boolean isSigned() {
        return signed;
    }
}
