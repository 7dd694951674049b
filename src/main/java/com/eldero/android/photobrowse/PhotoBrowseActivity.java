/*
 * Shows photos in a full-screen pager with a bottom bar for comment, download, collect and share,
 * in one of two modes picked by which routed bundle is present. With picBundle, prapareParms reads
 * a URL list, start index, title and caption, and hides the comment row, collect and share
 * controls; initData then shows that list directly. With picInfoBundle, prapareParms reads an info
 * entry and initData asks PhotoPresenter for its collected state, comment count and article. The
 * fields prapareParms fills (picsUrl, position, mInfoEntity) must be set before initData runs.
 */
package com.eldero.android.photobrowse;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.activity.d_2;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.article.ArticleActionDispatcher;
import com.eldero.android.base.BaseActivity;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.bean.InfoBean;
import com.eldero.android.bean.PhotoEntity;
import com.eldero.android.complat.BarUtils;
import com.eldero.android.complat.SDCardUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.photobrowse.databinding.PhotoBrowserActivityBinding;
import com.eldero.android.photobrowse.widget.PhotoViewAttacher;
import com.eldero.android.service.ShareService;
import com.sobey.tmkit.dev.track2.Track;

import java.util.ArrayList;
import java.util.List;

import com.tbruyelle.rxpermissions2.RxPermissions;

@Route( path = "/photobrowse/PhotoBrowseActivity")
public class PhotoBrowseActivity extends BaseActivity<PhotoPresenter, PhotoBrowserActivityBinding> implements PhotoConstract.View,View.OnClickListener{

    public static final String PIC_IMGS = "PIC_IMGS";          //图片集合
    public static final String CUR_POSITION = "CUR_POSITION";  //当前图片的位置
    public static final String PIC_TITLE = "PIC_TITLE"; //标题
    public static final String PIC_TTEXT = "PIC_TTEXT"; //图片说明
    public static final String INFO_ENTITY = "INFO_ENTITY"; //图集信息

    /**
     * Filled by ARouter injection; picBundle is checked first, so it decides the mode when both
     * bundles are present.
     */
    @Autowired
    public Bundle picBundle;
    @Autowired
    public Bundle picInfoBundle;
    @Autowired( name = "/share/ShareUtils")
    public ShareService shareService;
    @Autowired
    public String siteId;
    /**
     * Page index to open on; only the picBundle mode reads it from extras, otherwise it stays 0.
     */
    private int position = 0;
    private PhotoPagerAdapter mAdapter;
    /**
     * Last state passed to showCollectBtn; onClick uses it to choose between cancelling and adding
     * the collection.
     */
    private boolean isCollection;
    private InfoBean mInfoEntity;
    private PhotoEntity mPhotoEntity;
    private ArrayList<String> picsUrl;
    private RxPermissions rxPermissions;
    /**
     * Per-page titles and captions from the presenter's PhotoEntity; stays empty in picBundle
     * mode, so there every page keeps the bundle's title and text.
     */
    private List<PhotoEntity.PicsBean> picsList = new ArrayList<>();

    /**
     * Starts with an empty entity so sharePics has an object to read before showPhoto replaces it.
     */
    public PhotoBrowseActivity() {
        mPhotoEntity = new PhotoEntity();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onClick(View v) {
        Track track = Track.INSTANCE;
        int i = v.getId();
        if (i == R.id.picture_comment) {
            d_2.b("/comment/CommentActivity")
                    .withString("titleid", mInfoEntity.getInfoId())
                    .withString("resourceid", mInfoEntity.getResourceId())
                    .withString("ctype", "1")
                    .withString("siteId", siteId)
                    .navigation();
        } else if (i == R.id.picture_down) {

            // Storage write permission is requested at click time; the subscription is bound to
            // the activity lifecycle and the granted flag goes to handlePermissionResult.
            rxPermissions.request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .compose(bindToLifecycle())
                    .subscribe(this::handlePermissionResult);
        } else if (i == R.id.picture_collect) {
            if (isCollection) {
                presenter.cancleCollection(siteId, mInfoEntity.getInfoId());
            } else {
                presenter.collectInfo(mInfoEntity, siteId);
            }
        } else if (i == R.id.picture_share) {
            // Sharing takes the PicsBean at the pager's current index, so it does anything only
            // after showPhoto has filled picsList from an entity.
            if(picsList != null && picsList.size() > 0){
                sharePics(picsList.get(binding.pictureViewPager.getCurrentItem()));
            }
        }

    }

    private void handlePermissionResult(Boolean aBoolean){
        if (aBoolean) {
            // The URL comes from the adapter's list at the page now shown, so the download matches
            // what is on screen.
            ArrayList<String> shareList = mAdapter.getPicList();
            if(shareList != null && shareList.size() > 0){
                presenter.downPic(shareList.get(binding.pictureViewPager.getCurrentItem()));
            }
        } else {
            ToastUtils.showShort("您已拒绝授权，将无法正常使用此功能！");
        }
    }


    @SuppressLint("SetTextI18n")
    private void prapareParms() {
        if (picBundle != null) {
            picsUrl = picBundle.getStringArrayList(PIC_IMGS);
            position = picBundle.getInt(CUR_POSITION, 0);
            String pictitle = picBundle.getString(PIC_TITLE);
            String pictext = picBundle.getString(PIC_TTEXT);
            // Collect, comment and share need an info entry, which this mode lacks. Because this
            // runs after initView's OPEN_SHARE check, hiding share here overrides that check.
            binding.commentr1.setVisibility(View.GONE);
            binding.pictureCollect.setVisibility(View.GONE);
            binding.pictureShare.setVisibility(View.GONE);
            // Counter is one-based: opening at position 2 of 5 URLs shows 3/5.
            binding.pictureCount.setText((position + 1) + "/" + picsUrl.size());
            binding.pictureTitle.setText(pictitle);
            binding.pictureText.setText(pictext);
        }else if(picInfoBundle != null){
            mInfoEntity = picInfoBundle.getParcelable(INFO_ENTITY);
        }

    }

    @Override
    public void initData() {
        if (picBundle != null) {
            showPhoto(null, picsUrl);
            binding.pictureViewPager.setCurrentItem(position);
        } else if(picInfoBundle != null){
            // Needs mInfoEntity from prapareParms; all three requests use its ids together with
            // siteId, and the count request passes 1 as version.
            presenter.queryIsCollection(siteId, mInfoEntity.getInfoId());
            presenter.requestNum(siteId, mInfoEntity.getResourceId(), mInfoEntity.getInfoId(), 1);
            presenter.requestArticle(siteId, mInfoEntity.getResourceId(), mInfoEntity.getInfoId());
        }

    }

    @Override
    public void initView() {
        BarUtils.setStatusBarColor(this, Color.BLACK, false);
        rxPermissions = new RxPermissions(this);
        binding.topToolbar.setOnLeftClickListener(new ArticleActionDispatcher(10, this));
        if(BaseConfig.OPEN_COMMENT){
            binding.pictureComment.setVisibility(View.VISIBLE);
        }else{
            binding.pictureComment.setVisibility(View.GONE);
        }
        if(BaseConfig.OPEN_SHARE){
            binding.pictureShare.setVisibility(View.VISIBLE);
        }else{
            binding.pictureShare.setVisibility(View.GONE);
        }
        binding.pictureText.setMovementMethod(ScrollingMovementMethod.getInstance());
        mAdapter = new PhotoPagerAdapter();
        binding.pictureViewPager.setAdapter(mAdapter);
        // A tap on a photo toggles the bottom bar and the top toolbar together, each with its own
        // enter or exit animation.
        mAdapter.setOnTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                if (binding.pictureBottom.getVisibility() == View.GONE) {
                    binding.pictureBottom.setVisibility(View.VISIBLE);
                    binding.topToolbar.setVisibility(View.VISIBLE);
                    binding.pictureBottom.startAnimation(AnimationUtils.loadAnimation(PhotoBrowseActivity.this, R.anim.bootom_view_enter));
                    binding.topToolbar.startAnimation(AnimationUtils.loadAnimation(PhotoBrowseActivity.this, R.anim.top_view_enter));

                } else {
                    binding.pictureBottom.setVisibility(View.GONE);
                    binding.topToolbar.setVisibility(View.GONE);
                    binding.pictureBottom.startAnimation(AnimationUtils.loadAnimation(PhotoBrowseActivity.this, R.anim.bootom_view_exit));
                    binding.topToolbar.startAnimation(AnimationUtils.loadAnimation(PhotoBrowseActivity.this, R.anim.top_view_exit));
                }
            }

            @Override
            public void onOutsidePhotoTap() {

            }
        });
        binding.pictureComment.setOnClickListener(this);
        binding.pictureDown.setOnClickListener(this);
        binding.pictureCollect.setOnClickListener(this);
        binding.pictureShare.setOnClickListener(this);
        // Runs last so that bundle mode can hide controls the config checks above may have shown.
        prapareParms();
    }

    @Override
    public void intentLogin() {
        d_2.b("/weex/WXLoginActivity")
                .withString("url", BaseConfig.LOGIN_WEEX_URL)
                .withString("title", "登录")
                .navigation();
    }

    /**
     * 分享时下载图片
     */
    private void sharePics(PhotoEntity.PicsBean picsBean){
        // Local target path: the cache pictures directory, then /share/, then the picture's
        // titleid plus .png. For example, an id of 42 gives .../share/42.png, which is passed to
        // onShare as the image.
        String sharePic = SDCardUtils.getCacheDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/share/" + picsBean.getTitleid() + ".png";
        String picUrl = picsBean.getPicurl();
        presenter.savaSharePic(picsBean.getTitleid(), picUrl);

        String downurl = mPhotoEntity.getDownurl();
        // A null download URL is turned into an empty string, so the link arguments passed to
        // onShare are never null.
        if(downurl == null || "".equals(downurl)){
            downurl = "";
        }
        // If no share service was injected, the picture save has still been requested but nothing
        // is shared.
        if(shareService == null){
            return;
        }
        shareService.onShare(mPhotoEntity.getTitletext(), downurl, mPhotoEntity.getTitletext() + downurl, downurl, null, sharePic,false);

    }

    @Override
    public void setPresenter() {
        this.presenter = new PhotoPresenter();
    }

    @Override
    public void showCollectBtn(boolean collected) {
        // Stored so that the next collect tap knows which request to send.
        isCollection = collected;
        if (isCollection) {
            binding.pictureCollect.setBackgroundResource(R.drawable.photo_collectbtn_press);
        } else {
            binding.pictureCollect.setBackgroundResource(R.drawable.photo_collectbtn);
        }
    }

    @Override
    public void showCommentNum(String num) {
        binding.commentNumTxt.setText(num);
        binding.commentNumTxt.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyView() {
        // With nothing to show, all four actions are disabled rather than hidden.
        binding.pictureComment.setEnabled(false);
        binding.pictureDown.setEnabled(false);
        binding.pictureCollect.setEnabled(false);
        binding.pictureShare.setEnabled(false);
    }

    @Override
    public void showErrorView() {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showPhoto(PhotoEntity photoEntity,ArrayList<String> picList) {
        mAdapter.setPicList(picList);
        // Replaces the entity that sharePics reads; in bundle mode the argument is null, and the
        // share control is hidden in that mode.
        mPhotoEntity = photoEntity;
        // A new listener is registered on each call. It sizes the counter from this call's
        // picList, and it updates title and caption only when picsList is non-empty.
        binding.pictureViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                binding.pictureCount.setText((position + 1) + "/" + picList.size());
                if(picsList != null && picsList.size() > 0){
                    binding.pictureTitle.setText( picsList.get(position).getTitletext());
                    binding.pictureText.setText( picsList.get(position).getTitlesubtext());
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Only an entity with at least one picture replaces picsList, then fills the counter,
        // title and caption for the current position.
        if(photoEntity != null && photoEntity.getPics().size() > 0){
            picsList = photoEntity.getPics();
            binding.pictureCount.setText((position + 1 )+ "/" + picsList.size());
            binding.pictureTitle.setText(picsList.get(position).getTitletext());
            binding.pictureText.setText(picsList.get(position).getTitlesubtext());
        }


    }

    @Override
    public void toastMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public PhotoBrowserActivityBinding getBinding(LayoutInflater inflater) {return PhotoBrowserActivityBinding.inflate(inflater);}

}
