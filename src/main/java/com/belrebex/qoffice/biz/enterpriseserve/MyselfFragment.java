/*
 * Shows the user's avatar and name and routes clicks on its menu rows to other screens. Tapping
 * the avatar opens the current picture when one exists, and otherwise a single-picture picker. The
 * picker result (request 123) launches a crop into a fresh cache file whose uri waits in
 * mAvatarUri, and the crop result (13333) hands that file to HeaderHelper.handleAvatar.
 * setUserInfo reads name, user id and organisation from AccountManager; it runs at view creation
 * and again on header-change and organisation-loaded events.
 */
package com.belrebex.qoffice.biz.enterpriseserve;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sankuai.waimai.router.Router;
import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.MBaseFragment;
import com.belrebex.base.core.utils.CameraUtils;
import com.belrebex.base.core.utils.StringUtils;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.component.util.FileUtils;
import com.belrebex.component.util.ThumbnailUtils;
import com.belrebex.core.eventbus.EventHeadChange;
import com.belrebex.core.eventbus.EventOrgLoaded;
import com.belrebex.core.utils.AppCommonUtils;
import com.belrebex.core.utils.HeaderHelper;
import com.belrebex.qoffice.biz.clouddisk.filelist.FileListActivity;
import com.belrebex.qoffice.biz.collection.CollectionsListActivity;
import com.belrebex.qoffice.biz.im.ShowImageActivity;
import com.belrebex.qoffice.biz.im.model.PictureVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.persondetail.activity.MySelfDetailActivity;
import com.belrebex.qoffice.biz.persondetail.utils.PersonDetailUtils;
import com.belrebex.qoffice.biz.selector.MultiPictureSelectorActivity;
import com.belrebex.qoffice.biz.setting.SettingActivity;
import com.belrebex.router.service.MailManagerService;
import com.belrebex.uban.Constants;
import com.belrebex.uban.R;

import java.io.File;
import java.util.ArrayList;

public class MyselfFragment extends MBaseFragment implements AppBaseActivity.OnActivityResultListener {

    @BindView(R.id.image_avatar)
    AvatarImageView mAivHeader;
    @BindView(com.belrebex.base.R.id.tv_name)
    TextView tvName;
    /**
     * This is the crop output uri: it is set when the picker answers and cleared once the crop
     * result is handled, so null means no crop is waiting.
     */
    private Uri mAvatarUri;
    /**
     * True until the first avatar load callback, so PersonDetailUtils.setAvaster receives true at
     * most once per fragment instance.
     */
    private boolean isCheckAvatar = true;

    public int getLayoutId() {
        return R.layout.fragment_myself;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(getLayoutId(), container, false);
        // Binding must come before setUserInfo, which uses mAivHeader and tvName.
        ButterKnife.bind(this, view);

        setUserInfo();

        return view;
    }

    private void setUserInfo() {
        final String uid = AccountManager.getInstance().getUserId();
        final String name = AccountManager.getInstance().getName();
        final long orgId = AccountManager.getInstance().getCurrentOrgId();

        mAivHeader.setRadius(0);
        // The listener runs on every load, and isCheckAvatar turns false after the first call
        // whether or not the image loaded.
        mAivHeader.setOnImgLoadListener(loaded -> {
            if (loaded) {
                // uid must be numeric, since Long.valueOf throws on any other text.
                PersonDetailUtils.setAvaster(getActivity(), mAivHeader, isCheckAvatar, orgId, name, Long.valueOf(uid));
            }
            isCheckAvatar = false;
        });
        mAivHeader.setAvatar(orgId, name, uid, true);

        tvName.setText(AccountManager.getInstance().getName());
    }

    @OnClick(value = {R.id.linear_info, R.id.mail_layout, R.id.file_layout, R.id.setting_layout, R.id.image_avatar, R.id.kefu_layout, R.id.shoucang_layout,
            R.id.study_layout, R.id.feedback_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_info:
                MySelfDetailActivity.startActivity(getActivity());
                break;
            case R.id.shoucang_layout:
                CollectionsListActivity.startActivity(getActivity());
                break;
            case R.id.kefu_layout:
                AppCommonUtils.callAssistantForLogin(getActivity());
                break;
            case R.id.mail_layout:
                // With no service registered under "mail", the router gives null and the click
                // does nothing.
                MailManagerService mailManagerService = Router.getService(MailManagerService.class, "mail");
                if (mailManagerService != null) {
                    mailManagerService.startMailApp(getActivity(), "");
                }
                break;
            case R.id.image_avatar:
                changeHeader();
                break;
            case R.id.setting_layout:
                SettingActivity.startActivity(getActivity());
                break;
            case R.id.feedback_layout:
                AppCommonUtils.startApp(getActivity(), 10007, "appId=10007&color=undefined");
                break;
            case R.id.file_layout:
                FileListActivity.startPersona(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * Chooses what tapping the avatar shows: the organisation avatar URL if set, else the user's
     * avatar URL when the header already displays a picture, else nothing. For example, with no
     * organisation avatar and no user picture, avatarUrl becomes empty and the picker opens under
     * request code 123.
     */
    void changeHeader() {
        String avatarUrl = AccountManager.getInstance().getCurrentOrgAvatar(AccountManager.getInstance().getCurrentOrgId());
        if (StringUtils.isNull(avatarUrl)) {
            if (mAivHeader.hasAvatar()) {
                String uid = AccountManager.getInstance().getUserId();
                avatarUrl = Constants.URL_FILE + "sfs/avatar?uid=" + uid;
            } else {
                avatarUrl = "";
            }
        }
        if (!TextUtils.isEmpty(avatarUrl)) {
            ArrayList<PictureVo> pictures = new ArrayList<>();
            PictureVo picture = new PictureVo();
            picture.setPath(avatarUrl);
            picture.setUrl(avatarUrl);
            picture.setWidth(600);
            picture.setHeight(800);
            pictures.add(picture);
            ShowImageActivity.startActivity(getContext(), pictures, mAivHeader.hasAvatar());
        } else {
            // 123: request code for picking a new avatar picture
            MultiPictureSelectorActivity.startSingleActivity(getActivity(), 123);
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }


    @Override
    public void showError(String error) {
        showToast(error);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive after detach or during finishing are dropped, since every branch
        // needs the activity.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // A cancelled crop returns here and leaves mAvatarUri set until the next picker result
        // overwrites it.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (123 == requestCode) {
            // The picker answers with file paths under "bitmapUrls" and only the first is used, so
            // data must be present and the array must not be empty.
            String[] paths = data.getStringArrayExtra("bitmapUrls");
            final Uri inputUri = Uri.fromFile(new File(paths[0]));
            // Each pick gets a fresh cache file, so the crop never writes into the picked source
            // file.
            mAvatarUri = Uri.fromFile(FileUtils.newImageCacheFile(getActivity()));
            CameraUtils.startCropImageActivityForCamera(getActivity(), inputUri, mAvatarUri);
        } else if (13333 == requestCode) {
            // result of the crop started above
            if (mAvatarUri == null) {
                return;
            }

            // Resolves the cropped file's uri back to a path; a null path skips handleAvatar but
            // mAvatarUri is still cleared.
            String photoPath = ThumbnailUtils.getPath(getActivity(), mAvatarUri);
            if (photoPath != null) {
                HeaderHelper.handleAvatar(getActivity(), photoPath, null);
            }
            mAvatarUri = null;

        }
    }

    /**
     * Refreshes avatar and name when the header picture changes; the handler below does the same
     * once organisation data has loaded.
     */
    public void onEventMainThread(EventHeadChange event) {
        setUserInfo();
    }

    public void onEventMainThread(EventOrgLoaded event) {
        setUserInfo();
    }
}
