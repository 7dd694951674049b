/*
 * Lets the user choose the contacts sort order. Code 1 sorts by name and 0 uses admin order; the
 * choice shows as a visible check mark and is stored in the shared "contactsSetting" bean.
 * loadPreference reads the bean and replays the matching click handler, and savePreference writes
 * the bean back.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.core.utils.SharePrefsManager;
import com.belrebex.base.qoffice.common.EventConstant;
import com.belrebex.base.qoffice.file.DataClick;
import com.belrebex.qoffice.biz.contacts.model.ContactsSettingVO;
import com.belrebex.qoffice.biz.setting.BasicSettingActivity;
import com.belrebex.uban.R;

public class ContactsSortSettingActivity extends BasicSettingActivity {

  @BindView(R.id.btn_check_name)
  TextView btnSortName;

  @BindView(R.id.btn_check_admin)
  TextView btnSortAdmin;

  /**
   * Null until loadPreference runs. Both click handlers dereference it, so they must not run
   * before it loads.
   */
  private ContactsSettingVO settingVO;

  public static void startActivity(Activity activity) {
    Intent intent = new Intent(activity, ContactsSortSettingActivity.class);
    activity.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.contacts_sort_setting);
    ButterKnife.bind(this);
    initBack();
  }

  @OnClick(value = { R.id.setting_contacts_sort_name })
  void setSortName() {
    btnSortName.setVisibility(View.VISIBLE);
    btnSortAdmin.setVisibility(View.GONE);
    // Sort code 1 is the value ContactsSettingActivity reads as sort by name.
    settingVO.setSort(1);
    // This also fires when loadPreference replays the choice, not only on a real tap.
    DataClick.onEvent(EventConstant.contactlist_firstletter);
  }

  @OnClick(value = { R.id.setting_contacts_sort_admin })
  void setSortAdmin() {
    btnSortAdmin.setVisibility(View.VISIBLE);
    btnSortName.setVisibility(View.GONE);
    // Sort code 0 is the admin order ContactsSettingActivity shows for any value other than 1.
    settingVO.setSort(0);
    DataClick.onEvent(EventConstant.contactlist_defaultsort);
  }

  @Override
  protected void loadPreference() {
    settingVO = SharePrefsManager.getInstance().getBean("contactsSetting", ContactsSettingVO.class);
    if (settingVO == null) {
      settingVO = new ContactsSettingVO();
    }

    // Any value other than 1, including a missing field on a new bean, selects admin order.
    if (settingVO.getSort() == 1) {
      setSortName();
    } else {
      setSortAdmin();
    }
  }

  @Override
  protected void savePreference() {
    // Writes the whole bean as loaded, so the other settings are kept alongside the new sort code.
    SharePrefsManager.getInstance().setBean("contactsSetting", settingVO);
  }
}
