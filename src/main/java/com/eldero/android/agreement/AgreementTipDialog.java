/*
 * Shows a centered agreement prompt whose tip text turns each agreement name into a tappable link,
 * with a checkbox that must be ticked before the positive button acts. The nested Builder collects
 * the title, the agreement data and the button texts and listeners. create() inflates the binding,
 * fills and shows or hides each view, and wires the listeners. Tapping a link routes through
 * ARouter to a web view route. Either button calls its listener and then dismisses the dialog, but
 * the positive one does nothing while the checkbox is unticked.
 */
package com.eldero.android.agreement;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldero.android.agreement.databinding.DialogAgreementTipBinding;
import com.eldero.android.bean.Agreement;
import com.eldero.android.bean.AgreementBean;
import com.eldero.android.complat.ScreenUtils;
import com.eldero.android.complat.SpannableUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.listener.OnNegativeListener;
import com.eldero.android.listener.OnPositiveListener;

import java.util.ArrayList;
import java.util.List;

public class AgreementTipDialog extends Dialog {
    public static final String TAG = "AgreementTipDialog";

    public AgreementTipDialog(@NonNull Context context) {
        // Every dialog made by the public one-argument constructor, including each one Builder
        // creates, gets the BottomSheet theme.
        this(context,R.style.BottomSheet);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        if(window!=null) {
            WindowManager.LayoutParams  params = window.getAttributes();
            // Width is 80% of the screen width, truncated by the cast: a 1080 px screen gives 864
            // px. Centering overrides whatever gravity the theme set.
            params.width= (int) (ScreenUtils.getScreenWidth()*0.8);
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    public AgreementTipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder{
        private final Context mContext;

        private AgreementBean mAgreementBean;
        private List<Agreement> mAgreements;


        /**
         * Default title. Setting a null or empty title hides the title view in create().
         */
        private CharSequence mTitle = "提示";

        private CharSequence mPositive;
        private CharSequence mNegative;
        private OnNegativeListener mNegativeListener;
        private OnPositiveListener mPositiveListener;

        public Builder(Context context){
            mContext = context;
        }

        /**
         * Rebuilds the list on each call. A null bean leaves the list empty, and create() then
         * hides the subtitle and message views. The user agreement is always at index 0 and the
         * second agreement at index 1, and those indexes are what the link callback receives.
         */
        public Builder setAgreement(AgreementBean agreementBean) {
            mAgreementBean = agreementBean;
            mAgreements = new ArrayList<>();
            if(mAgreementBean == null){
                return this;
            }
            Agreement agreementXY  =new Agreement(mAgreementBean.getUserAgreementName(),mAgreementBean.getUserAgreementContent());
            mAgreements.add(agreementXY);
            Agreement agreementWC  =new Agreement(mAgreementBean.getSecretAgreementName(),mAgreementBean.getSecretConfig());
            mAgreements.add(agreementWC);
            return this;
        }

        public Builder setNegativeButton(CharSequence negativeText, OnNegativeListener negativeListener) {
            mNegative = negativeText;
            mNegativeListener = negativeListener;
            return this;
        }

        public Builder setPositiveButton(CharSequence positiveText, OnPositiveListener positiveListener) {
            mPositive = positiveText;
            mPositiveListener = positiveListener;
            return this;
        }


        public Builder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public AgreementTipDialog create() {
            // Dialogs from the no-argument form cannot be dismissed with back or an outside tap,
            // so a button is the only way out.
            return create(false);
        }

        public AgreementTipDialog create(boolean cancelable) {
            AgreementTipDialog dialog = new AgreementTipDialog(mContext);
            // Inflated with the dialog's own inflater so the views take the dialog's themed
            // context.
            DialogAgreementTipBinding binding = DialogAgreementTipBinding.inflate(dialog.getLayoutInflater());
            dialog.setCancelable(cancelable);
            dialog.setContentView(binding.getRoot());

            // title
            binding.dialogTilteTv.setVisibility(StringUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
            binding.dialogTilteTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            binding.dialogTilteTv.setText(mTitle);

            if(mAgreementBean == null){
                binding.dialogSubtilteTv.setVisibility(View.GONE);
                binding.dialogMsgTv.setVisibility(View.GONE);
            }else {
                binding.dialogSubtilteTv.setText(mAgreementBean.getAppAgreementContent());

                // Without LinkMovementMethod the clickable spans would draw but not respond to
                // taps.
                binding.dialogMsgTv.setMovementMethod(LinkMovementMethod.getInstance());
                // Names are copied in list order so the index handed to openAgreementLink maps
                // back to the same Agreement.
                String[] contents = new String[mAgreements.size()];
                for (int i = 0; i < mAgreements.size(); i++) {
                    contents[i] = mAgreements.get(i).getAgreementName();
                }
                SpannableString spannableString = SpannableUtils.getSpannable(mAgreementBean.getAppAgreementTips(), contents, this::openAgreementLink, Builder::styleLinkPaint);
                // If no spannable comes back, the message view keeps whatever text its layout
                // gives it.
                if (spannableString != null) {
                    binding.dialogMsgTv.setText(spannableString);
                }
            }



            // negative
            binding.dialogNegativeBtn.setVisibility(StringUtils.isEmpty(mNegative) ? View.GONE : View.VISIBLE);
            binding.dialogNegativeBtn.setText(mNegative);
            // positive
            binding.dialogPositiveBtn.setVisibility(StringUtils.isEmpty(mPositive) ? View.GONE : View.VISIBLE);
            binding.dialogPositiveBtn.setText(mPositive);
            // divider
            binding.dialogVerticalDivierView.setVisibility(!StringUtils.isEmpty(mNegative) && !StringUtils.isEmpty(mPositive) ? View.VISIBLE : View.GONE);

            // Only recolors the positive button. The real gate is positiveAction, which reads
            // isChecked at click time.
            binding.dialogAgreeCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if(isChecked){
                    binding.dialogPositiveBtn.setTextColor(Color.parseColor("#007aff"));
                }else{
                    binding.dialogPositiveBtn.setTextColor(Color.parseColor("#999999"));
                }
            });

            binding.dialogNegativeBtn.setOnClickListener(v -> negativeAction(dialog, v));
            binding.dialogPositiveBtn.setOnClickListener(v -> positiveAction(binding, dialog, v));

            return dialog;
        }



        /**
         * Link spans get a fixed color and no underline.
         */
        private static void styleLinkPaint(TextPaint ds) {
            ds.setColor(Color.parseColor("#1677FF"));
            ds.setUnderlineText(false);
        }

        /**
         * The URL is the user agreement URL when the name contains the literal 协议, otherwise the
         * privacy URL. The title strips the 《 and 》 marks, so a name wrapped in them shows without
         * them.
         */
        private void openAgreementLink(int i) {
            if(mAgreements.get(i)!=null){
                ARouter.getInstance().build("/jssdk/WebviewActivity")
                        .withString("url", mAgreements.get(i).getAgreementName().contains("协议")? BuildConfig.URL_USER_AGREEMENT : BuildConfig.URL_USER_PRIVACY)
                        .withString("title",mAgreements.get(i).getAgreementName().replace("《","").replace("》",""))
                        .navigation();
            }
        }

        /**
         * Returning early while unticked keeps the dialog open. When ticked, the listener gets
         * code 1 and the button text before the dialog is dismissed.
         */
        void positiveAction(DialogAgreementTipBinding binding, @NonNull AgreementTipDialog dialog, View v) {
            if(!binding.dialogAgreeCheck.isChecked()){
                return;
            }
            if (mPositiveListener != null) {
                mPositiveListener.onClick(1, mPositive.toString());
            }
            dialog.dismiss();
        }

        /**
         * The listener gets code 0 and the button text. Unlike the positive path, nothing is
         * required beforehand.
         */
        private void negativeAction(@NonNull AgreementTipDialog dialog, View v) {
            if (mNegativeListener != null) {
                mNegativeListener.onClick(0, mNegative.toString());
            }
            dialog.dismiss();
        }

    }
}
