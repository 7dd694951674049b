/*
 * Holds the agreement dialog's views in final fields: message and title text, negative and
 * positive buttons, and a divider view. inflate builds the dialog_agreement layout and hands its
 * root to bind. bind tries the five required ids in field order and passes each, with the root, to
 * v5_2.E. It either returns a binding whose fields are all non-null or throws a
 * NullPointerException naming the first id that gave null.
 */
package com.eldero.android.agreement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.agreement.R;
import com.eldero.android.widget.round.JmRoundLinearLayout;

public final class DialogAgreementBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the passed view to JmRoundLinearLayout, so binding any other
     * root type throws ClassCastException.
     */
    @NonNull
    private final JmRoundLinearLayout rootView;

    @NonNull
    public final TextView dialogMsgTv;

    @NonNull
    public final Button dialogNegativeBtn;

    @NonNull
    public final Button dialogPositiveBtn;

    @NonNull
    public final TextView dialogTilteTv;

    /**
     * The only field typed as plain View, so any view class satisfies it.
     */
    @NonNull
    public final View dialogVerticalDivierView;

    private DialogAgreementBinding(@NonNull JmRoundLinearLayout rootView,
            @NonNull TextView dialogMsgTv, @NonNull Button dialogNegativeBtn,
            @NonNull Button dialogPositiveBtn, @NonNull TextView dialogTilteTv,
            @NonNull View dialogVerticalDivierView) {
        this.rootView = rootView;
        this.dialogMsgTv = dialogMsgTv;
        this.dialogNegativeBtn = dialogNegativeBtn;
        this.dialogPositiveBtn = dialogPositiveBtn;
        this.dialogTilteTv = dialogTilteTv;
        this.dialogVerticalDivierView = dialogVerticalDivierView;
    }

    @Override
    @NonNull
    public JmRoundLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout root, which bind needs, instead of
        // the parent. Attaching happens on the next lines.
        View root = inflater.inflate(R.layout.dialog_agreement, parent, false);
        // A true attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAgreementBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The five checks stop at the first null. For example, if both the negative button and the
        // divider give null, the block is left at the negative button, so the message reports
        // dialog_negative_btn.
        missingId: {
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

            id = R.id.dialog_tilte_tv;
            TextView dialogTilteTv = (TextView) v5_2.E(id, rootView);
            if (dialogTilteTv == null) {
                break missingId;
            }

            id = R.id.dialog_vertical_divier_view;
            // No cast is needed here, since the field type is View.
            View dialogVerticalDivierView = v5_2.E(id, rootView);
            if (dialogVerticalDivierView == null) {
                break missingId;
            }

            // Argument order must follow the constructor's. Swapping the two TextView or two
            // Button arguments would still compile but bind the wrong views.
            return new DialogAgreementBinding((JmRoundLinearLayout) rootView, dialogMsgTv,
                    dialogNegativeBtn, dialogPositiveBtn, dialogTilteTv, dialogVerticalDivierView);
        }
        // id holds the id that failed, and its resource name becomes part of the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
