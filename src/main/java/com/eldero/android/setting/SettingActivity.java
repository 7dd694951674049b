/*
 * Drives a settings screen. initView loads the saved push switch and font index into the views,
 * wires each row to onClick and writes a launcher-icon PNG for sharing. initData shows the logout
 * row only for a stored user, creates the message handler, registers a local receiver for download
 * progress, and asks for the cache size and update status. onClick routes each row id to a helper
 * that calls an injected service and updates views from its callback. Push toggling reports back
 * through MyHandle messages 1, 2 and 3, and onDestroy unregisters the receiver.
 */
package com.eldero.android.setting;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.h_2;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.base.BaseActivity;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.bean.UserInfoBean;
import com.eldero.android.callback.IUmengCallback;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.callback.ShareCallback;
import com.eldero.android.complat.BitmapUtils;
import com.eldero.android.complat.FileUtils;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.SDCardUtils;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.service.ShareService;
import com.eldero.android.service.UmPushService;
import com.eldero.android.service.UpdateModelService;
import com.eldero.android.service.UserService;
import com.eldero.android.service.VersionUpdateService;
import com.eldero.android.setting.databinding.ProductSettingBinding;
import com.eldero.android.widget.dialog.JmDialog;
import com.eldero.android.widget.dialog.JmTipDialog;
import com.eldero.android.widget.dialog.JmWheelDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;

@Route(path = "/setting/SettingActivity")
public class SettingActivity extends BaseActivity<SettingPresenter, ProductSettingBinding> implements View.OnClickListener {

  @Autowired(name = "/appupdate/VersionUpdate")
  public VersionUpdateService versionUpdateService;

  @Autowired(name = "/appupdate/VersionUpdateModel")
  public UpdateModelService updateModelService;

  @Autowired(name = "/setting/SettingModel")
  public SettingService settingService;

  @Autowired(name = "/share/ShareUtils")
  public ShareService shareService;

  @Autowired(name = "/umpush/UmPushConfig")
  public UmPushService pushService;

  @Autowired(name = "/user/UserModel")
  public UserService userService;

  /**
   * Set by registerBroadcastReceiver and cleared by unregisterBroadcastReceiver, so a non-null
   * value means a receiver is registered.
   */
  private BroadcastReceiver mBroadcastReceiver;
  /**
   * Directory ending in "/share/" under the cache pictures path, set by saveDefaultImage and
   * joined with default.png in shareApp.
   */
  private String shareImgPath;
  /**
   * Created in initData; both push callbacks post to it, so a push click must come after initData.
   */
  private MyHandle mMyHandle;
  /**
   * Boxed flag loaded in initView and unboxed by pushClick, so initView must run before a push
   * click; it changes only after the push service reports success.
   */
  private Boolean ispushopen;
  /**
   * Only created when the window has focus, so MyHandle dismisses it only when it exists.
   */
  private JmTipDialog mTipDialog;

  @Override
  public ProductSettingBinding getBinding(LayoutInflater inflater) {
    return ProductSettingBinding.inflate(inflater);
  }

  @SuppressLint("CheckResult")
  @Override
  public void initData() {
    //1.判断登录状态
    if (userService == null) {
      // With no user service or no stored user the logout row stays hidden, which keeps logout()
      // from running against a null userService.
      binding.logoutLine.setVisibility(View.GONE);
    } else {
      UserInfoBean userInfo = userService.getUserInfo();
      if (userInfo == null) {
        binding.logoutLine.setVisibility(View.GONE);
      } else {
        binding.logoutLine.setVisibility(View.VISIBLE);
      }
    }
    mMyHandle = new MyHandle(this);
    // The field is still null on the first call, so registerBroadcastReceiver creates a
    // DefaultBroadcastReceiver listening for INSTANCE_DOWNLOAD.
    this.registerBroadcastReceiver(mBroadcastReceiver, null);
    // Fills the cache-size label, which the clear-cache click reads to decide whether anything
    // needs clearing.
    computeCacheSize();
    // Only toggles the new-version marker; the update dialog itself starts from the check-update
    // row.
    checkUpdate();
  }

  @Override
  public void showErrorView() {

  }

  @Override
  public void showEmptyView() {

  }

  @Override
  public void toastMessage(String message) {

  }

  @Override
  @SuppressLint("SetTextI18n")
  public void initView() {
    // Defaults to off when the key was never written; each successful toggle rewrites the same
    // key.
    ispushopen = SPUtils.init().getBoolean("issetting_pushopen", false);
    binding.pushChooseimg.setImageResource(ispushopen ? R.drawable.checkbox_setting_on : R.drawable.checkbox_setting_off);
    binding.checkVersionTv.setText("当前版本v" + BaseConfig.VERSION_NAME);
    binding.topToolbar.setOnLeftClickListener(() -> {
      finish();
    });
    binding.fontsizeL1.setOnClickListener(this);
    binding.pushLl.setOnClickListener(this);
    binding.clearCacheL1.setOnClickListener(this);
    binding.checkUpdateLl.setOnClickListener(this);
    binding.feedbackL1.setOnClickListener(this);
    binding.shareappL1.setOnClickListener(this);
    binding.ahoutusL1.setOnClickListener(this);
    binding.logoutLine.setOnClickListener(this);
    // Shows the label for the stored font index, or the default index 1 if none was stored.
    settingFontSize();
    // Makes sure default.png exists before the share row tries to attach it.
    saveDefaultImage();
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.fontsize_l1) {//字体设置
      new JmWheelDialog.Builder(SettingActivity.this)
              .addItems(new String[]{"小号", "标准", "中号", "大号", "超大"}).setItemClickListener((item, position) -> {
        // position is the item's index in the array above, so picking the third item stores 2.
        // These labels and the ones in settingFontSize must stay in the same order.
        switch (position) {
          case 0:
            saveFontSize("小号", 0);
            break;
          case 1:
            saveFontSize("标准", 1);
            break;
          case 2:
            saveFontSize("中号", 2);
            break;
          case 3:
            saveFontSize("大号", 3);
            break;
          case 4:
            saveFontSize("超大", 4);
            break;
        }
      }).create().show();
    } else if (id == R.id.push_ll) {//开启/关闭消息推送
      pushClick();
    } else if (id == R.id.clear_cache_l1) {//清除缓存
      // An empty size label counts as nothing to clear. That happens before computeCacheSize has
      // answered, or when it reports an empty size.
      if (StringUtils.isEmpty(binding.cacheSizeTv.getText().toString())) {
        ToastUtils.showShort(R.string.no_clear);
      } else {
        // Only the positive button clears; the negative button just closes the dialog.
        new JmDialog.Builder(SettingActivity.this).setMessage("是否需要清空所有缓存").setPositiveButton("清空", (which, text, value) -> {
          clearCache();
        }).setNegativeButton("取消", (which, text, value) -> {
        }).create().show();
      }
    } else if (id == R.id.check_update_ll) {//检查版本更新
      // A tap does nothing when the update service was not injected.
      if (versionUpdateService == null) {
        return;
      }
      versionUpdateService.request(getSupportFragmentManager(), "about");
    } else if (id == R.id.feedback_l1) {//意见反馈
      h_2.m("/opinion/OpinionActivity");
    } else if (id == R.id.shareapp_l1) {//推荐给好友
      shareApp();
    } else if (id == R.id.ahoutus_l1) {//关于我们/用户须知
      h_2.m("/aboutus/AboutUsActivity");
    } else if (id == R.id.logout_line) {//退出登录
      logout();
    }
  }

  private void logout() {
    // The user is read before loginout so its login name is still available for removing the push
    // alias afterwards.
    UserInfoBean userInfo = userService.getUserInfo();
    userService.loginout();
    // The alias is removed only when a push service exists and a user was stored.
    if (pushService != null && userInfo != null) {
      pushService.deleteAlias(this, userInfo.getLoginname());
    }
    // Posts a "logout" event with a null payload through RxBus, then hides the row because no user
    // remains.
    RxBus.getInstace().post("logout", null);
    binding.logoutLine.setVisibility(View.GONE);
  }

  private void saveFontSize(String size, int position) {
    // Stores the index under font_pos, then rebuilds the label from that stored value rather than
    // from the size string.
    SPUtils.init().put("font_pos", position);
    settingFontSize();
  }

  private void checkUpdate() {
    if (updateModelService == null) {
      return;
    }
    updateModelService.requestVersionUpdate(new RequestCallBack<JSONObject>() {
      @Override
      public void onSuccess(JSONObject jsonObject) {
        if (jsonObject == null) {
          return;
        }
        String hasnew = jsonObject.getString("hasnew");
        // A hasnew of "1" or "2" shows the new-version marker. Any other value hides it, including
        // a missing key, which reads as null. A failed request or a null body leaves the marker
        // unchanged.
        if ("1".equals(hasnew) || "2".equals(hasnew)) {
          binding.checkUpdateNew.setVisibility(View.VISIBLE);
        } else {
          binding.checkUpdateNew.setVisibility(View.GONE);
        }
      }

      @Override
      public void onFail(int errorCode, String errorMsg) {
      }
    });
  }

  public void clearCache() {
    if (settingService == null) {
      return;
    }
    settingService.clearCache(new SettingContract.Callback() {
      @Override
      public void clearSuccess() {
        // Recomputes the size so the label, and with it the emptiness check in onClick, reflects
        // the cleared cache.
        computeCacheSize();
        ToastUtils.showShort(R.string.clear_success);
      }

      @Override
      public void computeSuccess(String size) {
      }
    });
  }

  private void computeCacheSize() {
    if (settingService == null) {
      return;
    }
    settingService.computeCacheSize(new SettingContract.Callback() {
      @Override
      public void clearSuccess() {
      }

      @Override
      public void computeSuccess(@NonNull String size) {
        binding.cacheSizeTv.setText(size);
      }
    });
  }

  public void pushClick() {
    // An open switch is disabled and a closed one enabled. The flag and its stored value change
    // only in onSuccess, so a failure leaves both as they were.
    if (ispushopen) {
      // The wait dialog is built only while the window has focus; otherwise mTipDialog keeps
      // whatever it held before, and the handler dismisses that.
      if (hasWindowFocus()) {
        mTipDialog = new JmTipDialog.Builder(SettingActivity.this).setIconType(1).setTipWord(getString(R.string.please_wait)).create();
        mTipDialog.show();
      }
      if (pushService != null) {
        pushService.disable(this, new IUmengCallback() {
          @Override
          public void onSuccess() {
            // The new state is saved here in the callback, while the view change is posted to
            // mMyHandle as message 2 (switched off).
            ispushopen = false;
            SPUtils.init().put("issetting_pushopen", ispushopen);
            mMyHandle.sendEmptyMessage(2);
          }

          @Override
          public void onFailure(String s, String s1) {
            // Message 3 only dismisses the wait dialog, so the checkbox keeps its old image.
            mMyHandle.sendEmptyMessage(3);
            ToastUtils.showShort(R.string.setting_pushinfo_close_error);
          }
        });
      }
    } else {
      if (hasWindowFocus()) {
        mTipDialog = new JmTipDialog.Builder(SettingActivity.this).setIconType(1).setTipWord(getString(R.string.please_wait)).create();
        mTipDialog.show();
      }
      if (pushService != null) {
        pushService.enable(this, new IUmengCallback() {
          @Override
          public void onSuccess() {
            ispushopen = true;
            SPUtils.init().put("issetting_pushopen", ispushopen);
            // Message 1 switches the checkbox to on and confirms with a toast.
            mMyHandle.sendEmptyMessage(1);
          }

          @Override
          public void onFailure(String s, String s1) {
            mMyHandle.sendEmptyMessage(3);
            ToastUtils.showShort(R.string.setting_pushinfo_open_fail);
          }
        });
      }
    }
  }

  // 清空缓存确认框的取消键：只关闭对话框
  public static void noOpClick(int which, String text, String value) {
  }


  /**
   * Static so it holds no implicit activity reference; the activity is reached only through a
   * WeakReference. A message arriving after the activity has been collected finds get() null and
   * is dropped. Built with Handler's no-argument constructor in initData, it runs handleMessage on
   * that thread's looper, so the push callbacks never touch views directly.
   */
  public static class MyHandle extends Handler {
    private final WeakReference<SettingActivity> mActivity;

    private MyHandle(SettingActivity myActivity) {
      mActivity = new WeakReference<>(myActivity);
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      // Message codes: 1 enabled, 2 disabled, 3 failed, and any other code is ignored. Each code
      // first dismisses the wait dialog if one was ever created.
      if (msg.what == 1) {
        if (mActivity.get() != null) {
          if (mActivity.get().mTipDialog != null) {
            mActivity.get().mTipDialog.dismiss();
          }
          mActivity.get().binding.pushChooseimg.setImageResource(R.drawable.checkbox_setting_on);
          ToastUtils.showShort(R.string.setting_pushinfo_open);
        }
      } else if (msg.what == 2) {
        if (mActivity.get() != null) {
          if (mActivity.get().mTipDialog != null) {
            mActivity.get().mTipDialog.dismiss();
          }
          mActivity.get().binding.pushChooseimg.setImageResource(R.drawable.checkbox_setting_off);
          ToastUtils.showShort(R.string.setting_pushinfo_close);
        }
      } else if (msg.what == 3) {
        if (mActivity.get() != null) {
          if (mActivity.get().mTipDialog != null) {
            mActivity.get().mTipDialog.dismiss();
          }
        }
      }
    }
  }

  /**
   * 显示当前字体大小设置
   */
  private void settingFontSize() {
    // Defaults to index 1 when nothing was stored; an index outside 0 to 4 matches no case and
    // leaves the label unchanged.
    int pos = SPUtils.init().getInt("font_pos", 1);
    switch (pos) {
      case 0:
        binding.zhong.setText("小号");
        break;
      case 1:
        binding.zhong.setText("标准");
        break;
      case 2:
        binding.zhong.setText("中号");
        break;
      case 3:
        binding.zhong.setText("大号");
        break;
      case 4:
        binding.zhong.setText("超大");
        break;
    }
  }

  private void shareApp() {
    String shareTitle = getString(R.string.sahreapp_title);
    String shareText = getString(R.string.sahreapp_text);
    if (shareService == null) {
      return;
    }
    // Attaches the cached default.png from shareImgPath. Only a completed share goes on to the
    // credits request; errors and cancels do nothing.
    shareService.onShare(shareTitle, "", shareText, "", null, shareImgPath + "default.png", null,false, new ShareCallback<Object>() {
      @Override
      public void onComplete(@NonNull Object platform, int action, @Nullable HashMap<String, Object> data) {
        //分享领积分
        creditsexchange();
      }

      @Override
      public void onError(@NonNull Object platform, int action, @NonNull Throwable error) {

      }

      @Override
      public void onCancel(@NonNull Object platform, int action) {

      }
    });
  }

  /***
   * 分享领积分
   */
  private void creditsexchange() {
    // Needs both services and a stored user; otherwise no request is made.
    if (userService == null || settingService == null) {
      return;
    }
    UserInfoBean userInfo = userService.getUserInfo();
    if (userInfo == null) {
      return;
    }
    // Sends the stored user's login name, mobile and name, and passes both success and failure
    // text to toastMessage.
    settingService.creditsexchange(userInfo.getLoginname(), userInfo.getMobile(), userInfo.getName(), new RequestCallBack<String>() {
      @Override
      public void onSuccess(@NonNull String message) {
        toastMessage(message);
      }

      @Override
      public void onFail(int errorCode, @NonNull String errorMsg) {
        toastMessage(errorMsg);
      }
    });
  }

  private void saveDefaultImage() {
    try {
      // The icon is written as a PNG only when default.png is not already there, so it is saved
      // once and reused by later shares.
      shareImgPath = SDCardUtils.getCachePath(Environment.DIRECTORY_PICTURES) + "/share/";
      if (!FileUtils.isFileExists(shareImgPath + "default.png")) {
        BitmapUtils.save(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher), shareImgPath + "default.png", Bitmap.CompressFormat.PNG);
      }
    } catch (Exception e) {
      // Any failure while building the path or writing the file is printed and swallowed, so
      // initView still completes.
      e.printStackTrace();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Runs after the base teardown; a repeated call does nothing because unregistering nulls the
    // field.
    unregisterBroadcastReceiver();
  }

  @Override
  public void setPresenter() {
    presenter = new SettingPresenter();
  }

  public void registerBroadcastReceiver(BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
    // A null receiver falls back to DefaultBroadcastReceiver and a null filter to a new empty one.
    // INSTANCE_DOWNLOAD is added either way, even to a caller's filter. Registration goes through
    // LocalBroadcastManager, so only broadcasts sent inside this app's process arrive.
    mBroadcastReceiver = (broadcastReceiver == null) ? new DefaultBroadcastReceiver() : broadcastReceiver;
    if (intentFilter == null) {
      intentFilter = new IntentFilter();
    }
    intentFilter.addAction("INSTANCE_DOWNLOAD");
    LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(mBroadcastReceiver, intentFilter);
  }

  /**
   * 取消注册广播接收器
   */
  public void unregisterBroadcastReceiver() {
    // A null field means nothing is registered; nulling it after unregistering makes a second call
    // do nothing.
    if (mBroadcastReceiver != null) {
      LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(mBroadcastReceiver);
      mBroadcastReceiver = null;
    }
  }

  /**
   * 默认的下载广播接收器，子类可通过registerBroadcastReceiver重载
   */
  public class DefaultBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      // As a non-static inner class this receiver reaches the activity's binding. A missing finsh
      // extra counts as finished and hides the progress text. With finsh false and progress "45%",
      // the text is shown and reads 45%.
      if (intent != null) {
        String progress = intent.getStringExtra("progress");
        boolean finsh = intent.getBooleanExtra("finsh", true);
        if (finsh) {
          binding.updateVersion.setVisibility(View.GONE);
        } else {
          binding.updateVersion.setVisibility(View.VISIBLE);
          binding.updateVersion.setText(progress);
        }
      }
    }
  }

}
