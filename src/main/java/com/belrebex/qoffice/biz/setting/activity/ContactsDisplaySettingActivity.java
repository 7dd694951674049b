/*
 * Shows two choices, each with a mark view, and keeps exactly one mark visible. The choice is
 * written into a ContactsSettingVO held in memory. The base class reads the bean on resume and
 * writes it back on pause, so a tap only reaches storage when the screen leaves.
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
import com.belrebex.qoffice.biz.contacts.model.ContactsSettingVO;
import com.belrebex.qoffice.biz.setting.BasicSettingActivity;
import com.belrebex.uban.R;

/**
 * Lets the user choose how the contacts are shown. It shares the "contactsSetting" bean with
 * ContactsSettingActivity: 0 means by department, 1 by employee.
 */
public class ContactsDisplaySettingActivity extends BasicSettingActivity {

  /**
   * Mark on the department row; it is visible while display by department is chosen.
   */
  @BindView(R.id.btn_check_department)
  TextView btnDepartmentAdvance;

  @BindView(R.id.btn_check_employee)
  TextView btnEmployeeAdvance;

  private ContactsSettingVO settingVO;

  public static void startActivity(Activity activity) {
    Intent intent = new Intent(activity, ContactsDisplaySettingActivity.class);
    activity.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.contacts_display_setting);
    ButterKnife.bind(this);
    initBack();
  }

  @OnClick(value = { R.id.setting_contacts_display_department })
  void departmentAdvance() {
    btnDepartmentAdvance.setVisibility(View.VISIBLE);
    btnEmployeeAdvance.setVisibility(View.GONE);
    // Only the in-memory bean changes here; savePreference persists it on pause.
    settingVO.setDisplayAdvance(0);
  }

  @OnClick(value = { R.id.setting_contacts_display_employee })
  void employeeAdvance() {
    btnEmployeeAdvance.setVisibility(View.VISIBLE);
    btnDepartmentAdvance.setVisibility(View.GONE);
    settingVO.setDisplayAdvance(1);
  }

  @Override
  protected void loadPreference() {
    // A missing bean falls back to a new ContactsSettingVO; that bean's default value then decides
    // which branch below runs.
    settingVO = SharePrefsManager.getInstance().getBean("contactsSetting", ContactsSettingVO.class);
    if (settingVO == null) {
      settingVO = new ContactsSettingVO();
    }
    // Replays the click handlers so the marks match the stored value; any value other than 0
    // selects the employee view.
    if (settingVO.getDisplayAdvance() == 0) {
      departmentAdvance();
    } else {
      employeeAdvance();
    }
  }

  @Override
  protected void savePreference() {
    SharePrefsManager.getInstance().setBean("contactsSetting", settingVO);
  }
}
