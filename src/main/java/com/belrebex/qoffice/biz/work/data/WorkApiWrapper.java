/*
 * Emits one workbench figure for an organisation. The WorkData service writes the figure into a
 * holder and returns a code; a zero code lets the value through once, and any other code becomes
 * an AceException. One shared instance serves all callers.
 */
package com.belrebex.qoffice.biz.work.data;

import com.belrebex.base.component.aace.wrapper.MutableLong;
import com.belrebex.base.core.BaseManager;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.protocol.workdata.WorkDataClient;

import io.reactivex.Observable;

/**
 * Figures of the workbench from the WorkData service.
 */
public class WorkApiWrapper extends BaseManager {

    private static final WorkApiWrapper INSTANCE = new WorkApiWrapper();

    public static WorkApiWrapper getInstance() {
        return INSTANCE;
    }

    /**
     * The figure dataId of the organisation (44: its members not activated yet).
     */
    public Observable<Integer> loadWorkDataById(int dataId, long orgId) {
        return Observable.create(emitter -> {
            // When isThereInternetConnection returns false, the service is not called.
            if (!isThereInternetConnection(emitter)) {
                return;
            }
            MutableLong value = new MutableLong();
            int code = WorkDataClient.get().getWorkData(dataId, orgId, value);
            if (code != 0) {
                emitter.onError(new AceException(code));
                return;
            }
            // The long is narrowed to int, so only values within int range arrive unchanged.
            emitter.onNext((int) value.get());
            emitter.onComplete();
        });
    }
}
