/*
 * Builds and shows a centered consent dialog that lists agreement names as tappable links and only
 * lets the positive button proceed after the user has ticked an agree box. The nested Builder
 * collects the title, the agreement data, the button texts and their listeners. create() inflates
 * the view binding, hides any title, text or button whose value is empty, and wires the clicks.
 * The agree state lives in the Builder and is flipped by toggleCheck, so every dialog made from
 * one Builder shares that state.
 */
package com.eldero.android.product.lzapp.agreement;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.d_2;

import com.eldero.android.bean.Agreement;
import com.eldero.android.bean.AgreementBean;
import com.eldero.android.complat.ScreenUtils;
import com.eldero.android.complat.SpannableUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.listener.OnNegativeListener;
import com.eldero.android.listener.OnPositiveListener;
import com.eldero.android.product.R;
import com.eldero.android.product.databinding.AgreementtipDialogBinding;

import java.util.ArrayList;
import java.util.List;

public class AgreementTipDialog extends Dialog {
    public static final String TAG = "AgreementTipDialog";

    public AgreementTipDialog(Context context) {
        this(context, R.style.BottomSheet);
    }

    /**
     * Callers can pass their own theme; the one-argument constructor falls back to
     * R.style.BottomSheet.
     */
    public AgreementTipDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is sized here rather than in the layout, so this runs each time the dialog is
        // created.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Width is 80% of the screen, cast down to int, so a 1080 px wide screen gives an 864
            // px dialog.
            layoutParams.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
        }
    }

    public static class Builder {
        /**
         * The default title is shown unless setTitle replaces it; an empty title hides the title
         * view.
         */
        private CharSequence mTitle = "提示";
        private final Context mContext;
        private AgreementBean mAgreementBean;
        private List<Agreement> mAgreements;
        /**
         * Starts unticked on every new Builder and is changed only by toggleCheck; the positive
         * button reads it.
         */
        private boolean isCheck = false;
        private CharSequence mNegative, mPositive;
        private OnNegativeListener mNegativeListener;
        private OnPositiveListener mPositiveListener;

        public Builder(Context context) {
            this.mContext = context;
        }


        /**
         * Always replaces the list, so calling this twice keeps only the second bean's agreements.
         * A null bean leaves an empty list and makes create() hide the agreement texts.
         */
        public Builder setAgreement(AgreementBean bean) {
            this.mAgreementBean = bean;
            mAgreements = new ArrayList<>();
            if (mAgreementBean == null) {
                return this;
            }
            // The order matters: the user agreement is index 0 and the secret agreement is index
            // 1, and the link callback in create() looks agreements up by these indexes.
            mAgreements.add(new Agreement(mAgreementBean.getUserAgreementName(), mAgreementBean.getUserAgreementContent()));
            mAgreements.add(new Agreement(mAgreementBean.getSecretAgreementName(), mAgreementBean.getSecretConfig()));
            return this;
        }

        public Builder setNegativeButton(CharSequence negative, OnNegativeListener listener) {
            this.mNegative = negative;
            this.mNegativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(CharSequence negative, OnPositiveListener listener) {
            this.mPositive = negative;
            this.mPositiveListener = listener;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.mTitle = title;
            return this;
        }

        public AgreementTipDialog create() {
            return create(false);
        }

        /**
         * isCancel is passed straight to setCancelable, so create() with no argument gives a
         * dialog that back and outside taps cannot dismiss.
         */
        public AgreementTipDialog create(boolean isCancel) {
            AgreementTipDialog dialog = new AgreementTipDialog(mContext);
            AgreementtipDialogBinding binding = AgreementtipDialogBinding.inflate(dialog.getLayoutInflater());
            dialog.setCancelable(isCancel);
            dialog.setContentView(binding.getRoot());
            binding.dialogTilteTv.setVisibility(StringUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
            binding.dialogTilteTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); //加粗
            binding.dialogTilteTv.setText(mTitle);//如果标题为空，隐藏

            if (mAgreementBean == null) {//如果隐私政策为空，隐藏
                binding.dialogSubtilteTv.setVisibility(View.GONE);
                binding.dialogMsgTv.setVisibility(View.GONE);
            } else {
                binding.dialogSubtilteTv.setText(mAgreementBean.getAppAgreementContent());
                binding.dialogMsgTv.setMovementMethod(LinkMovementMethod.getInstance());
                binding.dialogMsgTv.setGravity(Gravity.LEFT);
                // The names are copied in list order, so the span index that SpannableUtils passes
                // back matches the index in mAgreements.
                String[] agreementName = new String[mAgreements.size()];
                for (int i = 0; i < mAgreements.size(); i++) {
                    agreementName[i] = mAgreements.get(i).getAgreementName();
                }
                // 协议名称可点击，打开对应的协议页面
                SpannableString sp = SpannableUtils.getSpannable(mAgreementBean.getAppAgreementTips(), agreementName,
                        index -> {
                            // The target page is picked by whether the clicked name contains the
                            // agreement marker string; any other name opens the second page. The
                            // title passed on has the book-title brackets stripped.
                            if (mAgreements.get(index) != null) {
                                d_2.b("/jssdk/WebviewActivity")
                                        .withString("url",
                                                mAgreements.get(index).getAgreementName().contains("协议")
                                                        ? "https://portal.example/jmopenpub/jmopen_files/webapp/html5/yhxyjglhj/index.html"
                                                        : "https://portal.example/jmopenpub/jmopen_files/webapp/html5/yszcoypaa/index.html")
                                        .withString("title",
                                                mAgreements.get(index).getAgreementName().replace("《", "").replace("》", ""))
                                        .navigation();
                            }
                        },
                        paint -> {
                            // Links are drawn in a fixed blue with no underline.
                            paint.setColor(Color.parseColor("#1677FF"));
                            paint.setUnderlineText(false);
                        });
                // If no spannable is returned, the message view keeps its layout text.
                if (sp != null) {
                    binding.dialogMsgTv.setText(sp);
                }
            }

            binding.dialogNegativeBtn.setVisibility(StringUtils.isEmpty(mNegative) ? View.GONE : View.VISIBLE);
            binding.dialogNegativeBtn.setText(mNegative);
            binding.dialogPositiveBtn.setVisibility(StringUtils.isEmpty(mPositive) ? View.GONE : View.VISIBLE);
            binding.dialogPositiveBtn.setText(mPositive);
            // Tapping the whole row flips the agree state, not only the check image.
            binding.checkAgreeRl.setOnClickListener(v -> toggleCheck(this, binding, v));
            binding.dialogNegativeBtn.setOnClickListener(v -> {
                if (mNegativeListener != null) {
                    // Calls toString() on mNegative; the button is hidden when that text is empty.
                    mNegativeListener.onClick(0, mNegative.toString());
                }
                dialog.dismiss();
            });

            binding.dialogPositiveBtn.setOnClickListener(v -> {
                // Returns without calling the listener or dismissing, so the dialog stays open
                // until the box is ticked.
                if (!isCheck) {
                    ToastUtils.showShort("请勾选同意后再进行授权");
                    return;
                }

                if (mPositiveListener != null) {
                    mPositiveListener.onClick(1, mPositive.toString());
                }
                dialog.dismiss();
            });
            return dialog;
        }

        /**
         * Static and taking the Builder, so the flag it flips is the Builder's field; a second
         * dialog from the same Builder starts in whatever state the last one left.
         */
        public static void toggleCheck(Builder builder, AgreementtipDialogBinding binding, View v) {
            if (builder.isCheck) {
                binding.dialogAgreeCheck.setImageResource(R.drawable.ic_unchecked);
                builder.isCheck = false;
            } else {
                binding.dialogAgreeCheck.setImageResource(R.drawable.ic_checked);
                builder.isCheck = true;
            }
        }
    }
}
