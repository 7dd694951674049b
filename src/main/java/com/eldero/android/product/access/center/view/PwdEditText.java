/*
 * Restricts an EditText to appending and backspacing. The constructor disables long-press, text
 * selection and the text action menu. onSelectionChanged moves any cursor or selection back to the
 * end of the text.
 */
package com.eldero.android.product.access.center.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 描述：统一身份认证 验证码输入框（AccessVerifyCodeEditText 内部使用）
 * <p>
 * 不弹出复制粘贴菜单，光标始终在末尾，只能逐位输入、从末尾删除
 */
public class PwdEditText extends AppCompatEditText {

    public PwdEditText(Context context) {
        this(context, null);
    }

    public PwdEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PwdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLongClickable(false);
        setTextIsSelectable(false);
        // Returning false from onCreateActionMode stops the copy and paste action mode from
        // starting at all.
        setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        int length = getText() == null ? 0 : getText().length();
        // setSelection calls onSelectionChanged again, but by then both ends equal the length, so
        // the check ends the recursion. For example, tapping at index 2 of "1234" puts the cursor
        // back at 4.
        if (selStart != length || selEnd != length) {
            setSelection(length);
        }
    }

}
