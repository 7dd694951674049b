/*
 * Shows a centered consent dialog built by the nested Builder. The caller sets an AgreementBean
 * and the two button labels with their listeners, then create inflates DialogAgreementBinding into
 * a new dialog and fills it in. When a bean is present, the message text gets a clickable span for
 * each agreement name, and tapping one calls openPage. openPage picks one of two fixed pages by
 * the agreement's name and passes it, with a title, to the WebviewActivity path. Each button
 * reports its index and label to its listener, if one is set, and then dismisses the dialog.
 */
package com.eldero.android.product.lzapp.agreement;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.media.a_2;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.d_2;
import androidx.annotation.NonNull;

import com.eldero.android.agreement.databinding.DialogAgreementBinding;
import com.eldero.android.bean.Agreement;
import com.eldero.android.bean.AgreementBean;
import com.eldero.android.complat.JLog;
import com.eldero.android.complat.ScreenUtils;
import com.eldero.android.complat.SpannableUtils;
import com.eldero.android.listener.OnNegativeListener;
import com.eldero.android.listener.OnPositiveListener;
import com.eldero.android.product.R;

import java.util.ArrayList;
import java.util.List;

public class AgreementDialog extends Dialog {
    public static final String TAG = "AgreementDialog";
    public static final String URL_USER_AGREEMENT = "https://portal.example/jmopenpub/jmopen_files/webapp/html5/yhxyjglhj/index.html";
    public static final String URL_USER_PRIVACY = "https://portal.example/jmopenpub/jmopen_files/webapp/html5/yszcoypaa/index.html";

    public AgreementDialog(@NonNull Context context) {
        this(context, R.style.BottomSheet);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            // The width is 80% of ScreenUtils.getScreenWidth(), truncated to an int. For example,
            // a screen width of 1080 gives 864.
            params.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    public AgreementDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private final Context mContext;
        private CharSequence mNegative, mPositive;
        private OnNegativeListener mNegativeListener;
        private OnPositiveListener mPositiveListener;
        private AgreementBean mAgreementBean;
        /**
         * Built in setAgreement from the bean. Index 0 holds the user agreement and index 1 the
         * secret agreement; openPage uses a span position as an index into this list.
         */
        private List<Agreement> mAgreements;


        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setAgreement(AgreementBean AgreementBean) {
            this.mAgreementBean = AgreementBean;
            // The list is replaced on every call and stays empty when the bean is null. create
            // does not read it in that case, because it checks mAgreementBean first.
            mAgreements = new ArrayList<>();
            if (AgreementBean == null) {
                return this;
            }
            mAgreements.add(new Agreement(AgreementBean.getUserAgreementName(), AgreementBean.getUserAgreementContent()));
            mAgreements.add(new Agreement(AgreementBean.getSecretAgreementName(), AgreementBean.getSecretConfig()));
            return this;
        }

        public Builder setNegativeButton(CharSequence negative, final OnNegativeListener listener) {
            this.mNegative = negative;
            this.mNegativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(CharSequence positive, final OnPositiveListener listener) {
            this.mPositive = positive;
            this.mPositiveListener = listener;
            return this;
        }

        public AgreementDialog create() {
            return create(false);
        }

        public AgreementDialog create(boolean cancelable) {
            final AgreementDialog dialog = new AgreementDialog(mContext);
            DialogAgreementBinding binding = DialogAgreementBinding.inflate(dialog.getLayoutInflater());
            // create() passes false, so by default neither the back key nor an outside touch
            // closes the dialog; only the buttons do.
            dialog.setCancelable(cancelable);
            dialog.setContentView(binding.getRoot());
            // With no bean, the title and message are hidden, so only the two buttons show.
            if(mAgreementBean == null){
                binding.dialogTilteTv.setVisibility(View.GONE);
                binding.dialogMsgTv.setVisibility(View.GONE);
            }else{
                binding.dialogTilteTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                binding.dialogTilteTv.setText(mAgreementBean.getClientPopupTitle());
                // LinkMovementMethod is what makes the click spans in the message respond to taps.
                binding.dialogMsgTv.setMovementMethod(LinkMovementMethod.getInstance());
                // The names are placed in list order. openPage treats the position it receives as
                // an index into mAgreements, so it relies on positions following the order of
                // spanRange.
                String[] spanRange = new String[mAgreements.size()];
                for (int i = 0; i < mAgreements.size(); i++) {
                    spanRange[i] = mAgreements.get(i).getAgreementName();
                }
                SpannableString informationSpan = SpannableUtils.getSpannable(mAgreementBean.getPopupContent(), spanRange,
                        position -> openPage(position),
                        textPaint -> highlight(textPaint));
                // If getSpannable returns null, the message keeps whatever text the layout gave
                // it.
                if (informationSpan != null) {
                    binding.dialogMsgTv.setText(informationSpan);
                }
            }
            binding.dialogNegativeBtn.setText(mNegative);
            binding.dialogPositiveBtn.setText(mPositive);
            binding.dialogNegativeBtn.setOnClickListener(v -> {
                notifyNegative(dialog, v);
            });
            binding.dialogPositiveBtn.setOnClickListener(v -> {
                notifyPositive(dialog, v);
            });
            return dialog;
        }

        private void openPage(int position) {
            JLog.i(TAG, a_2.b("positon==", position));
            // The url depends on whether the agreement name contains the fixed substring: if it
            // does, the user agreement page is used, otherwise the privacy page. The title is the
            // name with the 《 and 》 brackets removed; sharing is turned off.
            if (mAgreements.get(position) != null)
                d_2.b("/lz/app/WebviewActivity")
                        .withString("url",
                                mAgreements.get(position).getAgreementName().contains("协议") ? URL_USER_AGREEMENT : URL_USER_PRIVACY)
                        .withString("title",
                                mAgreements.get(position).getAgreementName().replace("《", "").replace("》", ""))
                        .withBoolean("hasShare", false)
                        .navigation();
        }

        private static void highlight(TextPaint textPaint) {
            textPaint.setColor(Color.parseColor("#1677FF"));
            textPaint.setUnderlineText(false);
        }

        public void notifyNegative(AgreementDialog dialog, View view) {
            if (null != mNegativeListener) {
                // The negative listener receives 0 and the positive listener receives 1, each with
                // its button's label. The dialog is dismissed whether or not a listener is set.
                mNegativeListener.onClick(0, mNegative.toString());
            }
            dialog.dismiss();
        }

        private void notifyPositive(AgreementDialog dialog, View view) {
            if (null != mPositiveListener) {
                mPositiveListener.onClick(1, mPositive.toString());
            }
            dialog.dismiss();
        }
    }

}
