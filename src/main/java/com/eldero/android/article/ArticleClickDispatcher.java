/*
 * Routes view clicks to one of many screens, dialogs or widgets, picked by the kind given at
 * construction. onClick switches on kind and casts target to the type that branch expects. It then
 * forwards the clicked view, either to an instance method or to a static method taking the target
 * first; kind 0 alone drops the view and calls shareArticle. Kinds 0 to 19 each have their own
 * branch, and every other kind falls to the CaptureActivity default.
 */
package com.eldero.android.article;

import android.view.View;

import com.eldero.android.biometric.fingerprint.FingerprintDialog;
import com.eldero.android.comment.widget.JmCommentDialog;
import com.eldero.android.jssdk.intent.WebviewActivity;
import com.eldero.android.jssdk.intent.WebviewCountActivity;
import com.eldero.android.jssdk.intent.WebviewCountFragment;
import com.eldero.android.jssdk.intent.WebviewFragment;
import com.eldero.android.patternlocker.SimplePatternSettingActivity;
import com.eldero.android.photobrowse.widget.TopToolBar;
import com.eldero.android.product.access.center.RealAuthActivity;
import com.eldero.android.product.access.filesdk.view.download.ReaderFragment;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.lzapp.dialog.PrivateDialog;
import com.eldero.android.product.lzapp.helpguide.HelpGuideActivity;
import com.eldero.android.product.utils.fingerprint.JssdkFingerActivity;
import com.eldero.android.widget.JmStatusView;
import com.eldero.android.widget.JmTopBar;
import com.eldero.android.widget.qrcode.activity.CaptureActivity;

// One click listener shared by many screens; kind selects which target handles the click.
public final class ArticleClickDispatcher implements View.OnClickListener {
    /**
     * Must match target's type: e.g. kind 9 needs a RealAuthActivity, and any other target throws
     * ClassCastException on the first click rather than at construction.
     */
    public final int kind;
    public final Object target;

    public ArticleClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            // Only branch that ignores the clicked view.
            case 0:
                ((ArticleWebviewActivity) target).shareArticle();
                break;
            case 1:
                FingerprintDialog.onDialogViewClick((FingerprintDialog) target, view);
                break;
            case 2:
                JmCommentDialog.Builder.submitComment((JmCommentDialog.Builder) target, view);
                break;
            case 3:
                // Kinds 3, 4 and 6 use the jssdk.intent webview classes imported above.
                WebviewActivity.closeClick((WebviewActivity) target, view);
                break;
            case 4:
                ((WebviewCountActivity) target).finishOnClick(view);
                break;
            case 5:
                WebviewCountFragment.onShareClick((WebviewCountFragment) target, view);
                break;
            case 6:
                WebviewFragment.goBackOnClick((WebviewFragment) target, view);
                break;
            case 7:
                SimplePatternSettingActivity.onPatternViewClick((SimplePatternSettingActivity) target, view);
                break;
            case 8:
                TopToolBar.onToolBarClick((TopToolBar) target, view);
                break;
            case 9:
                RealAuthActivity.onSubmitClick((RealAuthActivity) target, view);
                break;
            case 10:
                ReaderFragment.onOpenThirdClick((ReaderFragment) target, view);
                break;
            case 11:
                ((MainActivity) target).handleClick(view);
                break;
            case 12:
                ((PrivateDialog) target).handleAgreeClick(view);
                break;
            case 13:
                HelpGuideActivity.onGoStepClick((HelpGuideActivity) target, view);
                break;
            // Kinds 14 to 16 take classes with the same simple names as kinds 3, 4 and 6 but from
            // the lzapp.webview package, hence the full names; pick the kind by the target's
            // package, not its simple name.
            case 14:
                ((com.eldero.android.product.lzapp.webview.WebviewActivity) target).refreshClicked(view);
                break;
            case 15:
                ((com.eldero.android.product.lzapp.webview.WebviewCountActivity) target).onReloadClick(view);
                break;
            case 16:
                ((com.eldero.android.product.lzapp.webview.WebviewFragment) target).onCloseClick(view);
                break;
            case 17:
                JssdkFingerActivity.onFingerViewClick((JssdkFingerActivity) target, view);
                break;
            case 18:
                JmStatusView.onStatusViewClick((JmStatusView) target, view);
                break;
            case 19:
                JmTopBar.onTopBarClick((JmTopBar) target, view);
                break;
            // Reached by kind 20 and by any number outside 0 to 19, negatives included.
            default:
                CaptureActivity.onCaptureViewClick((CaptureActivity) target, view);
                break;
        }
    }
}
