/*
 * Only adds a starter that launches this subclass; the screen, the extras and the result all come
 * from SelectPersonActivity.
 */
package com.belrebex.qoffice.biz.contacts;

import android.app.Activity;

import com.belrebex.qoffice.biz.contacts.model.UserVo;

import java.util.List;

/**
 * Picks the receivers of something among an organisation's members, those already chosen marked.
 */
public class SelectReceiverActivity extends SelectPersonActivity {

    public static void startCommonActivityForResult(Activity activity, int mode, int maxCount, int minCount, long orgId,
                                                    String orgName, int selectType, List<UserVo> selected, int requestCode) {
        // orgId 0 selects the current organisation, as in the parent.
        start(activity, SelectReceiverActivity.class, orgId, maxCount, selected, requestCode);
    }
}
