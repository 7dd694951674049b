package com.eldero.android.product.access.center.interfaces;

/**
 * 描述：选择确认回调
 */
public interface onChoiceListener {

    /**
     * 确认回调
     */
    void choiceConfirm();

}
