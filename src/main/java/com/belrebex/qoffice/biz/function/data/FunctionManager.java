/*
 * Keeps two views of the user's functions: mini-app ids found as numeric folder names on the
 * device, and the function groups fetched from the app centre. getAllMiniCards rebuilds the id
 * list on every call. getAllFunctions turns the app centre's pair of lists into FunctionGroups,
 * stores them under one settings key, and falls back to that stored copy when the fetch fails.
 */
package com.belrebex.qoffice.biz.function.data;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.belrebex.base.core.utils.SharePrefsManager;
import com.belrebex.minisinglesdk.config.MiniSdk;
import com.belrebex.protocol.baasappclient.BaasAppDetail;
import com.belrebex.protocol.baasappclient.BaasGroupApp;
import com.belrebex.qoffice.biz.function.model.FunctionDetail;
import com.belrebex.qoffice.biz.function.model.FunctionGroup;
import com.belrebex.qoffice.biz.login.data.AccountManager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's functions: the groups the app centre stored for this user, and the mini-app cards
 * unpacked on this device (ids in mMiniCards).
 */
public class FunctionManager {

    private static final String KEY_FUNCTION_GROUPS = "function_groups";
    private static final FunctionManager INSTANCE = new FunctionManager();

    /**
     * Guarded by its own monitor; getAllMiniCards replaces its whole content under that lock.
     */
    private final List<Long> mMiniCards = new ArrayList<>();

    public static FunctionManager getInstance() {
        return INSTANCE;
    }

    /**
     * Reads which mini-apps are unpacked on this device (see MiniSdk).
     */
    public void getAllMiniCards(Context context) {
        List<Long> cards = new ArrayList<>();
        // Scans the root MiniSdk gives for false and then the one for true; an id found under both
        // roots is added twice.
        for (boolean sdcard : new boolean[]{false, true}) {
            // File.list returns null when the root is not a readable directory, and that case
            // counts as no folders.
            String[] apps = MiniSdk.getRoot(context, sdcard).list();
            for (String app : apps == null ? new String[0] : apps) {
                try {
                    // Only folder names that parse as a long are kept: "10023" is kept, while
                    // "tmp" or "" is skipped.
                    cards.add(Long.parseLong(app));
                } catch (NumberFormatException e) {
                    // not a mini-app folder
                }
            }
        }
        // The new list is built outside the lock and swapped in under it, so a reader that locks
        // mMiniCards never sees it half cleared.
        synchronized (mMiniCards) {
            mMiniCards.clear();
            mMiniCards.addAll(cards);
        }
    }

    /**
     * The function groups of the current organisation from the app centre: its app groups, then the
     * user's own apps ("常用应用"). They are stored for the user; without the app centre the stored
     * ones (empty when none are stored).
     */
    public Observable<List<FunctionGroup>> getAllFunctions() {
        // The organisation is read when this method is called, not when the Observable is
        // subscribed.
        long orgId = AccountManager.getInstance().getCurrentOrgId();
        return AppCenterApiWrapper.getInstance().getAllFunctions(orgId)
                .map(apps -> {
                    List<FunctionGroup> groups = new ArrayList<>();
                    // getFirst holds the app groups and getSecond the user's own apps, and the
                    // own-apps group is always appended last.
                    for (BaasGroupApp group : apps.getFirst()) {
                        groups.add(new FunctionGroup(group.getGroupName(), toDetails(group.getAppList())));
                    }
                    groups.add(new FunctionGroup("常用应用", toDetails(apps.getSecond())));
                    // Each success overwrites the stored groups. The key does not include orgId,
                    // so the fallback returns whatever was stored last.
                    SharePrefsManager.getInstance().setBean(KEY_FUNCTION_GROUPS, groups);
                    return groups;
                })
                .onErrorReturn(e -> {
                    // The TypeToken keeps the element type List<FunctionGroup>, which erasure
                    // would otherwise lose when the groups are read back.
                    List<FunctionGroup> groups = SharePrefsManager.getInstance().getBean(KEY_FUNCTION_GROUPS,
                            new TypeToken<List<FunctionGroup>>() {
                            }.getType());
                    return groups != null ? groups : new ArrayList<FunctionGroup>();
                });
    }

    /**
     * Copies each app's id, name and URL in order; an empty list gives an empty list.
     */
    private static List<FunctionDetail> toDetails(List<BaasAppDetail> apps) {
        List<FunctionDetail> details = new ArrayList<>();
        for (BaasAppDetail app : apps) {
            details.add(new FunctionDetail(app.getAppId(), app.getAppName(), app.getAppUrl()));
        }
        return details;
    }
}
