/*
 * Wraps the blocking portalRecordById call in an Observable whose block runs again on each
 * subscription. A non-zero result code becomes an AceException, and a fetched page is stored
 * before it is emitted.
 */
package com.belrebex.qoffice.biz.homepage.data;

import com.belrebex.base.core.BaseManager;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.base.core.utils.SharePrefsManager;
import com.belrebex.protocol.portal.AppPortal;
import com.belrebex.protocol.portal.AppPortalServiceClient;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.homepage.model.AppPortalVo;

import io.reactivex.Observable;

/**
 * Portal pages of the current organisation from the AppPortalService; a fetched page is kept in
 * the user's settings ("portal_" + its id).
 */
public class PortalServiceApiWrapper extends BaseManager {

    private static final PortalServiceApiWrapper INSTANCE = new PortalServiceApiWrapper();

    public static PortalServiceApiWrapper getInstance() {
        return INSTANCE;
    }

    public Observable<AppPortalVo> getAppPortal(long portalId) {
        return Observable.create(emitter -> {
            // When this check fails, the block itself emits nothing further.
            if (!isThereInternetConnection(emitter)) {
                return;
            }
            AppPortal portal = new AppPortal();
            int code = AppPortalServiceClient.get().portalRecordById(AccountManager.getInstance().getCurrentOrgId(), portalId, portal);
            // Only code 0 counts as success: a code of 12 reaches the subscriber as
            // AceException(12), and nothing is stored.
            if (code != 0) {
                emitter.onError(new AceException(code));
                return;
            }
            AppPortalVo vo = new AppPortalVo(portal.getId(), portal.getName());
            // The key uses the requested portalId, not the id the service returned. Storing before
            // onNext means the stored copy is in place by the time the subscriber gets the page.
            SharePrefsManager.getInstance().setBean("portal_" + portalId, vo);
            emitter.onNext(vo);
            emitter.onComplete();
        });
    }
}
