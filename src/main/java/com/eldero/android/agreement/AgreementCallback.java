/*
 * Routes four unrelated UI callbacks through one class. Each object is built with a kind and a
 * target, and whichever listener interface the caller registers it under casts target to that
 * branch's type. It then forwards to a static handler on that type. Dispatch follows which
 * interface method is called, not kind, so target must match the role the object is registered
 * for, or the cast throws ClassCastException.
 */
package com.eldero.android.agreement;

import com.eldero.android.base.BaseRecyclerViewAdapter;
import com.eldero.android.jssdk.camera.ChooseImagePlugin;
import com.eldero.android.jssdk.login.LoginPlugin;
import com.eldero.android.listener.OnPositiveListener;
import com.eldero.android.message.setting.MsgSetting;
import com.eldero.android.message.setting.MsgSettingActivity;
import com.eldero.android.opinion.OpinionActivity;
import com.eldero.android.widget.SingleLayoutListView;

import io.reactivex.functions.Consumer;

/**
 * 描述 : 合并的回调派发，kind 选处理方法，target 须是该分支要的类型：
 * 6 拍照权限结果（ChooseImagePlugin），8 同意授权（LoginPlugin 的确定回调），
 * 10 消息设置项点击（MsgSettingActivity），11 意见列表下拉刷新（OpinionActivity）。
 */
public final class AgreementCallback implements Consumer<Object>, OnPositiveListener,
        BaseRecyclerViewAdapter.OnItemClickListener<MsgSetting>, SingleLayoutListView.OnRefreshListener {
    /**
     * Fixed at construction, so one instance serves one branch for its whole life.
     */
    public final int kind;
    public final Object target;

    public AgreementCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * kind 6：权限请求的结果（全部授予才为 true）
     */
    @Override
    public void accept(Object granted) {
        // granted arrives as a plain Object from Consumer and is cast to Boolean; any other value
        // type throws ClassCastException here.
        ChooseImagePlugin.onCameraPermissionResult((ChooseImagePlugin) target, (Boolean) granted);
    }

    /**
     * kind 8：授权弹窗点了同意，先记下同意再交给调用方的监听
     */
    @Override
    public void onClick(int resId, String itemName) {
        LoginPlugin.acceptAgreement((OnPositiveListener) target, resId, itemName);
    }

    /**
     * kind 10：切换该模块的订阅状态
     */
    @Override
    public void onItemClick(MsgSetting item, int position) {
        MsgSettingActivity.toggleSubscription((MsgSettingActivity) target, item, position);
    }

    /**
     * kind 11：重新加载第一页
     */
    @Override
    public void onRefresh() {
        OpinionActivity.onRefreshRequest((OpinionActivity) target);
    }
}
