/*
 * Keeps the especially followed members in two places: on the server through EspeciallyClient, and
 * as a list stored through SharePrefsManager under KEY. Each change first needs a connection, then
 * the server call. Only when the call returns 0 is the stored list read, changed, written back and
 * emitted whole. A nonzero code becomes an AceException and leaves the stored list untouched.
 * getAllEspeciallyUser reads only the local copy.
 */
package com.belrebex.qoffice.biz.main.especially;

import com.belrebex.base.core.BaseManager;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.base.core.utils.SharePrefsManager;
import com.belrebex.base.core.utils.TransformUtils;
import com.belrebex.protocol.especially.EspeciallyClient;
import com.belrebex.qoffice.biz.workbench.model.MemberVo;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * The members the user marked as especially followed: kept on the server and, for the screens, in
 * the user's settings on this device.
 */
public class EspeciallyMemberManager extends BaseManager {

    private static final String KEY = "especially_members";

    public List<MemberVo> getAllEspeciallyUser() {
        List<MemberVo> list = SharePrefsManager.getInstance().getBean(KEY, new TypeToken<List<MemberVo>>() {
        }.getType());
        // Nothing stored yet gives a new empty list, so callers can add to the result without a
        // null check.
        return list != null ? list : new ArrayList<>();
    }

    /**
     * Marks the members; the answer comes on the main thread.
     */
    public Observable<Object> addEspecially(List<MemberVo> members) {
        return Observable.create(emitter -> {
            // When isThereInternetConnection returns false, this emitter gets nothing more from
            // the code here.
            if (!isThereInternetConnection(emitter)) {
                return;
            }
            ArrayList<Long> uids = new ArrayList<>();
            for (MemberVo member : members) {
                uids.add(member.getUid());
            }
            int code = EspeciallyClient.get().addEspecially(uids);
            if (code != 0) {
                emitter.onError(new AceException(code));
                return;
            }
            List<MemberVo> list = getAllEspeciallyUser();
            // Merges by uid: members whose uid is already stored are skipped and new ones are
            // appended. Because list grows as it goes, a uid repeated within members is added
            // once. Example: stored [1, 2] and members [2, 3, 3] give [1, 2, 3].
            for (MemberVo member : members) {
                boolean known = false;
                for (MemberVo one : list) {
                    known |= one.getUid() == member.getUid();
                }
                if (!known) {
                    list.add(member);
                }
            }
            SharePrefsManager.getInstance().setBean(KEY, list);
            emitter.onNext(list);
            emitter.onComplete();
        }).compose(TransformUtils.schedule());
    }

    /**
     * Unmarks the member; the answer comes on the main thread.
     */
    public Observable<Object> delEspecially(long uid) {
        return Observable.create(emitter -> {
            if (!isThereInternetConnection(emitter)) {
                return;
            }
            int code = EspeciallyClient.get().delEspecially(uid);
            if (code != 0) {
                emitter.onError(new AceException(code));
                return;
            }
            List<MemberVo> list = getAllEspeciallyUser();
            // Removes every stored entry with that uid. A uid that is not stored leaves the list
            // unchanged, but the list is still written back and emitted.
            list.removeIf(member -> member.getUid() == uid);
            SharePrefsManager.getInstance().setBean(KEY, list);
            emitter.onNext(list);
            emitter.onComplete();
        }).compose(TransformUtils.schedule());
    }
}
