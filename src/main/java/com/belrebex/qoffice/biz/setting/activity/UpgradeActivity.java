/*
 * Reads the newer version held by UpgradeUtil. When there is none, or the red dot is off, only the
 * current version is shown. Otherwise the page lists the new version's name and description, plus
 * a row that opens the download address through ACTION_VIEW.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.belrebex.base.core.widget.SimplePage;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.ToastUtil;
import com.belrebex.protocol.baasappupgrade.UpgradeVerDetail;
import com.belrebex.qoffice.upgrade.UpgradeUtil;

/**
 * The newer version found by the upgrade check: what it brings, and its download.
 */
public class UpgradeActivity extends SwipeBackActivity {

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, UpgradeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout column = SimplePage.create(this, "版本更新");
        UpgradeVerDetail detail = UpgradeUtil.getNewVersion();
        // The update is offered only when a detail exists and the upgrade dot is on.
        if (detail == null || !UpgradeUtil.showUpgradeRedDot()) {
            SimplePage.row(column, "当前已是最新版本 V" + UpgradeUtil.APP_VERSION, null);
            return;
        }
        SimplePage.row(column, "新版本 V" + detail.getVerName(), null);
        SimplePage.row(column, detail.getDescription(), null);
        SimplePage.row(column, "立即更新", v -> {
            // A null or empty address shows a toast instead of firing an intent with an empty URI.
            if (TextUtils.isEmpty(detail.getDownloadUrl())) {
                ToastUtil.show(this, "暂无下载地址");
                return;
            }
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(detail.getDownloadUrl())));
            } catch (ActivityNotFoundException e) {
                ToastUtil.show(this, "没有可用的浏览器");
            }
        });
    }
}
