/*
 * Shows a map with one marker per tracked member of the current organisation. Data is fetched only
 * after the map has loaded. Tapping a marker highlights it, fills a user card and slides the card
 * in; tapping the same marker again hides the card. The static sContrailLocations holds the last
 * fetch result, is read by goOnlineList and is cleared in onDestroy. mSelectedMarker records the
 * single highlighted marker, and every activity lifecycle callback is passed on to the MapView.
 */
package com.belrebex.qoffice.biz.trail.presenter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.utils.CommonUtils;
import com.belrebex.base.core.utils.StringUtils;
import com.belrebex.base.core.utils.TransformUtils;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.util.CollectionsUtil;
import com.belrebex.protocol.workingTrack.ContrailLocation;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.qoffice.biz.trail.Util;
import com.belrebex.qoffice.biz.trail.data.TrailApiMapper;
import com.belrebex.qoffice.biz.trail.presenter.recorddetail.RecordDetailActivity;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class TrailMembersActivity extends AppBaseActivity {

    /**
     * Static, so it is shared across instances. It stays null until a fetch succeeds and is reset
     * to null in onDestroy; goOnlineList opens the list only while it is non-null.
     */
    public static List<ContrailLocation> sContrailLocations;
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.aiv_header)
    AvatarImageView mAivHeader;
    @BindView(com.belrebex.base.R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_dept)
    TextView mTvDept;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    private AMap mAMap;
    @BindView(R.id.tv_online_count)
    TextView mTvOnlineCount;
    @BindView(R.id.fi_arrow)
    FontIcon mFiArrow;
    @BindView(R.id.rl_header)
    RelativeLayout mRlHeader;
    @BindView(R.id.rl_user)
    RelativeLayout mRlUser;
    /**
     * The highlighted marker, or null when none is selected; the marker click listener keeps at
     * most one marker highlighted.
     */
    private Marker mSelectedMarker = null;


    @Override
    public int provideLayout() {
        return R.layout.activity_trail_members;
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, TrailMembersActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView has to receive onCreate with the saved state before init calls getMap on it.
        mMapView.onCreate(savedInstanceState);
        initBack();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        if (mMapView != null)
            mMapView.onDestroy();
        super.onDestroy();
        // Clearing the list here means the header no longer opens the member list once this screen
        // is gone.
        sContrailLocations = null;

    }

    private void init() {
        // The null check makes sure the map listeners and UI settings are set up only once.
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            mAMap.setOnMapLoadedListener(mMapLoadedListener);
            // The lambda parameter shadows the field: mSelectedMarker is the tapped marker, while
            // this.mSelectedMarker is the previous selection. Its object is the ContrailLocation
            // attached in loadData.
            mAMap.setOnMarkerClickListener(mSelectedMarker -> {
                ContrailLocation location = (ContrailLocation) mSelectedMarker.getObject();
                if(this.mSelectedMarker != null && this.mSelectedMarker.equals(mSelectedMarker)) {
                    // 相同marker点击
                    this.mSelectedMarker = null;
                    showHideUserCard(false);
                    mSelectedMarker.getIcons().clear();
                    mSelectedMarker.setIcon(getMarkView(false, location.getUserName()));
                    // Returning false leaves the map's default marker click handling in place.
                    return false;
                }

                // 点击的点高亮，原来的点变灰
                mSelectedMarker.getIcons().clear();
                mSelectedMarker.setIcon(getMarkView(true, location.getUserName()));
                // For example, if A is selected and B is tapped, B is redrawn highlighted, A is
                // redrawn plain, and the field becomes B.
                if(this.mSelectedMarker != null && !this.mSelectedMarker.equals(mSelectedMarker)) {
                    ContrailLocation previousLocation = (ContrailLocation) this.mSelectedMarker.getObject();
                    this.mSelectedMarker.getIcons().clear();
                    this.mSelectedMarker.setIcon(getMarkView(false, previousLocation.getUserName()));
                }

                this.mSelectedMarker = mSelectedMarker;

                // The card is filled in before it slides in, so it never shows stale data.
                bindSelectedUser(location);
                showHideUserCard(true);
                return false;
            });
            setUpMap();
        }
    }

    private void bindSelectedUser(ContrailLocation location) {
        mAivHeader.setAvatar(location.getUserName(), location.getUid());
        mTvName.setText(location.getUserName());
        mTvDept.setText(location.getDeptName());
        mTvTime.setText(getString(R.string.trail_start_time, Util.getTimeConsuming(location.getStartTime())));
        // Both listeners are replaced on each selection and capture this location, so taps always
        // act on the member chosen most recently.
        mAivHeader.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                PersonDetailActivity.startActivity(TrailMembersActivity.this, location.getUserName(), location.getUid());
            }
        });

        mRlUser.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                RecordDetailActivity.startActivity(TrailMembersActivity.this, location.getContrailId(), location.getUserName());
            }
        });
    }

    /**
     * Showing animates translationY from 64dp to -15dp over 300 ms; hiding runs the same path in
     * reverse. Visibility is set only when showing, so a hidden card stays VISIBLE but sits 64dp
     * down.
     */
    private void showHideUserCard(boolean show) {
        float f1, f2;
        if(show) {
            f1 = CommonUtils.dp2px(64);
            f2 = -CommonUtils.dp2px(15);
            mRlUser.setVisibility(View.VISIBLE);
        } else {
            f1 = -CommonUtils.dp2px(15);
            f2 = CommonUtils.dp2px(64);
        }
        ObjectAnimator translationY = ObjectAnimator.ofFloat(mRlUser, "translationY", f1, f2);
        translationY.setDuration(300);
        translationY.setRepeatCount(0);
        translationY.start();
    }

    /**
     * Loading after the map is ready means markers and the camera fit act on a map that has
     * finished loading.
     */
    private AMap.OnMapLoadedListener mMapLoadedListener = () -> {
        Log.d("tag", "@@@@ loaded");
        loadData();
    };


    private void setUpMap() {
        UiSettings uiSettings = mAMap.getUiSettings();
        // The built-in zoom buttons and my-location button are turned off.
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
    }

    private void loadData() {
        // The subscription is added to mCompositeSubscription. On an error nothing on screen
        // changes, and the header keeps its earlier text.
        mCompositeSubscription.add(TrailApiMapper.getInstance()
                .getCurrentTrackList(AccountManager.getInstance().getCurrentOrgId())
                .compose(TransformUtils.schedule())
                .subscribe(contrailLocations -> {
                    sContrailLocations = contrailLocations;
                    List<LatLng> latLngs = new ArrayList<>();
                    if(!CollectionsUtil.isEmpty(sContrailLocations)) {
                        for(ContrailLocation contrailLocation : sContrailLocations) {
                            String location = contrailLocation.getCurrLocation();
                            // currLocation must split into exactly three comma-separated parts,
                            // longitude first, then latitude; the third part is unused. For
                            // example, "120.1,30.2,x" places a marker at latitude 30.2, longitude
                            // 120.1. Entries with another number of parts or with unparsable
                            // numbers get no marker and are not counted.
                            String[] parts = location.split(",");
                            if(parts.length == 3) {
                                try {
                                    double longitude = Double.parseDouble(parts[0]);
                                    double latitude = Double.parseDouble(parts[1]);
                                    // LatLng takes latitude first.
                                    MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(latitude, longitude))
                                            .icon(getMarkView(false, contrailLocation.getUserName()))
                                            .anchor(0.5f, 0f);
                                    Marker marker = mAMap.addMarker(markerOptions);
                                    // Attaching the location lets the marker click listener read
                                    // it back.
                                    marker.setObject(contrailLocation);
                                    latLngs.add(new LatLng(latitude, longitude));
                                } catch (Exception e) {

                                }
                            }
                        }

                        // The two points from Util.getBorderPoint are the span corners.
                        // calculateZoomToSpanLevel, with 50 px padding on each side, returns a
                        // zoom level and a centre. The camera moves to that centre, then zooms 0.3
                        // below the returned level.
                        LatLng[] borderPoint = Util.getBorderPoint(latLngs);
                        Pair<Float, LatLng> zoom = mAMap.calculateZoomToSpanLevel(50, 50, 50, 50, borderPoint[0], borderPoint[1]);
                        LatLng latLng = zoom.second;
                        mAMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(latLng.latitude, latLng.longitude)));
                        mAMap.moveCamera(CameraUpdateFactory.zoomTo(zoom.first - 0.3f));
                    }
                    // The count is the number of markers placed, not the list size: five entries
                    // with one malformed location show 4.
                    setHeader(latLngs.size());
                }, throwable -> {

                }));
    }

    private void setHeader(int count) {
        mTvOnlineCount.setText(getString(R.string.trail_online_count, count));
        // With at least one marker the header is enabled and shows its arrow; with zero it is
        // disabled, so tapping it does nothing.
        if(count > 0) {
            mRlHeader.setEnabled(true);
            mFiArrow.setVisibility(View.VISIBLE);
        } else {
            mRlHeader.setEnabled(false);
            mFiArrow.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.rl_header)
    void goOnlineList(View view) {
        // This prevents opening the list before a successful fetch or after onDestroy has cleared
        // it.
        if(sContrailLocations != null)
            TrailMemberListActivity.startActivity(TrailMembersActivity.this);
    }

    private BitmapDescriptor getMarkView(boolean selected, String name) {
        // Inflating with mMapView as parent but attachToRoot false gives the view layout params
        // without adding it to the map.
        TextView textView = (TextView) LayoutInflater.from(this)
                .inflate(R.layout.item_marker, mMapView, false);
        // A selected marker gets the focus bubble and white text; an unselected one keeps the
        // layout's defaults. The view is then turned into a marker icon.
        if(selected) {
            textView.setBackground(getResources().getDrawable(R.drawable.trail_bubble_focus));
            textView.setTextColor(getResources().getColor(com.belrebex.push.R.color.c_white));
        }
        textView.setText(StringUtils.getDefaultAvatarAlt(name));
        BitmapDescriptor b = BitmapDescriptorFactory.fromView(textView);
        return b;
    }
}
