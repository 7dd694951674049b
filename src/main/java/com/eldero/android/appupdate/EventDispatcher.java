/*
 * Forwards RxJava subscriptions and consumers, dialog clicks, bottom-sheet and list item clicks,
 * wheel selections and storage results to their real handlers. Where one interface has two
 * handlers, kind picks between them. Only subscribe and the three-argument onClick read kind; the
 * other callbacks always call one handler whatever kind is. Objects are cast at call time, so a
 * wrong pairing fails with ClassCastException when the event arrives. VersionUpdateFragment.unZip
 * uses kind 0, so subscribe unpacks the downloaded Weex zip.
 */
package com.eldero.android.appupdate;

import android.app.Activity;

import com.alibaba.fastjson.JSONArray;
import com.eldero.android.base.BaseRecyclerViewAdapter;
import com.eldero.android.http.request.RequestModle;
import com.eldero.android.product.access.videorecording.RecordVideoActivity;
import com.eldero.android.product.lzapp.agreement.AttachSideOnClick;
import com.eldero.android.product.module.GetLocationModule;
import com.eldero.android.product.module.SettingModule;
import com.eldero.android.weex.jhmp.JhmpOptionDialog;
import com.eldero.android.widget.dialog.JmBottomSheetDialog;
import com.eldero.android.widget.dialog.JmDialog;
import com.eldero.android.widget.dialog.JmMultiPickerDialog;
import com.taobao.weex.appfram.storage.IWXStorageAdapter;
import com.taobao.weex.bridge.JSCallback;

import java.io.File;
import java.util.Map;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

/**
 * Shared callback that forwards to the handler selected by {@code kind}.
 */
public final class EventDispatcher implements ObservableOnSubscribe, JmDialog.Builder.OnPositiveListener,
        JmBottomSheetDialog.Builder.OnItemClickListener, Consumer,
        IWXStorageAdapter.OnResultReceivedListener, BaseRecyclerViewAdapter.OnItemClickListener,
        com.contrarywind.listener.OnItemSelectedListener {
  public final int kind;

  public final Object target;

  public final Object argument;

  public EventDispatcher(Object target, Object argument, int kind) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;

  }

  /**
   * Takes argument before target, the reverse of the first constructor; the variant value is not
   * stored, so only the parameter order differs.
   */
  public EventDispatcher( Object argument, Object target,int kind,int variant) {
    this.kind = kind;
    this.argument = argument;
    this.target = target;

  }

  @Override
  public void subscribe(ObservableEmitter p1) {
    // Kind 0 treats target as the zip File and argument as the folder name; any other kind passes
    // both Strings to RequestModle.subscribeInsert, argument first.
    switch (this.kind) {
      case 0:
        VersionUpdateFragment.unzipAndSubscribe((File) this.target, (String) this.argument, p1)
        ;
        return;
      default:
        RequestModle.subscribeInsert((String) this.argument, (String) this.target, p1)
        ;
        return;
    }
  }

  @Override
  public void onItemSelected(int index) {
    JmMultiPickerDialog.Builder.onSecondWheelSelected((JmMultiPickerDialog.Builder) this.target, (JSONArray) this.argument, index)
    ;
  }

  @Override
  public void accept(Object p1) {
      ((GetLocationModule) this.target).showPermissionResult((Activity) this.argument, (Boolean) p1)
    ;
  }

  @Override
  public void onClick(int type, String url, String vname) {
    // Kind 2 calls deleteAndFinish on the argument, not the target, and passes the File held in
    // target; every other kind treats target as the SettingModule.
    switch (this.kind) {
      case 2:
        ((RecordVideoActivity) this.argument).deleteAndFinish((File) this.target, type, url, vname)
        ;
        return;
      default:
        SettingModule.onClearCacheConfirmed((SettingModule) this.target, (JSCallback) this.argument, type, url, vname)
        ;
        return;
    }
  }

  @Override
  public void onItemClick(Object item, int position) {
    JmBottomSheetDialog.Builder.handleItemClick((JmBottomSheetDialog.Builder) this.target, (JmBottomSheetDialog) this.argument, (String) item, position)
    ;
  }

  @Override
  public void onReceived(Map userInfo) {
    ((JhmpOptionDialog.Builder) this.target).handleUserInfo((JhmpOptionDialog) this.argument, userInfo)
    ;
  }

  @Override
  public void onItemClick(String item, int position) {
    ((AttachSideOnClick) this.target).handleDebugItem((Activity) this.argument, item, position)
    ;
  }
}
