/*
 * Stands in for eleven listener interfaces at once, forwarding each callback to a method on the
 * stored target. Five callback methods ignore the index, and the other four switch on it, each
 * switch ending in a default branch. The index values used by the different switches never
 * overlap, so one instance is meant to receive only the callback its index belongs to. If another
 * callback fires, that method's default branch casts the target to its own class and can fail with
 * ClassCastException.
 */
package app.click;

import com.eldero.android.aboutus.AboutUsActivity;
import com.eldero.android.appsite.SiteSelectActivity;
import com.eldero.android.article.ArticleFragment;
import com.eldero.android.channel.HomeCenterFragment;
import com.eldero.android.collect.activity.CollectActivity;
import com.eldero.android.comment.CommentActivity;
import com.eldero.android.complat.RxEventMsg;
import com.eldero.android.jssdk.camera.ChooseImagePlugin;
import com.eldero.android.jssdk.qrcode.QRCodePlugin;
import com.eldero.android.jssdk.video.VideoPlugin;
import com.eldero.android.jssdk.voice.VoicePlugin;
import com.eldero.android.message.fragment.MessageSystemFragment;
import com.eldero.android.message.setting.MsgSettingActivity;
import com.eldero.android.opinion.OpinionActivity;
import com.eldero.android.patternlocker.SimplePatternSettingActivity;
import com.eldero.android.product.lzapp.weex.WXPageActivity;
import com.eldero.android.product.utils.fingerprint.JssdkFingerActivity;
import com.eldero.android.product.widget.AttachSideKeFuButton;
import com.eldero.android.setting.SettingActivity;
import com.eldero.android.weex.captcha.CaptchaModule;
import com.eldero.android.weex.intent.AbsWeexFragment;
import com.eldero.android.widget.JmStatusView;
import com.eldero.android.widget.JmTopBar;
import com.eldero.android.widget.SingleLayoutListView;
import com.eldero.android.widget.dialog.JmBottomSheetDialog;
import com.eldero.android.widget.dialog.JmCaptchaDialog;
import com.eldero.android.widget.dialog.JmDialog;
import com.taobao.weex.bridge.JSCallback;

import java.io.File;

import listener.MessageItemClick;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import recorder.VoiceRecordListener;

// Shared callback holder: the index selects which target method a callback is forwarded to.
public final class ViewEventRouter implements JmTopBar.OnLeftClickListener,JmTopBar.OnRightOneClickListener,
        JmDialog.Builder.OnPositiveListener,
        SingleLayoutListView.OnLoadMoreListener,
        JmBottomSheetDialog.Builder.OnItemClickListener,
        VoiceRecordListener,
        io.reactivex.functions.Consumer,MessageItemClick,
        JmStatusView.OnRefreshListener,
        JmCaptchaDialog.Builder.OnPositiveListener,
        AbsWeexFragment.WxReloadListener{
    public final int index;public final Object target;
    public ViewEventRouter(int i,Object o){index=i;target=o;}
    @Override
    public void onVoiceRecorded(File file){VoicePlugin.setSoundFile((VoicePlugin)target,file);}
    @Override
    public void accept(Object o) throws Exception{
        // The raw Consumer receives an untyped value: indexes 7 and 8 expect a Boolean, and every
        // other index expects an RxEventMsg. A value of the wrong type throws ClassCastException,
        // which leaves accept through its throws clause.
        switch(index){
            case 7: ((QRCodePlugin)target).onCameraPermission((Boolean)o);break;
            case 8: ((VideoPlugin)target).onCameraPermission((Boolean)o);break;
            default: ((AttachSideKeFuButton)target).onPeepEvent((RxEventMsg)o);break;
        }
    }
    @Override
    public void onMessageItemClick(RefreshLayout item){com.eldero.android.message.fragment.MessageSystemFragment.loadMoreBridge((MessageSystemFragment)target,item);}
    @Override
    public void onClick(){
        switch(index){
            case 0: ((AboutUsActivity)target).onBackPressed();break;
            case 1: ((SiteSelectActivity)target).onBackPressed();break;
            case 2: ((ArticleFragment)target).toggleSpeech();break;
            case 4: ((CollectActivity)target).onBackPressed();break;
            case 11: ((MsgSettingActivity)target).onBackPressed();break;
            case 13: com.eldero.android.patternlocker.SimplePatternSettingActivity.onPatternSettingClick((SimplePatternSettingActivity)target);break;
            case 15: ((JssdkFingerActivity)target).onBackPressed();break;
            // Every index not listed above, including 3, 5, 7 and 8 meant for other callbacks,
            // casts the target to JSCallback here.
            default: CaptchaModule.reportCaptchaSuccess((JSCallback)target);break;
        }
    }
    @Override
    public void onItemClick(String item,int position){ChooseImagePlugin.onVideoPicItemClick((ChooseImagePlugin)target,item,position);}
    @Override
    public void onLoadMore(){
        // Only index 5 reaches CommentActivity; any other index goes to
        // OpinionActivity.onLoadMoreRequest.
        switch(index){
            case 5: ((CommentActivity)target).loadMore();break;
            default: com.eldero.android.opinion.OpinionActivity.onLoadMoreRequest((OpinionActivity)target); break;
        }
    }
    @Override
    public void onRefresh(){((WXPageActivity)target).onReload();}
    @Override
    public void onReload(){((com.eldero.android.weex.intent.AbsWeexFragment)target).onReload();}
    @Override
    public void onClick(int position,String name,String value){
        // The position, name and value arguments are never used; only the index picks between the
        // two targets.
        switch(index){
            case 3: ((HomeCenterFragment)target).requestUpdateVersion();break;
            default: ((SettingActivity)target).clearCache(); break;
        }
    }
}
