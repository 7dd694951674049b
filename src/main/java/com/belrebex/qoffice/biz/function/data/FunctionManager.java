package com.belrebex.qoffice.biz.function.data;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.belrebex.base.core.utils.SharePrefsManager;
import com.belrebex.minisinglesdk.config.MiniSdk;
import com.belrebex.qoffice.biz.function.model.FunctionGroup;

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

    private final List<Long> mMiniCards = new ArrayList<>();

    public static FunctionManager getInstance() {
        return INSTANCE;
    }

    /**
     * Reads which mini-apps are unpacked on this device (see MiniSdk).
     */
    public void getAllMiniCards(Context context) {
        List<Long> cards = new ArrayList<>();
        for (boolean sdcard : new boolean[]{false, true}) {
            String[] apps = MiniSdk.getRoot(context, sdcard).list();
            for (String app : apps == null ? new String[0] : apps) {
                try {
                    cards.add(Long.parseLong(app));
                } catch (NumberFormatException e) {
                    // not a mini-app folder
                }
            }
        }
        synchronized (mMiniCards) {
            mMiniCards.clear();
            mMiniCards.addAll(cards);
        }
    }

    /**
     * The stored function groups of the current user (empty when none are stored).
     */
    public Observable<List<FunctionGroup>> getAllFunctions() {
        return Observable.fromCallable(() -> {
            List<FunctionGroup> groups = SharePrefsManager.getInstance().getBean(KEY_FUNCTION_GROUPS,
                    new TypeToken<List<FunctionGroup>>() {
                    }.getType());
            return groups != null ? groups : new ArrayList<FunctionGroup>();
        });
    }
}
