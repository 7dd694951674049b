/*
 * Holds the agreement tip dialog's views: an agree check box, message, subtitle and title text,
 * negative and positive buttons, and a divider. The fields are those of the plain agreement dialog
 * binding plus the check box and subtitle. inflate builds the dialog_agreement_tip layout and
 * delegates to bind. bind checks seven ids in order and returns only when each gives a non-null
 * result from v5_2.E. Otherwise it throws a NullPointerException carrying the resource name of the
 * first id that failed.
 */
package com.eldero.android.agreement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.agreement.R;
import com.eldero.android.widget.round.JmRoundLinearLayout;

public final class DialogAgreementTipBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the root to JmRoundLinearLayout, so a layout with another
     * root type throws ClassCastException rather than NullPointerException.
     */
    @NonNull
    private final JmRoundLinearLayout rootView;

    /**
     * The agree check box is the first id bind checks, so a layout lacking it fails before any
     * other view is tried.
     */
    @NonNull
    public final CheckBox dialogAgreeCheck;

    @NonNull
    public final TextView dialogMsgTv;

    @NonNull
    public final Button dialogNegativeBtn;

    @NonNull
    public final Button dialogPositiveBtn;

    @NonNull
    public final TextView dialogSubtilteTv;

    @NonNull
    public final TextView dialogTilteTv;

    @NonNull
    public final View dialogVerticalDivierView;

    private DialogAgreementTipBinding(@NonNull JmRoundLinearLayout rootView,
            @NonNull CheckBox dialogAgreeCheck, @NonNull TextView dialogMsgTv,
            @NonNull Button dialogNegativeBtn, @NonNull Button dialogPositiveBtn,
            @NonNull TextView dialogSubtilteTv, @NonNull TextView dialogTilteTv,
            @NonNull View dialogVerticalDivierView) {
        this.rootView = rootView;
        this.dialogAgreeCheck = dialogAgreeCheck;
        this.dialogMsgTv = dialogMsgTv;
        this.dialogNegativeBtn = dialogNegativeBtn;
        this.dialogPositiveBtn = dialogPositiveBtn;
        this.dialogSubtilteTv = dialogSubtilteTv;
        this.dialogTilteTv = dialogTilteTv;
        this.dialogVerticalDivierView = dialogVerticalDivierView;
    }

    @Override
    @NonNull
    public JmRoundLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAgreementTipBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflate(inflater, null, false), so the result is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAgreementTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes the inflater return the inflated layout root rather than the parent. That
        // root is what bind expects, and the manual addView below does the attaching.
        View root = inflater.inflate(R.layout.dialog_agreement_tip, parent, false);
        // attachToParent true with a null parent fails at addView, so callers that attach must
        // supply a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAgreementTipBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Seven checks run in field order, check box first and divider last. For example, if only
        // the subtitle and title are null, the block is left after five tries at the subtitle, and
        // the title is never checked.
        missingId: {
            id = R.id.dialog_agree_check;
            CheckBox dialogAgreeCheck = (CheckBox) v5_2.E(id, rootView);
            if (dialogAgreeCheck == null) {
                break missingId;
            }

            id = R.id.dialog_msg_tv;
            TextView dialogMsgTv = (TextView) v5_2.E(id, rootView);
            if (dialogMsgTv == null) {
                break missingId;
            }

            id = R.id.dialog_negative_btn;
            Button dialogNegativeBtn = (Button) v5_2.E(id, rootView);
            if (dialogNegativeBtn == null) {
                break missingId;
            }

            id = R.id.dialog_positive_btn;
            Button dialogPositiveBtn = (Button) v5_2.E(id, rootView);
            if (dialogPositiveBtn == null) {
                break missingId;
            }

            id = R.id.dialog_subtilte_tv;
            TextView dialogSubtilteTv = (TextView) v5_2.E(id, rootView);
            if (dialogSubtilteTv == null) {
                break missingId;
            }

            id = R.id.dialog_tilte_tv;
            TextView dialogTilteTv = (TextView) v5_2.E(id, rootView);
            if (dialogTilteTv == null) {
                break missingId;
            }

            id = R.id.dialog_vertical_divier_view;
            // Kept as a plain View, so any view class at this id satisfies the check.
            View dialogVerticalDivierView = v5_2.E(id, rootView);
            if (dialogVerticalDivierView == null) {
                break missingId;
            }

            // Reached only after all seven checks pass. Arguments follow the constructor order,
            // which matches the field declarations. Swapping any of the three TextView arguments
            // or the two Button arguments would compile but bind the wrong views.
            return new DialogAgreementTipBinding((JmRoundLinearLayout) rootView, dialogAgreeCheck,
                    dialogMsgTv, dialogNegativeBtn, dialogPositiveBtn, dialogSubtilteTv,
                    dialogTilteTv, dialogVerticalDivierView);
        }
        // getResourceName gives the package:type/entry form, for example
        // package:id/dialog_subtilte_tv when the subtitle was the first to fail.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
