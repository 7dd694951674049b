/*
 * Shows a two-tab message screen, service reminders and system messages, backed by two fragments.
 * Each fragment is created on demand from a route path and placed in the infolist_fl container.
 * initData sets up the user fragment at start. Each tab selection then builds one transaction: it
 * calls n on every fragment already created, then either creates the chosen fragment and passes it
 * to b with the container id, or calls q on the stored instance, and ends with h. The two fragment
 * fields are the shared state; once set they are reused, so each route path is resolved at most
 * once per activity instance.
 */
package com.eldero.android.message;

import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.d_2;
import androidx.activity.result.c_2;
import androidx.appcompat.widget.h_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.eldero.android.base.BaseActivity;
import com.eldero.android.message.databinding.ActivityMessageBinding;

/**
 * 消息Activity
 */
@Route(path = "/message/MessageActivity")
public class MessageActivity extends BaseActivity<MessagePresenter, ActivityMessageBinding> {

    private Fragment userFragment;
    private Fragment systemFragment;

    @Override
    public void setPresenter() {

    }

    @Override
    public void initView() {
        // The left toolbar action finishes the activity; the right text view goes to the settings
        // handler below.
        binding.topToolbar.setOnLeftClickListener(() -> finish());
        binding.topbarRightTv.setOnClickListener(this::onSettingClick);

        // Tab order matters: position 0 maps to the user fragment and position 1 to the system
        // fragment in the switch below.
        binding.infolistTl.addTab(binding.infolistTl.newTab().setText("服务提醒"));
        binding.infolistTl.addTab(binding.infolistTl.newTab().setText("系统消息"));

        // The listener is registered after both tabs exist, so TabLayout's automatic selection of
        // the first added tab does not reach it. That is why initData must set up the first
        // fragment itself.
        binding.infolistTl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                a_2 transaction = c_2.b(fragmentManager, fragmentManager);
                // Both null checks are needed because either fragment may not exist yet, e.g. the
                // system fragment before tab 1 is first picked.
                if (userFragment != null) {
                    transaction.n(userFragment);
                }
                if (systemFragment != null){
                    transaction.n(systemFragment);
                }

                // Only two tabs are added, so no other position reaches this switch.
                switch (tab.getPosition()) {
                    case 0:
                        //消息
                        //第一次创建点击时fragment1可能为null
                        if (userFragment == null) {
                            // The route result is cast to Fragment, so this path must resolve to a
                            // Fragment instance.
                            userFragment = (Fragment) d_2.c("/message/MessageUserFragment");
                            transaction.b(userFragment, R.id.infolist_fl);
                        } else {
                            transaction.q(userFragment);
                        }
                        transaction.h();
                        break;
                    case 1:
                        if (systemFragment == null) {
                            systemFragment = (Fragment) d_2.c("/message/MessageSystemFragment");
                            transaction.b(systemFragment, R.id.infolist_fl);
                        } else {
                            transaction.q(systemFragment);
                        }
                        transaction.h();
                        break;
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    public void initData() {
        // Runs the same create-or-reuse step as tab 0 so the user list shows before any tab event;
        // if userFragment is already set, the stored instance is passed to q instead.
        FragmentManager fragmentManager = getSupportFragmentManager();
        a_2 transaction = c_2.b(fragmentManager, fragmentManager);
        if (userFragment == null) {
            userFragment = (Fragment) d_2.c("/message/MessageUserFragment");
            transaction.b(userFragment, R.id.infolist_fl);
        } else {
            transaction.q(userFragment);
        }
        transaction.h();
    }

    @Override
    public ActivityMessageBinding getBinding(LayoutInflater layoutInflater) {
        return ActivityMessageBinding.inflate(layoutInflater);
    }

    /**
     * These three view callbacks do nothing on this screen.
     */
    @Override
    public void toastMessage(String msg) {

    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void showEmptyView() {

    }

    /**
     * Bound as a method reference to the right top-bar view in initView; the view argument is not
     * used.
     */
    void onSettingClick(View view) {
        //设置
        h_2.m("/message/MsgSettingActivity");
    }

}
