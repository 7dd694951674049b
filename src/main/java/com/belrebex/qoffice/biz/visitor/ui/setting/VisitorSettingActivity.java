/*
 * Shows and edits the visitor settings of the current organization. These cover receptionists,
 * address and purpose counts, approval, verification mode and hardware devices. On each resume it
 * loads the cached configuration and then the server's, converts the receptionist list into UserVo
 * entries and redraws every item from mConfig. The receptionist item opens a person picker whose
 * result returns through onActivityResult with request code 1001. Each change made here is sent
 * through VisitorManager first and, once it succeeds, written into mConfig and saved to
 * SharePrefsManager under "SP_VISIT_CONF".
 */
package com.belrebex.qoffice.biz.visitor.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.core.utils.SharePrefsManager;
import com.belrebex.base.core.utils.TransformUtils;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.CollectionsUtil;
import com.belrebex.component.util.ToastUtil;
import com.belrebex.core.utils.ErrorCodeUtil;
import com.belrebex.core.widget.ItemMenuView;
import com.belrebex.core.widget.dialog.ListDialog;
import com.belrebex.protocol.visitsrvstruct.VisitConf;
import com.belrebex.protocol.visitsrvstruct.VisitUserIdName;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.SelectReceiverActivity;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.visitor.VisitStatusUtils;
import com.belrebex.qoffice.biz.visitor.data.VisitorManager;
import com.belrebex.uban.R;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableCompletableObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 访客--设置页面
 */

public class VisitorSettingActivity extends SwipeBackActivity {
    @BindView(R.id.reception_item)
    ItemMenuView receptionItem;
    @BindView(R.id.address_item)
    ItemMenuView addressItem;
    @BindView(R.id.purpose_item)
    ItemMenuView purposeItem;
    @BindView(R.id.need_approved_item)
    ItemMenuView needApprovedItem;
    @BindView(R.id.id_card_item)
    ItemMenuView idCardItem;
    @BindView(R.id.hardware_access)
    ItemMenuView hardwareAccess;

    /**
     * Receptionists currently chosen. The list is rebuilt from the configuration on each load and
     * replaced by the picker's result, and its size drives the reception item's text.
     */
    ArrayList<UserVo> defaultSelectedList = new ArrayList();
    /**
     * Current organization id, read once in onCreate and passed to both person pickers.
     */
    private long orgId;
    VisitorManager manager;
    /**
     * Latest configuration. It is set on each load and updated in place after each successful
     * change, before being saved under "SP_VISIT_CONF".
     */
    private VisitConf mConfig;

    public static void start(Context context) {
        Intent intent = new Intent(context, VisitorSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_visitor_setting);
        ButterKnife.bind(this);
        initBack();
        orgId = AccountManager.getInstance().getCurrentOrgId();
        manager = new VisitorManager();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than onCreate means that returning from the address, purpose
        // or hardware screens refreshes their counts. The cached configuration emits first and the
        // server's second, and each emission rebuilds the receptionist list and the whole view.
        mCompositeSubscription.add(Observable.concat(
                manager.getVisitConfFromSP(),
                manager.getVisitConf())
                .compose(TransformUtils.schedule())
                .subscribe(visitConf -> {
                    mConfig = visitConf;
                    // A fresh list for each emission keeps entries from the cached and server
                    // configurations from piling up.
                    defaultSelectedList = new ArrayList<>();
                    if (visitConf != null && CollectionsUtil.isNotEmpty(visitConf.getReceptionistList())) {
                        for (VisitUserIdName userIdName : visitConf.getReceptionistList()) {
                            UserVo userVo = new UserVo();
                            // Server uids are strings, and Long.valueOf requires each one to be
                            // numeric.
                            userVo.setUid(Long.valueOf(userIdName.getUid()));
                            userVo.setName(userIdName.getName());
                            defaultSelectedList.add(userVo);
                        }
                    }
                    initView();
                }, throwable -> ErrorCodeUtil.handleVisitor(throwable, (errno, str) -> showToast(str))));
    }

    final void initReceptionItem() {
        // Shows the receptionist count when there is at least one receptionist, otherwise the
        // prompt to select.
        if (CollectionsUtil.isNotEmpty(defaultSelectedList)) {
            receptionItem.setRightTv(getString(R.string.visitor_member_count, defaultSelectedList.size()), true);
        } else {
            receptionItem.setRightTv(getString(R.string.visitor_setting_select_tip), true);
        }
    }


    private void initView() {
        //接待人
        initReceptionItem();
        //来访地点
        if (CollectionsUtil.isNotEmpty(mConfig.getAddressList())) {
            addressItem.setRightTv(getString(R.string.visitor_count, mConfig.getAddressList().size()), true);
        } else {
            // An empty address list clears the right-hand text instead of showing a zero count;
            // the purpose item follows the same rule.
            addressItem.setRightTv("", true);
        }
        //来访事由
        if (CollectionsUtil.isNotEmpty(mConfig.getPurposeList())) {
            purposeItem.setRightTv(getString(R.string.visitor_count, mConfig.getPurposeList().size()), true);
        } else {
            purposeItem.setRightTv("", true);
        }
        //需要审批
        needApprovedItem.getSwitchBtn().setChecked(mConfig.getNeedApprove());
        // Toggling sends the new value to the server; only on success is it stored in mConfig and
        // the cache, while a failure shows a toast.
        needApprovedItem.setSwitchButtonClickListener(new ItemMenuView.SwitchButtonClickListener(){

            @Override
            public void onListener(final boolean isChecked) {
                manager.setVisitNeedApprove(isChecked)
                        .compose(TransformUtils.completablesSchedule()).subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        mConfig.setNeedApprove(isChecked);
                        SharePrefsManager.getInstance().setBean("SP_VISIT_CONF", mConfig);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ErrorCodeUtil.handleVisitor(throwable, new ErrorCodeUtil.VisitorErrorConsumer() {
                            @Override
                            public void onError(int errno, String str) {
                                showToast(str);
                            }
                        });
                    }
                });
            }
        });

        //验证模式
        int visitVerifyMode = mConfig.getVisitVerifyMode();
        // VisitStatusUtils turns the numeric mode into display text.
        idCardItem.setRightTv(VisitStatusUtils.getVerifyMode(visitVerifyMode), true);
        //硬件授权
        List<?> equinfoList = mConfig.getEquinfoList();
        // The hardware item's text is set only when the device list is non-empty.
        if (!CollectionsUtil.isEmpty(equinfoList)) {
            hardwareAccess.setRightTv(getString(R.string.visitor_equinfo_count, equinfoList.size()), true);
        }
    }

    @OnClick({R.id.reception_item, R.id.address_item, R.id.purpose_item, R.id.id_card_item, R.id.hardware_access})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reception_item:
                // With no receptionists chosen, the organization picker opens with no
                // preselection; otherwise the receiver picker opens seeded with the current list.
                // Both use request code 1001, which onActivityResult checks.
                if (CollectionsUtil.isEmpty(defaultSelectedList)) {
                    SelectPersonActivity.startOrgActivityForResult(this, 1, 100, 0, orgId,
                            AccountManager.getInstance().getOrgNameByOid(orgId), 1, null, 1001);
                } else {
                    SelectReceiverActivity.startCommonActivityForResult(this, 1, 100, 0, orgId,
                            AccountManager.getInstance().getOrgNameByOid(orgId), 1, defaultSelectedList, 1001);
                }
                break;
            case R.id.address_item:
                VisitorAddressActivity.startActivity(this);
                break;
            case R.id.purpose_item:
                VisitorPurposeActivity.start(this);
                break;
            case R.id.id_card_item:
                ListDialog listDialog = new ListDialog(this, getString(R.string.select_verify_mode), getResources().getStringArray(R.array.verify_mode));
                listDialog.setOnItemListener((AdapterView<?> parent, View view1, int position, long id) -> {
                    listDialog.dismiss();
                    // List rows map to mode values out of order: row 0 sends 0, row 1 sends 2 and
                    // row 2 sends 1, and any other position falls back to 2. So picking the second
                    // row sends mode 2.
                    int type = 2;
                    if (position == 0) {
                        type = 0;
                    } else if (position == 1) {
                        type = 2;
                    } else if (position == 2) {
                        type = 1;
                    }
                    // The label changes at once, before the server confirms the new mode.
                    idCardItem.setRightTv(VisitStatusUtils.getVerifyMode(type), true);
                    final int verifyTypeInt = type;
                    mCompositeSubscription.add(manager.setVisitNeedVerifyMode(type)
                            .compose(TransformUtils.completablesSchedule())
                            .subscribe(() -> {
                                mConfig.setVisitVerifyMode(verifyTypeInt);
                                // Only mode 2 marks the ID card as required; modes 0 and 1 clear
                                // that flag.
                                if(verifyTypeInt!=2){
                                    mConfig.setNeedIdentifyCard(false);
                                }else {
                                    mConfig.setNeedIdentifyCard(true);
                                }
                                SharePrefsManager.getInstance().setBean("SP_VISIT_CONF", mConfig);
                            }, throwable -> ErrorCodeUtil.handleVisitor(throwable, (errno, str) -> ToastUtil.show(VisitorSettingActivity.this, str)))
                    );
                });
                listDialog.show();
                break;
            case R.id.hardware_access:
                // With no devices, the access screen opens with argument 1; otherwise the list of
                // existing devices opens.
                if (CollectionsUtil.isEmpty(mConfig.getEquinfoList())) {
                    HardwareAccessActivity.startActivity(this, 1);
                } else {
                    HardwareListActivity.startActivity(this);
                }
                break;
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and other request codes are ignored.
        if (resultCode == RESULT_OK) {

            if (1001 == requestCode) {
                // The picker's "userList" extra replaces the field, and that same list is then
                // passed on, so in setVisitReceptionist the parameter and the field are one
                // object.
                defaultSelectedList = (ArrayList<UserVo>) IntentWrapper.getExtra(data, "userList");
                setVisitReceptionist(defaultSelectedList);
            }
        }
    }

    private void setVisitReceptionist(ArrayList<UserVo> defaultSelectedList) {
        showLoading();
        // Each UserVo becomes a VisitUserIdName whose uid is turned into a string, the reverse of
        // the conversion in onResume. An empty or null selection sends an empty list.
        ArrayList<VisitUserIdName> userIdNames = new ArrayList<>();
        if (CollectionsUtil.isNotEmpty(this.defaultSelectedList)) {
            for (UserVo userVo : this.defaultSelectedList) {
                VisitUserIdName userIdName = new VisitUserIdName();
                userIdName.setUid(String.valueOf(userVo.uid));
                userIdName.setName(userVo.name);
                userIdNames.add(userIdName);
            }
        }
        manager.setVisitReceptionist(userIdNames).compose(TransformUtils.completablesSchedule())
                .subscribe(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        hideLoading();
                        // The config and the cache are updated only after the server accepts the
                        // list, and the count shown comes from the selection just sent.
                        mConfig.setReceptionistList(userIdNames);
                        SharePrefsManager.getInstance().setBean("SP_VISIT_CONF", mConfig);
                        receptionItem.setRightTv(getString(R.string.visitor_member_count, defaultSelectedList.size()), true);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ErrorCodeUtil.handleVisitor(throwable, new ErrorCodeUtil.VisitorErrorConsumer() {
                            @Override
                            public void onError(int errno, String str) {
                                showToast(str);
                            }
                        });
                        hideLoading();
                    }
                });

    }

    /**
     * Joins the chosen names with commas and shortens the result for display. For
     * "Alice,Bob,Carol" (15 characters) the result is "Alice,Bob,Ca…". A string of exactly 12
     * characters also gets the ellipsis, because the test is >= 12. An empty selection returns the
     * select prompt.
     */
    private String setSelectName() {
        String str = "";
        if (CollectionsUtil.isNotEmpty(defaultSelectedList)) {
            for (int i = 0; i < defaultSelectedList.size(); i++) {

                if (i == defaultSelectedList.size() - 1) {
                    str += defaultSelectedList.get(i).getName();
                } else {
                    str += defaultSelectedList.get(i).getName() + ",";
                }

            }
        }
        //判断长度，如果超过就截取十二个点位

        if (!TextUtils.isEmpty(str) && str.length() >= 12) {
            str = str.substring(0, 12) + "…";
        }
        if (TextUtils.isEmpty(str)) {
            str = getString(R.string.visitor_setting_select_tip);
        }
        return str;
    }


}
