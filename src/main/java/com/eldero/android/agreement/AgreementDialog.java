/*
 * Builds a centred dialog that shows agreement popup text with links, plus two buttons. The
 * Builder collects the agreement bean, button texts and listeners. create then inflates the dialog
 * layout, sets the title, turns each agreement name inside the popup text into a link, and wires
 * both buttons. Each button calls its listener and then dismisses the dialog. Tapping a link opens
 * a routed web page for the matching agreement.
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

import com.eldero.android.agreement.databinding.DialogAgreementBinding;
import com.eldero.android.bean.Agreement;
import com.eldero.android.bean.AgreementBean;
import com.eldero.android.complat.JLog;
import com.eldero.android.complat.ScreenUtils;
import com.eldero.android.complat.SpannableUtils;
import com.eldero.android.listener.OnNegativeListener;
import com.eldero.android.listener.OnPositiveListener;

import java.util.ArrayList;
import java.util.List;

public class AgreementDialog extends Dialog {

	public static final String TAG = "AgreementDialog";
	public AgreementDialog(Context context) {
		this(context, R.style.BottomSheet);
	}

	public AgreementDialog(Context context, int themeResId) {
		super(context, themeResId);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		if(window != null) {
			WindowManager.LayoutParams layoutParams = window.getAttributes();
			// For example, a width of 1080 gives 864; the cast drops any fraction.
			layoutParams.width = (int) (ScreenUtils.getScreenWidth() * 0.8); // 设置对话框宽度为屏幕宽度的80%
			layoutParams.gravity = Gravity.CENTER; // 设置对话框居中显示
			window.setAttributes(layoutParams);
		}
	}

	public static class Builder {
		
		private final Context mContext;
		private CharSequence mPositive;
		private CharSequence mNegative;
		private OnPositiveListener mPositiveListener;
		private OnNegativeListener mNegativeListener;
		private AgreementBean mAgreementBean;
		/**
		 * Filled by setAgreement with the user agreement first and the privacy agreement second.
		 * That order becomes the order of highlightKeys in create, and openAgreementPage reads
		 * this list by position.
		 */
		private List<Agreement> mAgreements;

		public Builder(Context context) {
			mContext = context;
		}
		
		public AgreementDialog create() {
			// Not cancelable by default, so neither the back key nor a tap outside closes the
			// dialog.
			return create(false);
		}

		/**
		 * A null bean is still stored and leaves the list empty, which makes create hide the title
		 * and message.
		 */
		public AgreementDialog.Builder setAgreement(AgreementBean agreementBean) {
			mAgreementBean = agreementBean;
			mAgreements = new ArrayList<>();
			if (agreementBean == null) {
				return this;
			}
			mAgreements.add(new Agreement(agreementBean.getUserAgreementName(), agreementBean.getUserAgreementContent()));
			mAgreements.add(new Agreement(agreementBean.getSecretAgreementName(), agreementBean.getSecretConfig()));
			return this;
		}

		public AgreementDialog.Builder setNegativeButton(CharSequence text, OnNegativeListener listener) {
			mNegative = text;
			mNegativeListener = listener;
			return this;
		}
		
		public AgreementDialog.Builder setPositiveButton(CharSequence text, OnPositiveListener listener) {
			mPositive = text;
			mPositiveListener = listener;
			return this;
		}

		/**
		 * Each call builds a new dialog from the builder's current state, so one builder can
		 * produce several dialogs.
		 */
		public AgreementDialog create(boolean cancelable) {
			AgreementDialog dialog = new AgreementDialog(mContext);
			DialogAgreementBinding dialogViewBinding = DialogAgreementBinding.inflate(dialog.getLayoutInflater());
			dialog.setCancelable(cancelable);
			dialog.setContentView(dialogViewBinding.getRoot());

			// With no bean, only the buttons remain visible.
			if (mAgreementBean == null) {
				dialogViewBinding.dialogTilteTv.setVisibility(View.GONE);
				dialogViewBinding.dialogMsgTv.setVisibility(View.GONE);
			} else {
				dialogViewBinding.dialogTilteTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				dialogViewBinding.dialogTilteTv.setText(mAgreementBean.getClientPopupTitle());
				// Without LinkMovementMethod, the clickable spans would not react to taps.
				dialogViewBinding.dialogMsgTv.setMovementMethod(LinkMovementMethod.getInstance());
				// One key per agreement name, so there are two keys after setAgreement with a
				// non-null bean.
				String[] highlightKeys = new String[mAgreements.size()];
				for (int i = 0; i < mAgreements.size(); i++) {
					highlightKeys[i] = mAgreements.get(i).getAgreementName();
				}
				SpannableString spannableContent = SpannableUtils.getSpannable(mAgreementBean.getPopupContent(),
						highlightKeys, this::openAgreementPage, Builder::styleLinkPaint);
				// When no spannable comes back, the message view keeps the text it had from the
				// layout.
				if (spannableContent != null) {
					dialogViewBinding.dialogMsgTv.setText(spannableContent);
				}
			}

			dialogViewBinding.dialogNegativeBtn.setText(mNegative);
			dialogViewBinding.dialogPositiveBtn.setText(mPositive);

			// Each handler calls its listener before dismissing, so listeners run while the dialog
			// is still showing.
			dialogViewBinding.dialogNegativeBtn.setOnClickListener(v -> handleNegativeClick(dialog, v));
			dialogViewBinding.dialogPositiveBtn.setOnClickListener(v -> handlePositiveClick(dialog, v));
			return dialog;
		}

		/**
		 * Names containing 协议 open the user-agreement address, and all other names open the
		 * privacy address. The page title is the name without its 《 and 》 brackets.
		 */
		private void openAgreementPage(int positon) {
			JLog.i("AgreementDialog", "positon==" + positon);
			if (mAgreements.get(positon) != null) {
				androidx.activity.d_2.b("/jssdk/WebviewActivity")
						.withString("url", mAgreements.get(positon).getAgreementName().contains("协议") ? URL_USER_AGREEMENT : URL_USER_PRIVACY)
						.withString("title", mAgreements.get(positon).getAgreementName().replace("《", "").replace("》", ""))
						.navigation();
			}
		}
		/**
		 * Applied to every link: blue text with no underline.
		 */
		private static void styleLinkPaint(TextPaint textPaint) {
			textPaint.setColor(Color.parseColor("#1677FF"));
			textPaint.setUnderlineText(false);
		}

		void handleNegativeClick(final AgreementDialog dialog, final View view) {
			if (mNegativeListener != null) {
				// Reports index 0 with the negative label; the positive handler reports 1 with its
				// own label.
				mNegativeListener.onClick(0, mNegative.toString());
			}
			dialog.dismiss();
		}

		private void handlePositiveClick(final AgreementDialog dialog, final View view) {
			if (mPositiveListener != null) {
				mPositiveListener.onClick(1, mPositive.toString());
			}

			dialog.dismiss();
		}
	}

	//用户协议地址
	public static final String URL_USER_AGREEMENT = "https://agreements.example/jmopenpub/jmopen_files/webapp/html5/yhxyjglhj/index.html";
	//隐私协议地址
	public static final String URL_USER_PRIVACY = "https://agreements.example/jmopenpub/jmopen_files/webapp/html5/yszcoypaa/index.html";
}
