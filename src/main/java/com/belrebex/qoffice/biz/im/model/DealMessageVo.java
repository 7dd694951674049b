/*
 * Mutable row model; MessageDealAdapter reads the fields and flips selected in place.
 */
package com.belrebex.qoffice.biz.im.model;

/**
 * A message waiting to be dealt with, as the list shows it; selected marks it in edit mode.
 */
public class DealMessageVo {

    public long mid;
    public String title;
    public String content;
    public long sendTime;
    public boolean selected;
}
