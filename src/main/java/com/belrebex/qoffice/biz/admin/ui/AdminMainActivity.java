/*
 * Shows the admin settings screen for the org whose id comes in the intent. Rows are hidden
 * according to industry type, edit permission, team versus organization type and the
 * CommonUtils.isHunan/isCaiyun checks. onCreate loads the org from the account cache, then
 * getOrgExtra and initUI start server requests whose results fill the industry label, the
 * watermark switch and the inactive-contact count. Taps go through onViewClicked, which opens
 * sub-screens, starts a watermark change or begins the two-dialog team dissolve flow. The orgName
 * field is shared by setOrgName, the structure screen launch and the EventBus handlers, which
 * refresh it after org changes.
 */
package com.belrebex.qoffice.biz.admin.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.core.utils.CommonUtils;
import com.belrebex.base.core.utils.TransformUtils;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.base.qoffice.common.EventConstant;
import com.belrebex.base.qoffice.file.DataClick;
import com.belrebex.component.util.Md5Util;
import com.belrebex.component.util.ToastUtil;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.eventbus.EventOrgLoaded;
import com.belrebex.core.eventbus.EventOrgUpdated;
import com.belrebex.core.utils.AppCommonUtils;
import com.belrebex.core.utils.ErrorCodeUtil;
import com.belrebex.core.widget.ItemMenuView;
import com.belrebex.protocol.entsrv.OrgExtraData;
import com.belrebex.qoffice.biz.admin.data.AdminManager;
import com.belrebex.qoffice.biz.contacts.InviteActivity;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.open.OpenHelper;
import com.belrebex.qoffice.biz.open.team.data.OpenTeamManager;
import com.belrebex.qoffice.biz.open.team.data.TeamApiWrapper;
import com.belrebex.qoffice.biz.open.ui.PickIndustryActivity;
import com.belrebex.qoffice.biz.work.data.WorkApiWrapper;
import com.belrebex.qoffice.common.ServiceManager;
import com.belrebex.uban.Constants;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class AdminMainActivity extends SwipeBackActivity {

    /**
     * Request code passed to PickIndustryActivity; onActivityResult acts on a result only when it
     * comes back with this same code.
     */
    private static final int REQUEST_PICK_INDUSTRY_CODE = 102;

    @BindView(R.id.org_name_tv)
    TextView orgNameTv;
    @BindView(R.id.org_chat_item)
    View orgChatItem;
    @BindView(R.id.head_image)
    AvatarImageView headImage;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.watermark_item)
    ItemMenuView watermarkItem;
    @BindView(R.id.manager_dept_item)
    View managerDeptItem;
    @BindView(R.id.txt_industry)
    TextView mTxtIndustry;
    @BindView(R.id.group_layout)
    View groupLayout;
    @BindView(R.id.personalise_layout)
    View personaliseLayout;
    @BindView(R.id.inactivated_item)
    ItemMenuView inactivatedItem;
    @BindView(R.id.config_item)
    RelativeLayout configItem;
    @BindView(R.id.online_service_item)
    View onlineServiceItem;

    /**
     * Holds the display form of the name, which setOrgName may have cut to 12 characters plus an
     * ellipsis. Later uses, such as the org structure screen, see that cut form.
     */
    private String orgName;
    /**
     * Org whose settings are shown; -1 when the intent lacks the "orgId" extra. Every server call
     * and sub-screen launch here passes it.
     */
    private long orgId;
    /**
     * Source of the watermark, industry and org-extra requests; created in onCreate before any of
     * them runs.
     */
    private AdminManager mAdminManager;

    /**
     * The two extras written here use the keys onCreate reads back, so the key strings in both
     * places must match.
     */
    public static void startActivity(Context context, long orgId, String orgName) {
        Intent intent = new Intent(context, AdminMainActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("orgName", orgName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_admin_main);
        ButterKnife.bind(this);
        // Registers for EventOrgUpdated and EventOrgLoaded before the early finish() calls below;
        // finishing still leads to onDestroy, where the matching unregister happens.
        EventBus.getDefault().register(this);

        initBack();
        mAdminManager = new AdminManager();

        orgId = getIntent().getLongExtra("orgId", -1);

        // The org must be in the account cache; if it is missing, the screen closes before any
        // view is filled or request made.
        OrganizationVo organization = AccountManager.getInstance().getOrganization(orgId);
        if (organization == null) {
            finish();
            return;
        }

        // The structure row is hidden when industryType is 1; otherwise it shows only when
        // modifyInfo is true. For example, industryType 2 with modifyInfo false hides it.
        if(organization.industryType==1){
            managerDeptItem.setVisibility(View.GONE);
        }else {
            if(organization.modifyInfo){
                managerDeptItem.setVisibility(View.VISIBLE);
            }else {
                managerDeptItem.setVisibility(View.GONE);
            }
        }

        // Read raw from the intent here; setOrgName cuts it for display later.
        orgName = getIntent().getStringExtra("orgName");
        if (orgId == -1) {
            finish();
            return;
        }
        // Fills the industry label in the background; it can run before initUI because it touches
        // only mTxtIndustry.
        getOrgExtra();

        initUI();

        // The config center row stays only when isHunan or isCaiyun returns true; the online
        // service row needs isCaiyun alone.
        if (!CommonUtils.isHunan() && !CommonUtils.isCaiyun()) {
            configItem.setVisibility(View.GONE);
        }

        if (!CommonUtils.isCaiyun()) {
            onlineServiceItem.setVisibility(View.GONE);
        }

    }

    /**
     * Cuts names longer than 12 characters to their first 12 plus "…" and stores the result back
     * in orgName. A 15-character name becomes 13 characters; calling again on that result gives
     * the same string, since its first 12 characters do not change. Null or empty names are shown
     * as they are.
     */
    private void setOrgName() {
        if (!TextUtils.isEmpty(orgName) && orgName.length() > 12) {
            orgName = orgName.substring(0, 12) + "…";
        }

        orgNameTv.setText(orgName);
    }

    private void initUI() {

        String name = AccountManager.getInstance().getName();
        headImage.setAvatar(name, AccountManager.getInstance().getUserId());
        headImage.setRadius(CommonUtils.dp2px(5));
        nameTv.setText(name);

        setOrgName();

        // The switch is checked only when the server reports state 1, and any other value unchecks
        // it; on error the switch keeps its layout state.
        mAdminManager.getSetupDetail(orgId)
                .compose(TransformUtils.schedule())
                .subscribe(state -> watermarkItem.getSwitchBtn().setChecked(state == 1), throwable -> {
                });

        // Switch taps go straight to setWatermark, the same path the row click uses.
        watermarkItem.setSwitchButtonClickListener(this::setWatermark);

        // Team-type orgs get the dissolve row (groupLayout) and lose the personalise section and
        // the org chat row; every other type gets the reverse.
        if (OpenHelper.getInstance().getEnterpriseType(orgId) == OpenHelper.TYPE_TEAM) {
            groupLayout.setVisibility(View.VISIBLE);
            personaliseLayout.setVisibility(View.GONE);
            orgChatItem.setVisibility(View.GONE);
        } else {
            groupLayout.setVisibility(View.GONE);
            orgChatItem.setVisibility(View.VISIBLE);
            personaliseLayout.setVisibility(View.VISIBLE);
        }


        // Shows the inactive-contact count on the right of the row; on error the text stays as it
        // was. The subscription goes into mCompositeSubscription.
        mCompositeSubscription.add(WorkApiWrapper.getInstance().loadWorkDataById(44, orgId)
                .compose(TransformUtils.schedule())
                .subscribeWith(new DisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer count) {
                        inactivatedItem.setRightTv(String.valueOf(count), true);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
        
        // The help center row follows the same isCaiyun/isHunan rule as the config center row in
        // onCreate.
        if (!(CommonUtils.isCaiyun() || CommonUtils.isHunan())){
            findViewById(R.id.help_item).setVisibility(View.GONE);
        }
    }

    /**
     * Each id listed here is wired to this method by the view binding class, so a new clickable
     * row needs its id in this list and a case below.
     */
    @OnClick({R.id.manager_dept_item, R.id.watermark_item, R.id.number_check_item,
            R.id.org_certification_item, R.id.ll_select_industry, R.id.pc_manager_item, R.id.help_item,
            R.id.org_logo_item, R.id.org_name_item, R.id.group_layout, R.id.inactivated_item,
            R.id.org_set_admin_item, R.id.org_chat_item, R.id.online_service_item, R.id.config_item})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.watermark_item://水印
                // The row click inverts the current switch state. The switch is updated from the
                // server when the screen loads and after each successful change.
                setWatermark(!watermarkItem.getSwitchBtn().isChecked());
                break;
            case R.id.manager_dept_item://架构
                DataClick.onEvent(EventConstant.contacts_manage_member_department_click);
                AdminOrgStructActivity.startActivity(this, orgId, 0, orgName);
                break;
            case R.id.number_check_item://号码隐藏
                DataClick.onEvent(EventConstant.contacts_manage_phonenumber_view_click);
                HidePhoneActivity.startActivity(this, orgId);
                break;
            case R.id.org_certification_item://企业认证
                DataClick.onEvent(EventConstant.contacts_manage_enterprise_certificate_click);
                String authUrl = Constants.URL_ORG_AUTH;
                // Organization-type orgs open the resource page instead of the auth page; all
                // other types use URL_ORG_AUTH.
                if (OpenHelper.getInstance().getEnterpriseType(orgId) == OpenHelper.TYPE_ORG) {
                    authUrl = Constants.URL_MY_RESOURCE;
                }

                // The full name is read from the account and URL encoded before it is appended.
                CommonWebViewActivity.startActivity(this, authUrl + "?isAdmin=1&orgName=" +
                        Uri.encode(AccountManager.getInstance().getOrgNameByOid(orgId)), orgId);
                break;
            case R.id.ll_select_industry://选择行业
                PickIndustryActivity.startActivity(this, REQUEST_PICK_INDUSTRY_CODE);
                break;
            case R.id.pc_manager_item://电脑管理
                DataClick.onEvent(EventConstant.contacts_manage_computer_manage_click);
                PCManagerActivity.startActivity(this);
                break;
            case R.id.org_logo_item://企业logo
                DataClick.onEvent(EventConstant.contacts_manage_logo_set_click);
                SetOrgLogoActivity.startActivity(this, orgId);
                break;
            case R.id.org_name_item://企业名称
                DataClick.onEvent(EventConstant.contacts_manage_enterprise_shortname_set_click);
                SetOrgNameActivity.startActivity(this, orgId);
                break;
            case R.id.group_layout://解散
                showCancelTeamDialog(orgId);
                break;
            case R.id.inactivated_item://未激活通讯录
                InviteActivity.startActivity(this, orgId);
                break;
            case R.id.org_set_admin_item://设置管理员
                CommonWebViewActivity.startActivity(this, Constants.URL_CONTACTS_CONFIG_ADMINS,
                        orgId);
                break;
            case R.id.org_chat_item://企业会话

                ChatConfigActivity.startActivity(this, orgId);

                break;
            case R.id.help_item://帮助中心
                DataClick.onEvent(EventConstant.contacts_manage_my_customer_service_click);
                CommonWebViewActivity.startActivity(this, Constants.URL_ADMIN_HELP_CENTER, orgId);
                break;
            case R.id.online_service_item://在线客服
                AppCommonUtils.callAssistant(this);
                break;
            case R.id.config_item://配置中心
                CommonWebViewActivity.startActivity(this, Constants.URL_CONFIGURATION_CENTER);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_PICK_INDUSTRY_CODE) {
                // The extra holds two comma-separated parts. The first is shown as the industry
                // label and the second is what setIndustry sends: for "A,B" the label shows A and
                // B is sent. A value with no comma, or with more than one, changes nothing.
                String industry = data.getStringExtra("selectIndustry");
                String[] arr = industry.split(",");
                if (arr.length == 2) {
                    mTxtIndustry.setText(arr[0]);
                    setIndustry(arr[1]);
                }
            }
        }
    }

    //设置水印
    private void setWatermark(boolean isOpen) {
        // A progress dialog goes up here, and both completion paths take it down. The switch is
        // set to isOpen only after the server confirms; on failure this code leaves the switch
        // alone and shows no message.
        showProgressDialog();
        mAdminManager.setWatermark(orgId, isOpen)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        hideProgressDialog();
                        watermarkItem.getSwitchBtn().setChecked(isOpen);
                        toast(R.string.admin_watermark_success);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                    }
                });
    }


    //设置行业
    private void setIndustry(String industry) {
        // Sends the picked industry value. The label already changed in onActivityResult before
        // this call, and a failure only hides the progress dialog, so the label keeps the new
        // text.
        showProgressDialog();
        mAdminManager.setIndustry(orgId, industry)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        hideProgressDialog();
                        toast(R.string.admin_watermark_success);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                    }
                });
    }


    /**
     * 获取企业信息
     */
    private void getOrgExtra() {
        // Fills the industry label with the server's industry name; a null result or an error
        // leaves the label unchanged.
        mAdminManager.getOrgExtra(orgId)
                .compose(TransformUtils.schedule())
                .subscribe(new Consumer<OrgExtraData>() {
                    @Override
                    public void accept(OrgExtraData orgExtraData) throws Exception {
                        if (orgExtraData != null) {
                            mTxtIndustry.setText(orgExtraData.getIndustryName());
                        }
                    }
                }, throwable -> {
                });
    }

    /**
     * First step of dissolving a team. On confirm it opens the password dialog, then its listener
     * dismisses this dialog itself.
     */
    private void showCancelTeamDialog(long orgId) {
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setConfirmListener(() -> {
            showConfirmCancelDialog(orgId);
            commonDialog.dismiss();
        });
        commonDialog.setDismissDisable(true);
        commonDialog.setTitle(getString(R.string.cancel_team_dialog_title), getString(R.string.cancel_team_dialog_content));
        commonDialog.show();
    }

    /**
     * Second step: asks for the password in a masked field with copy and paste disabled. Empty
     * input does nothing and the dialog stays open; otherwise the MD5 hash of the password, not
     * the text, is sent to cancelTeam.
     */
    private void showConfirmCancelDialog(long orgId) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_edittext_layout, null);
        EditText mEditText = layout.findViewById(R.id.editText);
        AppCommonUtils.disableCopyAndPaste(mEditText);
        mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setConfirmListener(() -> {
            String pass = mEditText.getText().toString();
            if (!TextUtils.isEmpty(pass)) {
                OpenTeamManager openTeamManager = new OpenTeamManager(TeamApiWrapper.getInstance());
                openTeamManager.cancelTeam(orgId, Md5Util.getStringMD5(pass))
                        .compose(TransformUtils.schedule())
                        .subscribe(result -> {
                            ToastUtil.show(AdminMainActivity.this, getString(R.string.cancel_team_success));
                            EventOrgLoaded eventOrgLoaded = new EventOrgLoaded();
                            eventOrgLoaded.orgList = ServiceManager.getInstance()
                                    .getContactManager()
                                    .getOrgStruct();
                            EventBus.getDefault().post(eventOrgLoaded);
                            commonDialog.dismiss();
                            if (!isFinishing()) {
                                finish();
                            }
                        }, throwable -> ErrorCodeUtil.handleCommon(throwable, (code, errMsg)
                                -> ToastUtil.show(AdminMainActivity.this, errMsg)));
            }

        });
        commonDialog.setDismissDisable(true);
        commonDialog.setTitle("", getString(R.string.cancel_team_confirm_content));
        mEditText.setHint(R.string.cancel_team_confirm_hint);
        commonDialog.setView(layout);
        commonDialog.show();
    }


    /**
     * EventBus delivers onEventMainThread on the main thread. After an org update the full name is
     * read again by org id and cut for display.
     */
    public void onEventMainThread(EventOrgUpdated eventOrgUpdated) {
        orgName = AccountManager.getInstance().getOrgNameByOid(orgId);
        setOrgName();
    }

    /**
     * Same refresh after the org list is reloaded, including the post made by the dissolve flow
     * above.
     */
    public void onEventMainThread(EventOrgLoaded eventOrgLoaded) {
        orgName = AccountManager.getInstance().getOrgNameByOid(orgId);
        setOrgName();
    }


    @Override
    protected void onDestroy() {
        // Matches the register in onCreate so the bus stops holding this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
