/*
 * Routes a click to one of sixteen branches picked by the constructor index, each casting the
 * untyped target to its own class before calling it. Pairing the index with a target of the right
 * class is the creator's job, because the cast fails with ClassCastException only when a click
 * arrives. Most branches hand over the clicked view, while three ignore it.
 */
package app.click;

import android.view.View;

import com.eldero.android.aboutus.AboutUsActivity;
import com.eldero.android.jssdk.intent.WebviewActivity;
import com.eldero.android.jssdk.intent.WebviewCountActivity;
import com.eldero.android.jssdk.intent.WebviewCountFragment;
import com.eldero.android.jssdk.intent.WebviewFragment;
import com.eldero.android.product.access.filesdk.view.download.ReaderFragment;
import com.eldero.android.product.lzapp.dialog.AppUpDialog;
import com.eldero.android.weex.jhmp.JhmpOptionDialog;
import com.eldero.android.weex.jhmp.JhmpPageActivity;
import com.eldero.android.widget.JmStatusView;
import com.eldero.android.widget.JmTopBar;
import com.eldero.android.widget.choose_image.MultiImageSelectorActivity;
import com.eldero.android.widget.choose_image.MultiImageSelectorFragment;

// Shared view click listener: the index selects which target handler receives the click.
public final class ViewClickRouter implements View.OnClickListener {
    /**
     * Index values belong to this class only; the same number in another router selects a
     * different handler, e.g. 0 here calls onOptionClick but calls onMenuClick in
     * ViewActionRouter.
     */
    public final int index;public final Object target;
    public ViewClickRouter(int i,Object o){index=i;target=o;}
    @Override
    public void onClick(View view){
        switch(index){
            case 0: AboutUsActivity.onOptionClick((AboutUsActivity)target,view);break;
            case 1: WebviewActivity.backClick((WebviewActivity)target,view);break;
            case 2: ((WebviewCountActivity)target).goBackOrFinish(view);break;
            case 3: WebviewCountFragment.onRefreshClick((WebviewCountFragment)target,view);break;
            // Case 4 does no work on the fragment object itself: it takes the target's activity
            // through requireActivity() and finishes that activity.
            case 4: ((WebviewFragment)target).requireActivity().finish();break;
            case 5: com.eldero.android.product.access.filesdk.view.download.ReaderFragment.onSavePicClick((ReaderFragment)target,view);break;
            // Cases 6 and 10 close their targets with dismiss() and drop the view argument.
            case 6: ((AppUpDialog)target).dismiss();break;
            case 7: ((com.eldero.android.product.lzapp.webview.WebviewActivity)target).shareClicked(view);break;
            case 8: ((com.eldero.android.product.lzapp.webview.WebviewCountActivity)target).onShareButtonClick(view);break;
            case 9: ((com.eldero.android.product.lzapp.webview.WebviewFragment)target).onBackClick(view);break;
            case 10: ((JhmpOptionDialog)target).dismiss();break;
            case 11: JhmpPageActivity.dispatchBackClick((JhmpPageActivity)target,view);break;
            case 12: JmStatusView.onStatusClick((JmStatusView)target,view);break;
            case 13: JmTopBar.onTopBarClick((JmTopBar)target,view);break;
            case 14: MultiImageSelectorActivity.onSelectorClick((MultiImageSelectorActivity)target,view);break;
            // Any index outside 0 to 14 ends here, so a wrong index surfaces as a cast to
            // MultiImageSelectorFragment.
            default: MultiImageSelectorFragment.onImageSelectorClick((MultiImageSelectorFragment)target,view);break;
        }
    }
}
