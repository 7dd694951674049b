/*
 * Sends analytics event records, one per call. Each path fills a DotInfoDTO with platform, app and
 * device details, the trigger time and an event id whose placeholders are replaced, then sends it
 * asynchronously and only logs failures. One path requires a login and adds org and user ids; the
 * other adds them only when asked. init stores the project and app ids in AnalyticsConstants.
 */
package com.belrebex.core.utils;

import com.sankuai.waimai.router.annotation.RouterService;
import com.belrebex.base.core.utils.AnalyticsConstants;
import com.belrebex.base.core.utils.CommonUtils;
import com.belrebex.base.core.utils.LogUtil;
import com.belrebex.base.core.utils.TransformUtils;
import com.belrebex.protocol.baasanalysis.BaasAnalysisClient;
import com.belrebex.protocol.baasanalysis.DotInfoDTO;
import com.belrebex.qoffice.YbApplication;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.router.service.AnalyticsService;

import io.reactivex.Completable;

import java.util.Calendar;

@RouterService(interfaces = AnalyticsService.class, key = "app", singleton = true)
public class AnalyticsManager implements AnalyticsService {

    /**
     * Created lazily on the first getInstance call and kept from then on.
     */
    private static AnalyticsManager sInstance;

    public static AnalyticsManager getInstance() {
        if (sInstance == null) {
            sInstance = new AnalyticsManager();
        }
        return sInstance;
    }

    @Override
    public void sendAnalyticsDot(String eventId) {
        // With an empty appMark the text appId is simply removed from the event id, e.g.
        // appId_open becomes _open.
        sendAnalyticsDot(eventId, "");
    }

    @Override
    public void sendAnalyticsDot(String eventName, boolean hasLogin) {
        sendAnalyticsDotWithLogin(eventName, hasLogin);
    }

    public void sendAnalyticsDot(String eventId, String appMark) {
        if (!AccountManager.getInstance().isLogin()) {
            return;
        }
        DotInfoDTO dotInfoDTO = new DotInfoDTO();
        dotInfoDTO.setPlatform(2);
        dotInfoDTO.setAppVersion("2.6.9");

        dotInfoDTO.setOrgId(AccountManager.getInstance().getCurrentOrgId());
        dotInfoDTO.setDeviceId(CommonUtils.getImei(YbApplication.getInstance()));
        dotInfoDTO.setTriggerTime(String.valueOf(Calendar.getInstance().getTimeInMillis()));
        // Replacement runs in two passes: appId becomes appMark, then projectId becomes the
        // configured project id. For example, projectId_appId_open with mark m1 and project p7
        // gives p7_m1_open.
        dotInfoDTO.setEventId(eventId.replace("appId", appMark));
        dotInfoDTO.setEventId(dotInfoDTO.getEventId().replace("projectId", AnalyticsConstants.getProjectId()));
        dotInfoDTO.setAppId(AnalyticsConstants.getAppId());
        // A user id that is null or not a number leaves uid unset instead of stopping the send.
        try {
            long uid = Long.parseLong(AccountManager.getInstance().getUserId());
            dotInfoDTO.setUid(uid);
        } catch (Exception e) {

        }
        sendDot(dotInfoDTO).compose(TransformUtils.completablesSchedule()).subscribe(() -> {
        }, throwable -> LogUtil.e("AnalyticsManager", "send dot failed: " + throwable));
    }

    public void sendAnalyticsDotWithLogin(String eventId, boolean hasLogin) {
        // When hasLogin is false the login check is skipped and neither org id nor uid is set.
        // This path never replaces appId.
        if (hasLogin) {
            if (!AccountManager.getInstance().isLogin()) {
                return;
            }
        }
        DotInfoDTO dotInfoDTO = new DotInfoDTO();
        dotInfoDTO.setPlatform(2);
        dotInfoDTO.setAppVersion("2.6.9");
        dotInfoDTO.setAppId(AnalyticsConstants.getAppId());
        dotInfoDTO.setDeviceId(CommonUtils.getImei(YbApplication.getInstance()));
        dotInfoDTO.setTriggerTime(String.valueOf(Calendar.getInstance().getTimeInMillis()));
        dotInfoDTO.setEventId(eventId.replace("projectId", AnalyticsConstants.getProjectId()));
        if (hasLogin) {
            dotInfoDTO.setOrgId(AccountManager.getInstance().getCurrentOrgId());
            try {
                long uid = Long.parseLong(AccountManager.getInstance().getUserId());
                dotInfoDTO.setUid(uid);
            } catch (Exception e) {
            }
        }
        sendDot(dotInfoDTO).compose(TransformUtils.completablesSchedule()).subscribe(() -> {
        }, throwable -> LogUtil.e("AnalyticsManager", "send dot failed: " + throwable));
    }

    private Completable sendDot(DotInfoDTO dotInfoDTO) {
        // The client call runs only once subscribed. Its return value is logged with the event id,
        // and anything it throws reaches the subscriber's error handler.
        return Completable.create(e -> {
            LogUtil.e("AnalyticsManager", BaasAnalysisClient.get().dotByClient(dotInfoDTO) + " event:" + dotInfoDTO.getEventId());
            e.onComplete();
        });
    }

    public void init(String projectId, String appId) {
        AnalyticsConstants.AnalyticsProjectId = projectId;
        AnalyticsConstants.appId = appId;
    }
}
