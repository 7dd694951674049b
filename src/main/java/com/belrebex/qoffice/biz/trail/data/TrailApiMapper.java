/*
 * Wraps the two WorkingTrack list queries in Observables through one helper. Each query fills a
 * list it is handed and returns a code. list() turns a zero code into one emitted list and any
 * other code into an AceException. One shared instance serves all callers.
 */
package com.belrebex.qoffice.biz.trail.data;

import com.belrebex.base.core.BaseManager;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.protocol.workingTrack.ContrailLocation;
import com.belrebex.protocol.workingTrack.WorkingTrackClient;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * The trail screens' server calls ("WorkingTrack" service) as Rx streams.
 */
public class TrailApiMapper extends BaseManager {

    private static final TrailApiMapper INSTANCE = new TrailApiMapper();

    public static TrailApiMapper getInstance() {
        return INSTANCE;
    }

    public Observable<List<ContrailLocation>> getCurrentTrackList(long orgId) {
        return list(out -> WorkingTrackClient.get().getCurrentTrackList(orgId, out));
    }

    public Observable<List<ContrailLocation>> getContrailPoints(long contrailId) {
        return list(out -> WorkingTrackClient.get().getContrailPoints(contrailId, out));
    }

    /**
     * A service call that fills out and returns its result code, where 0 means success.
     */
    private interface Call {
        int run(List<ContrailLocation> out);
    }

    private Observable<List<ContrailLocation>> list(Call call) {
        return Observable.create(emitter -> {
            // When isThereInternetConnection returns false, the service is not called. Since
            // create is cold, each subscription reruns the whole call with a new list.
            if (!isThereInternetConnection(emitter)) return;
            List<ContrailLocation> list = new ArrayList<>();
            int code = call.run(list);
            if (code != 0) {
                emitter.tryOnError(new AceException(code));
                return;
            }
            emitter.onNext(list);
            emitter.onComplete();
        });
    }
}
