/*
 * Gives every screen a shared lifecycle. onCreate colours the status bar and, when provideLayout
 * is non-zero, sets the layout and binds its views; onDestroy undoes both and also drops the
 * pending requests and the loading dialog. Between the two, the screen shows its state through one
 * reusable, non-cancelable progress dialog, through toasts via ToastUtil and through the keyboard
 * helpers. The loading and error methods are aliases, so views written against showLoading,
 * hideLoading or showError end up on the same dialog and toast.
 */
package com.belrebex.base.core;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrebex.component.util.ToastUtil;
import com.belrebex.router.model.EventLogout;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the office screens. A screen that returns its layout from provideLayout() gets it set
 * and its views bound (ButterKnife) in onCreate; the others call setContentView themselves.
 * Requests added to mCompositeSubscription are dropped when the screen is destroyed.
 */
public class AppBaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set after a login so that the gesture lock is not asked for right away.
     */
    private static boolean sLockUnable;

    /**
     * True while the screen waits for the user's answer to a permission request.
     */
    private boolean mIsRequestPermission;

    /**
     * Requests added here are disposed in onDestroy; a disposed CompositeDisposable disposes
     * anything added later straight away, so nothing added after onDestroy runs.
     */
    protected CompositeDisposable mCompositeSubscription = new CompositeDisposable();
    protected View mBack;
    /**
     * Made on the first show and reused afterwards, so each later show call only changes its
     * message.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Null when provideLayout returned 0, which is why onDestroy checks it before unbinding.
     */
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before any content is set; the colour comes from getColor, which subclasses can
        // override.
        getWindow().setStatusBarColor(getColor());
        int layout = provideLayout();
        if (layout != 0) {
            setContentView(layout);
            // Binding has to follow setContentView, because ButterKnife looks the views up in the
            // layout that was just inflated.
            mUnbinder = ButterKnife.bind(this);
        }
    }

    /**
     * The screen's layout, or 0 when the screen sets its content itself.
     */
    public int provideLayout() {
        return 0;
    }

    /**
     * Colour of the status bar.
     */
    protected int getColor() {
        return getResources().getColor(com.belrebex.push.R.color.c_brand);
    }

    /**
     * Makes the view with id "back" close the screen.
     */
    protected void initBack() {
        // Needs the content to be set first; a layout without this id leaves mBack null and the
        // screen without the handler.
        mBack = findViewById(com.belrebex.push.R.id.back);
        if (mBack != null) {
            mBack.setOnClickListener(v -> onBackPressed());
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * A logged-out user's screens close.
     */
    public void onEventMainThread(EventLogout eventLogout) {
        finish();
    }

    public void showProgressDialog() {
        showProgressDialog(getString(com.belrebex.push.R.string.loading));
    }

    public void showProgressDialog(String message) {
        // A finishing or destroyed screen has no usable window to show a dialog in, so the call
        // does nothing.
        if (isFinished()) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            // Not cancelable, so only hideProgressDialog or onDestroy takes it away.
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.setMessage(message);
        // A second call while it is showing only updates the text.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * showLoading, hideLoading and dismissLoading all drive the same progress dialog; hiding twice
     * is harmless because hideProgressDialog checks isShowing.
     */
    public void showLoading() {
        showProgressDialog();
    }

    public void hideLoading() {
        hideProgressDialog();
    }

    public void dismissLoading() {
        hideProgressDialog();
    }

    /**
     * Errors are shown only as a toast, with no dialog.
     */
    public void showError(String message) {
        toast(message);
    }

    public void toast(String message) {
        ToastUtil.show(this, message);
    }

    public void toast(int resId) {
        ToastUtil.show(this, resId);
    }

    public void showToast(String message) {
        ToastUtil.show(this, message);
    }

    public void hideKeyBoard() {
        // With nothing focused there is no window token to pass, so the keyboard is left as it is.
        View focus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Opens the soft keyboard on the field.
     */
    public void showSoftKeyBoard(Activity activity, EditText editText) {
        // The field takes focus first, because the input method shows the keyboard for the focused
        // view.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void setIsRequestPermission(boolean isRequestPermission) {
        mIsRequestPermission = isRequestPermission;
    }

    public boolean isFinished() {
        // isDestroyed also covers a screen whose finishing has already completed.
        return isFinishing() || isDestroyed();
    }

    public void setLockUnanable(boolean lockUnable) {
        // The flag is static, so setting it from one screen affects every screen in the process.
        sLockUnable = lockUnable;
    }

    /**
     * A part of the screen (e.g. a fragment) that wants the results of screens started by its
     * activity; the hosting activity hands them on.
     */
    public interface OnActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, android.content.Intent data);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so that it does not outlive its window.
        hideProgressDialog();
        // Requests are disposed before unbinding, so their callbacks stop before the bound views
        // are released.
        mCompositeSubscription.dispose();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            // Cleared after unbinding, so the null check above skips the unbind if this runs
            // again.
            mUnbinder = null;
        }
        super.onDestroy();
    }
}
