/*
 * Builds a non-cancelable permission prompt with an optional title, a message and up to two
 * buttons. The positive button opens this app's system settings page and the negative one just
 * dismisses. Callers fill a Builder, then call create(), which inflates the layout through the
 * overridden setContentView and binds the texts. It then lays out the buttons and dividers from
 * the collected labels and wires the clicks. onCreate widens the window to 80% of the screen, so
 * that width takes effect when the dialog is first shown.
 */
package com.eldero.android.product.lzapp.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.eldero.android.complat.ScreenUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.product.R;

import java.util.ArrayList;
import java.util.List;

public class AskPermissionDialog extends Dialog {

    /**
     * Last view given to, or inflated by, any setContentView overload, so it always matches what
     * the dialog displays.
     */
    private View mContentView;

    public AskPermissionDialog(Context context) {
        super(context);
    }

    public AskPermissionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            int screenWidth = ScreenUtils.getScreenWidth();
            // e.g. a 1080 px screen gives an 864 px wide window.
            layoutParams.width = (int) (screenWidth * 0.8);
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
        }
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with no parent drops the root's layout_width and layout_height, so the window
        // width set in onCreate governs the size.
        mContentView = LayoutInflater.from(getContext()).inflate(layoutResID, null);
        super.setContentView(mContentView);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        mContentView = view;
        super.setContentView(view, params);
    }

    @Override
    public void setContentView(View view) {
        mContentView = view;
        super.setContentView(view);
    }

    public static class Builder {
        private CharSequence mTitle;
        private CharSequence message;
        private CharSequence mPositive;
        private CharSequence mNegative;
        private Activity mContext;
        private Button positiveBtn;
        private Button negativeBtn;
        private View horizontalDivier;
        private View verticalDivier;
        private CharSequence mHint;
        /**
         * Gets every button label in call order; initButtons decides the layout from its size, so
         * calling the same setter twice counts as two buttons.
         */
        private List<CharSequence> list = new ArrayList<>();

        public Builder(Activity context) {
            this.mContext = context;
        }

        public Builder setTitle(CharSequence title) {
            this.mTitle = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(CharSequence positive) {
            this.mPositive = positive;
            list.add(positive);
            return this;
        }


        public Builder setNegativeButton(CharSequence negative) {
            this.mNegative = negative;
            list.add(negative);
            return this;
        }


        /**
         * Targets the system app-details settings screen for this package; FLAG_ACTIVITY_NEW_TASK
         * lets the intent start from any context.
         */
        private Intent getAppDetailSettingIntent(Context context) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            return intent;
        }

        /**
         * Needs the button and divider fields that create() binds. No labels hides both buttons
         * and both dividers. Two labels show both buttons with left and right backgrounds split by
         * the vertical divider. Three or more leave the backgrounds and the vertical divider as
         * the layout defines them.
         */
        private void initButtons() {
            if (list == null || list.size() == 0) {
                horizontalDivier.setVisibility(View.GONE);
                verticalDivier.setVisibility(View.GONE);
                positiveBtn.setVisibility(View.GONE);
                negativeBtn.setVisibility(View.GONE);
                return;
            }
            horizontalDivier.setVisibility(View.VISIBLE);
            positiveBtn.setVisibility(View.VISIBLE);
            negativeBtn.setVisibility(View.VISIBLE);
            // With one label, the emptiness checks decide which button stays: e.g. only
            // setPositiveButton("Settings") leaves mNegative null, so the negative button is
            // hidden and the positive one gets the single-button background.
            if (list.size() == 1) {
                verticalDivier.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(mPositive)) {
                    negativeBtn.setVisibility(View.GONE);
                    positiveBtn.setBackgroundResource(R.drawable.jm_dialog_button_selector);
                }
                if (!StringUtils.isEmpty(mNegative)) {
                    positiveBtn.setVisibility(View.GONE);
                    negativeBtn.setBackgroundResource(R.drawable.jm_dialog_button_selector);
                }
            } else if (list.size() == 2) {
                verticalDivier.setVisibility(View.VISIBLE);
                positiveBtn.setBackgroundResource(R.drawable.jm_dialog_button_left_selector);
                negativeBtn.setBackgroundResource(R.drawable.jm_dialog_button_right_selector);
            }
        }


        /**
         * Starts the settings screen from the Builder's activity, then closes the prompt.
         */
        private void handleSettingsClick(AskPermissionDialog dialog, View _view) {
            mContext.startActivity(getAppDetailSettingIntent(mContext));
            dialog.dismiss();
        }

        private static void handleCancelClick(AskPermissionDialog dialog, View _view) {
            dialog.dismiss();
        }

        /**
         * Each call builds a new dialog and rebinds the Builder's button and divider fields to it,
         * so initButtons always works on the latest dialog.
         */
        public AskPermissionDialog create() {
            AskPermissionDialog dialog = new AskPermissionDialog(mContext);
            // Content must be set before the findViewById calls below can find anything; this
            // happens before onCreate, which only adjusts the window.
            dialog.setContentView(R.layout.jm_dialog_permisnion);
            TextView titleTv = dialog.findViewById(R.id.dialog_tilte_tv);
            TextView messageTv = dialog.findViewById(R.id.dialog_msg_tv);
            positiveBtn = dialog.findViewById(R.id.dialog_positive_btn);
            negativeBtn = dialog.findViewById(R.id.dialog_negative_btn);
            horizontalDivier = dialog.findViewById(R.id.dialog_horizontal_divier_view);
            verticalDivier = dialog.findViewById(R.id.dialog_vertical_divier_view);
            if (StringUtils.isEmpty(mTitle)) {
                titleTv.setVisibility(View.GONE);
            } else {
                titleTv.setVisibility(View.VISIBLE);
            }
            // Text is set even when the title is hidden; a null title just leaves it empty.
            titleTv.setText(mTitle);
            messageTv.setText(message);
            positiveBtn.setText(mPositive);
            negativeBtn.setText(mNegative);
            initButtons();
            // Both buttons get listeners whatever their visibility; a hidden button simply cannot
            // be tapped.
            positiveBtn.setOnClickListener(view -> handleSettingsClick(dialog, view));
            negativeBtn.setOnClickListener(view -> handleCancelClick(dialog, view));
            return dialog;
        }
    }

}
