/*
 * Uids here are strings, unlike the numeric uid of MemberVo.
 */
package com.belrebex.router.model;

/**
 * A person in a member list (meeting invitees, sign-ins, recorders): who it is.
 */
public interface MemberAble {

    String getUid();

    String getName();
}
