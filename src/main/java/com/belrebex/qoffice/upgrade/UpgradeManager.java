/*
 * Wraps the synchronous upgrade client call in an Observable. The check runs on subscription, on
 * whatever scheduler the caller chooses. Its outcome also updates the newer version stored by
 * UpgradeUtil.
 */
package com.belrebex.qoffice.upgrade;

import com.belrebex.base.component.aace.wrapper.MutableBoolean;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.protocol.baasappupgrade.BaasAppUpgradeClient;
import com.belrebex.protocol.baasappupgrade.UpgradeVerDetail;

import io.reactivex.Observable;

/**
 * Asks the upgrade service whether a newer app version is out.
 */
public class UpgradeManager {

    /**
     * Error code of checkUpdate when this version is the newest.
     */
    public static final int CODE_NO_NEW_VERSION = 1;

    /**
     * Emits the newer version (and remembers it for UpgradeUtil); fails with an AceException when
     * there is none (CODE_NO_NEW_VERSION) or the service answered with an error.
     */
    public Observable<UpgradeVerDetail> checkUpdate() {
        return Observable.create(emitter -> {
            MutableBoolean hasNew = new MutableBoolean();
            UpgradeVerDetail detail = new UpgradeVerDetail();
            // The call fills in hasNew and detail, and a non-zero return is the service's error
            // code.
            int ret = BaasAppUpgradeClient.get().checkUpgrade(UpgradeUtil.APP_VERSION, hasNew, detail);
            if (ret != 0) {
                // An error return leaves the stored version as it was.
                emitter.tryOnError(new AceException(ret));
            } else if (!hasNew.get()) {
                // Clears any stored version, so the red dot goes away once this version is the
                // newest.
                UpgradeUtil.setNewVersion(null);
                emitter.tryOnError(new AceException(CODE_NO_NEW_VERSION, "已是最新版本"));
            } else {
                UpgradeUtil.setNewVersion(detail);
                emitter.onNext(detail);
                emitter.onComplete();
            }
        });
    }
}
