/*
 * Forwards a click to one of twenty branches chosen by the index given at construction, each
 * casting the untyped target to a different class before calling it. The target is cast only when
 * a click arrives, so whoever creates the listener must pair the index with a target of the
 * matching class. A mismatch fails with ClassCastException at click time, not at construction.
 * Most branches pass the clicked view on, while a few call a method on the target directly.
 */
package app.click;

import android.view.View;

import com.eldero.android.aboutus.AboutUsActivity;
import com.eldero.android.comment.widget.JmCommentDialog;
import com.eldero.android.jssdk.intent.WebviewActivity;
import com.eldero.android.jssdk.intent.WebviewCountActivity;
import com.eldero.android.jssdk.intent.WebviewCountFragment;
import com.eldero.android.jssdk.intent.WebviewFragment;
import com.eldero.android.lightapp.AppWebviewActivity;
import com.eldero.android.main.MainActivity;
import com.eldero.android.photobrowse.widget.TopToolBar;
import com.eldero.android.product.access.center.ForgetPwdActivity;
import com.eldero.android.product.access.center.RealAuthActivity;
import com.eldero.android.product.access.filesdk.view.download.ReaderFragment;
import com.eldero.android.product.lzapp.dialog.AppUpDialog;
import com.eldero.android.product.lzapp.dialog.NewAskPermissionDialog;
import com.eldero.android.product.utils.HomeBannerManager;
import com.eldero.android.widget.JmStatusView;
import com.eldero.android.widget.SingleLayoutListView;
import com.eldero.android.widget.choose_image.MultiImageSelectorActivity;

// Shared view click listener: the index selects which target handler receives the click.
public final class ViewActionRouter implements View.OnClickListener {
    /**
     * Both fields are final, so a listener stays bound to one branch and one target for its
     * lifetime; the target must be of the class its index's branch casts to, e.g. index 9 needs a
     * ForgetPwdActivity.
     */
    public final int index;public final Object target;
    public ViewActionRouter(int i,Object o){index=i;target=o;}
    @Override
    public void onClick(View view){
        switch(index){
            case 0: AboutUsActivity.onMenuClick((AboutUsActivity)target,view);break;
            case 1: JmCommentDialog.Builder.dismissDialog((JmCommentDialog)target,view);break;
            case 2: WebviewActivity.shareClick((WebviewActivity)target,view);break;
            case 3: ((WebviewCountActivity)target).shareClick(view);break;
            case 4: WebviewCountFragment.onBackClick((WebviewCountFragment)target,view);break;
            case 5: WebviewFragment.reloadOnClick((WebviewFragment)target,view);break;
            case 6: AppWebviewActivity.onCollectClick((AppWebviewActivity)target,view);break;
            case 7: ((MainActivity)target).forwardAttachSideClick(view);break;
            case 8: com.eldero.android.photobrowse.widget.TopToolBar.onToolBarClick((TopToolBar)target,view);break;
            case 9: ForgetPwdActivity.onBackClick((ForgetPwdActivity)target,view);break;
            case 10: RealAuthActivity.onBackClick((RealAuthActivity)target,view);break;
            case 11: ReaderFragment.onSaveDialogClick((ReaderFragment)target,view);break;
            case 12: ((AppUpDialog)target).handleProgressClick(view);break;
            // Case 13 ignores the clicked view and calls dismiss() on the target.
            case 13: ((NewAskPermissionDialog)target).dismiss();break;
            case 14: ((com.eldero.android.product.lzapp.webview.WebviewActivity)target).closeClicked(view);break;
            case 15: ((com.eldero.android.product.lzapp.webview.WebviewFragment)target).onShareClick(view);break;
            case 16: com.eldero.android.product.utils.HomeBannerManager.onBannerClick((HomeBannerManager)target,view);break;
            case 17: JmStatusView.onStatusActionClick((JmStatusView)target,view);break;
            case 18: SingleLayoutListView.handleFooterClick((SingleLayoutListView)target,view);break;
            // Any index above 18 or below 0 lands here, so an out-of-range index shows up as a
            // cast to MultiImageSelectorActivity rather than as an error about the index.
            default: MultiImageSelectorActivity.onSelectorActionClick((MultiImageSelectorActivity)target,view);break;
        }
    }
}
