/*
 * Gives the SMS-code screens a code field that reports every edit. initBase hooks a TextWatcher to
 * the bound field and focuses it, and subclasses override check() to act on the current text.
 */
package com.belrebex.qoffice.biz.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.BindView;

import com.belrebex.uban.R;

/**
 * Base of the screens where the user types a code sent by SMS: every change of the code field
 * runs check().
 */
public class CodeBaseActivity extends LoginBaseActivity {

    @BindView(R.id.code_view)
    EditText mCodeView;

    /**
     * Must run after ButterKnife has bound mCodeView, or the field is still null here.
     * afterTextChanged fires after every change, whether typed or set in code, so check() sees
     * each intermediate value.
     */
    protected void initBase() {
        mCodeView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                check();
            }
        });
        mCodeView.requestFocus();
    }

    /**
     * Looks at the code typed so far.
     */
    protected void check() {
    }
}
