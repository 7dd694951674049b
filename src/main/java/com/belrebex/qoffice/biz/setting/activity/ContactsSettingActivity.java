/*
 * Shows and edits the contacts-update settings, which live as one ContactsSettingVO bean under the
 * "contactsSetting" key in SharePrefsManager. The screen has auto-update and Wi-Fi-only switches,
 * the last update time, labels for display and sort mode, and a red dot for new data.
 * loadPreference fills the bean and the views, updateSetting writes switch changes back, and
 * savePreference writes both flags. A manual sync shows a spinner through its callback. An
 * EventOrgLoaded event from EventBus, registered in onCreate and unregistered in onDestroy, ends
 * the spinner, clears the new-data flag, stamps the time on success and reloads the screen.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.core.utils.CommonUtils;
import com.belrebex.base.core.utils.SharePrefsManager;
import com.belrebex.base.core.utils.TimeUtil2;
import com.belrebex.base.qoffice.common.EventConstant;
import com.belrebex.base.qoffice.file.DataClick;
import com.belrebex.component.ApplicationContext;
import com.belrebex.component.util.ToastUtil;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.core.db.DatabaseManager;
import com.belrebex.core.eventbus.EventOrgLoaded;
import com.belrebex.qoffice.biz.contacts.model.ContactsSettingVO;
import com.belrebex.qoffice.biz.setting.BasicSettingActivity;
import com.belrebex.qoffice.common.ServiceManager;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

/**
 * 描述:通讯录更新设置
 */

public class ContactsSettingActivity extends BasicSettingActivity {

  @BindView(R.id.tvContactsUpgradeTime)
  TextView tvTime;

  @BindView(R.id.switch_btn_contacts_auto)
  SwitchButton btnAutoUpgrade;

  @BindView(R.id.switch_btn_contacts_wifi)
  SwitchButton btnWifi;

  @BindView(R.id.tvContactsDisplay)
  TextView tvContactsDisplay;

  @BindView(R.id.tvContactsSort)
  TextView tvContactsSort;

  @BindView(R.id.contacts_red_dot)
  View redDotView;
  @BindView(R.id.pb_loading)
  View pdLoading;

  /**
   * Null until loadPreference runs. updateSetting returns early while it is null, so switch
   * changes made before loading are not saved.
   */
  private ContactsSettingVO settingVO;

  boolean isBackUpCloudContact = false;

  public static void startActivity(Activity activity) {
    Intent intent = new Intent(activity, ContactsSettingActivity.class);
    activity.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Set before super.onCreate and setContentView so the theme applies when the layout is
    // inflated.
    CommonUtils.setPushAnimationTheme(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.contacts_setting);
    ButterKnife.bind(this);
    // Registered after binding, because onEventMainThread touches the bound views.
    EventBus.getDefault().register(this);
    initBack();
    // Wi-Fi-only implies auto-update: checking Wi-Fi also checks auto-update, then saves just the
    // Wi-Fi flag (type 2).
    btnWifi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
          btnAutoUpgrade.setChecked(isChecked);
        }
        updateSetting(2);
      }
    });

    // The reverse rule: turning auto-update off also turns Wi-Fi-only off. The two switches
    // therefore never end up as Wi-Fi on with auto off.
    btnAutoUpgrade.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
          btnWifi.setChecked(isChecked);
        }
        updateSetting(1);
      }
    });
    // If a sync is still running when the screen opens, the spinner is shown and the red dot
    // hidden until EventOrgLoaded arrives.
    if (DatabaseManager.getInstance().getContactManager().hasUpdateEnd()) {
      pdLoading.setVisibility(View.GONE);
    } else {
      pdLoading.setVisibility(View.VISIBLE);
      redDotView.setVisibility(View.GONE);

    }
  }

  @OnClick(value = {R.id.setting_upgrade_contacts })
  void upgradeContacts() {
    DataClick.onEvent(EventConstant.contactlist_update);
    ServiceManager.getInstance().getContactManager().syncContacts(true,
        new com.belrebex.component.thread.task.Callback<Void>() {

          @Override
          public void onBeforeCall() {
            super.onBeforeCall();
            // The red dot and spinner are swapped before the sync starts, so the dot is not shown
            // alongside progress.
            redDotView.setVisibility(View.GONE);
            pdLoading.setVisibility(View.VISIBLE);
          }

          @Override
          public void onException(Throwable e) {
            super.onException(e);
            // On failure the spinner is hidden here. On success it stays visible until
            // onEventMainThread hides it.
            pdLoading.setVisibility(View.GONE);
            ToastUtil.show(ApplicationContext.getInstance(),
                getString(com.belrebex.base.R.string.contacts_sync_fail));
          }

          @Override
          public void onAfterCall() {
            super.onAfterCall();
            // Re-reads the bean from storage, replacing the field, then clears hasNew and writes
            // it back so the dot stays off on the next load.
            settingVO = SharePrefsManager.getInstance().getBean("contactsSetting", ContactsSettingVO.class);
            if (settingVO == null) {
              settingVO = new ContactsSettingVO();
            }
            redDotView.setVisibility(View.GONE);
            settingVO.setHasNew(false);
            SharePrefsManager.getInstance().setBean("contactsSetting", settingVO);
          }

        });
  }


  @OnClick(value = {R.id.setting_contacts_display })
  void goContactsDisplaySetting() {
    ContactsDisplaySettingActivity.startActivity(this);
  }

  @OnClick(value = {R.id.setting_contacts_sort })
  void goContactsSortSetting() {
    ContactsSortSettingActivity.startActivity(this);
  }

  @Override
  protected void loadPreference() {
    settingVO = SharePrefsManager.getInstance().getBean("contactsSetting", ContactsSettingVO.class);
    if (settingVO == null) {
      settingVO = new ContactsSettingVO();
    }
    // The red dot is only ever shown here, never hidden. Hiding is left to the sync paths.
    if (settingVO.isHasNew()) {
      redDotView.setVisibility(View.VISIBLE);
      pdLoading.setVisibility(View.GONE);

    }
    btnAutoUpgrade.setChecked(settingVO.isAutoUpdate());
    btnWifi.setChecked(settingVO.isOnlyWifiUpdate());

    // The time label keeps its layout text until a positive timestamp exists, so a never-synced
    // bean with 0 shows no date.
    if (settingVO.getLastUpdateTime() > 0) {
      tvTime.setText(getString(com.belrebex.base.R.string.setting_contacts_upgrade_tips,
          TimeUtil2.getSimpleDateString(settingVO.getLastUpdateTime())));
    }
    // 0 means department mode. Any other value shows the employee label.
    if(settingVO.getDisplayAdvance() == 0){
      tvContactsDisplay.setText(getString(com.belrebex.base.R.string.setting_contacts_display_department_advance));
    }else{
      tvContactsDisplay.setText(getString(com.belrebex.base.R.string.setting_contacts_display_employee_advance));
    }
    // 1 means sort by name. 0 or any other value shows the admin-order label, matching the codes
    // in ContactsSortSettingActivity.
    if(settingVO.getSort() == 1){
      tvContactsSort.setText(getString(com.belrebex.base.R.string.setting_contacts_sort_name));
    }else{
      tvContactsSort.setText(getString(com.belrebex.base.R.string.setting_contacts_sort_admin));
    }
  }

  @Override
  protected void savePreference() {
    updateSetting(3);
  }

  /**
   * Type 1 copies the auto-update switch, 2 copies the Wi-Fi switch, and 3 copies both. Every type
   * still persists the whole bean, e.g. type 2 stores the current onlyWifiUpdate together with the
   * unchanged fields.
   */
  private void updateSetting(int type) {
    if (settingVO == null) {
      return;
    }
    //1自动更新,2-wifi,3-全部
    if (type == 1 || type == 3) {
      settingVO.setAutoUpdate(btnAutoUpgrade.isChecked());
    }
    if (type == 2 || type == 3) {
      settingVO.setOnlyWifiUpdate(btnWifi.isChecked());
    }
    SharePrefsManager.getInstance().setBean("contactsSetting", settingVO);
  }


  /**
   * EventBus calls this on the main thread by method-name convention. The local settingVO shadows
   * the field and is read fresh from storage.
   */
  public void onEventMainThread(EventOrgLoaded eventOrgLoaded) {
    pdLoading.setVisibility(View.GONE);
    ContactsSettingVO settingVO = SharePrefsManager.getInstance().getBean("contactsSetting", ContactsSettingVO.class);
    if (settingVO == null) {
      settingVO = new ContactsSettingVO();
    }
    settingVO.setHasNew(false);
    // hasNew is cleared and saved even when the load failed. On success the bean is saved a second
    // time with the new timestamp.
    SharePrefsManager.getInstance().setBean("contactsSetting", settingVO);
    if (eventOrgLoaded.isSuccess) {
      settingVO.setLastUpdateTime(System.currentTimeMillis());
      SharePrefsManager.getInstance().setBean("contactsSetting", settingVO);
      ToastUtil.show(ApplicationContext.getInstance(),
          getString(com.belrebex.base.R.string.contact_update_success));

    }
    // Reloads the field and every view from the bean that was just written, so the time label and
    // switches reflect the stored state.
    loadPreference();

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Unregistered after super.onDestroy, so no further events reach views of a destroyed
    // activity.
    EventBus.getDefault().unregister(this);
  }
}
