/*
 * Presents a non-cancelable consent dialog with a bold title, content text in which agreement
 * names act as links, and agree and cancel actions. Once shown, setData takes an AgreementBean and
 * builds a list of two agreements, user first and secret second. It passes their names to
 * SpannableUtils together with a click callback and a styling callback. A link tap comes back as a
 * position that openAgreement uses to pick one of two fixed web pages and navigate to a webview
 * route. Both action taps notify the optional listener and then dismiss.
 */
package com.eldero.android.product.lzapp.dialog;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.d_2;

import com.eldero.android.bean.Agreement;
import com.eldero.android.bean.AgreementBean;
import com.eldero.android.complat.ScreenUtils;
import com.eldero.android.complat.SpannableUtils;
import com.eldero.android.product.R;

import java.util.ArrayList;
import java.util.List;

public class PrivateDialog extends Dialog {

    private LinearLayout rootView;
    private TextView title_tv;
    private TextView content_tv;
    private TextView agree_tv;
    private TextView cancel_tv;
    private TextView progressTv;
    private PrivateDialog.OnClickListener onClickListener;
    /**
     * Last bean passed to setData; the title and popup content are read from it.
     */
    private AgreementBean mAgreementBean;

    public interface OnClickListener {
        void onAgreeClick();

        void onCancelClick();
    }

    public static final String URL_USER_AGREEMENT = "https://portal.example/jmopenpub/jmopen_files/webapp/html5/yhxyjglhj/index.html";
    public static final String URL_USER_PRIVACY = "https://portal.example/jmopenpub/jmopen_files/webapp/html5/yszcoypaa/index.html";

    public PrivateDialog(Context context) {
        this(context, R.style.BottomSheet);
    }

    public PrivateDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
        }
        setContentView(R.layout.private_dialog);

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        rootView = findViewById(R.id.root_view);
        title_tv = findViewById(R.id.title_tv);
        content_tv = findViewById(R.id.content_tv);
        agree_tv = findViewById(R.id.agree_tv);
        cancel_tv = findViewById(R.id.cancel_tv);

        int screenWidth = ScreenUtils.getScreenWidth();

        // Root view is 75% of the screen width, e.g. 1080 px gives 810 px.
        rootView.getLayoutParams().width = (int) (screenWidth * 0.75);
        title_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        agree_tv.setOnClickListener(view -> handleAgreeClick(view));
        cancel_tv.setOnClickListener(view -> handleCancelClick(view));
    }

    /**
     * The listener is called before dismiss, so it runs while the dialog is still showing.
     */
    public void handleAgreeClick(View _view) {
        if (onClickListener != null) {
            onClickListener.onAgreeClick();
        }
        dismiss();
    }

    private void handleCancelClick(View _view) {
        if (onClickListener != null) {
            onClickListener.onCancelClick();
        }
        dismiss();
    }

    public void setOnClickListener(OnClickListener openClickListener) {
        onClickListener = openClickListener;
    }

    public void setAgreeText(String agreeText) {
        agree_tv.setText(agreeText);
    }

    /**
     * With cancel hidden and back or outside taps disabled, agreeing is the only way to close the
     * dialog.
     */
    public void setJustAgree() {
        cancel_tv.setVisibility(View.GONE);
    }


    /**
     * Needs the views that onCreate binds. The add order fixes link positions: index 0 is the user
     * agreement and index 1 the secret one.
     */
    public void setData(AgreementBean agreementBean) {
        mAgreementBean = agreementBean;
        final List<Agreement> agreements = new ArrayList<>();
        if (agreementBean != null) {
            Agreement agreement = new Agreement(agreementBean.getUserAgreementName(), agreementBean.getUserAgreementContent());
            agreements.add(agreement);
            agreement = new Agreement(agreementBean.getSecretAgreementName(), agreementBean.getSecretConfig());
            agreements.add(agreement);
        }

        title_tv.setText(mAgreementBean.getClientPopupTitle());
        // LinkMovementMethod makes clickable spans in this text respond to taps.
        content_tv.setMovementMethod(LinkMovementMethod.getInstance());
        // targets[i] is the name of agreements.get(i), so a position passed back on a tap indexes
        // the same list.
        final String[] targets = new String[agreements.size()];
        for (int i = 0; i < agreements.size(); i++) {
            targets[i] = agreements.get(i).getAgreementName();
        }
        final SpannableString spannableString = SpannableUtils.getSpannable(mAgreementBean.getPopupContent(), targets,
                position -> openAgreement(position, agreements), paint -> styleAgreementLink(paint));
        // When no spannable is returned, the content view keeps whatever text it had.
        if (spannableString != null) {
            content_tv.setText(spannableString);
        }
    }

    /**
     * The page is chosen by name: a name containing 协议 opens the user-agreement URL and any other
     * name opens the privacy URL. The title is the name without its 《 》 brackets, e.g. 《用户协议》
     * becomes 用户协议 and opens the first URL. An index outside the list throws rather than
     * returning.
     */
    private static void openAgreement(final int _position, final List<Agreement> _agreements) {
        if (_agreements.get(_position) != null) {
            final String url;


            final String title = _agreements.get(_position).getAgreementName().replace("《", "").replace("》", "");
            if (_agreements.get(_position).getAgreementName().contains("协议")) {
                url = URL_USER_AGREEMENT;
            } else {
                url = URL_USER_PRIVACY;
            }
            d_2.b("/lz/app/WebviewActivity")
                    .withString("url", url)
                    .withString("title", title)
                    .withBoolean("hasShare", false)
                    .navigation();
        }
    }

    /**
     * Applied to each link through the styling callback: the color #1677FF with no underline.
     */
    private static void styleAgreementLink(final TextPaint ds) {
        ds.setColor(Color.parseColor("#1677FF"));
        ds.setUnderlineText(false);
    }
}
