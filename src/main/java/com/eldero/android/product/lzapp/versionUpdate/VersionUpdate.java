/*
 * Gives the update service a headless VersionUpdateFragment registered under TAG in the caller's
 * FragmentManager, reusing the one already there when present. Each request method wraps that
 * lookup in a fresh Lazy, stores the caller marker with setFrom and then starts either the app
 * check or the weex check on the fragment. The marker must be set before the check starts because
 * the fragment reads it later in its callbacks.
 */
package com.eldero.android.product.lzapp.versionUpdate;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.service.VersionUpdateService;

/**
 * Version update information.
 */
@Route(path = "/lz/app/VersionUpdate")
public class VersionUpdate implements VersionUpdateService {

    static final String TAG = "VersionUpdate";

    Lazy<VersionUpdateFragment> mVersionUpdateFragment;

    public VersionUpdate() {
    }

    @Override
    public void init(Context context) {

    }

    /**
     * Request and update information
     */
    @Override
    public void request(FragmentManager fragmentManager) {
        // A new Lazy is built on every call, so its cache only spares the second lookup inside
        // this method; sharing across calls comes from the FragmentManager holding the fragment
        // under TAG.
        mVersionUpdateFragment = getLazySingleton(fragmentManager);
        mVersionUpdateFragment.get().setFrom(null);
        mVersionUpdateFragment.get().requestVersionUpdate();
    }

    /**
     * 请求weex更新
     * @param fragmentManager
     */
    @Override
    public void requestWeex(FragmentManager fragmentManager) {
        mVersionUpdateFragment = getLazySingleton(fragmentManager);
        mVersionUpdateFragment.get().setFrom(null);
        mVersionUpdateFragment.get().requestWeexFlag();
    }

    /**
     * 请求更新
     */
    @Override
    public void request(FragmentManager fragmentManager, String from) {
        mVersionUpdateFragment = getLazySingleton(fragmentManager);
        // A from value of "about" makes the fragment show a progress tip and a toast when the app
        // is already current. Any other value, null included, keeps the check silent.
        mVersionUpdateFragment.get().setFrom(from);
        mVersionUpdateFragment.get().requestVersionUpdate();
    }

    public static VersionUpdateFragment findVersionUpdateFragment(FragmentManager fragmentManager) {
        return (VersionUpdateFragment) fragmentManager.findFragmentByTag(TAG);
    }

    private Lazy<VersionUpdateFragment> getLazySingleton(
            final FragmentManager fragmentManager) {
        return new Lazy<VersionUpdateFragment>() {

            private VersionUpdateFragment rxPermissionsFragment;

            @Override
            public synchronized VersionUpdateFragment get() {
                if (rxPermissionsFragment == null) {
                    rxPermissionsFragment = getVersionUpdateFragment(fragmentManager);
                }
                return rxPermissionsFragment;
            }
        };
    }

    public static VersionUpdateFragment getVersionUpdateFragment(FragmentManager fragmentManager) {
        VersionUpdateFragment rxPermissionsFragment = findVersionUpdateFragment(fragmentManager);
        boolean isNewInstance = rxPermissionsFragment == null;
        if (isNewInstance) {
            // Committing synchronously lets a later findFragmentByTag call see this instance, so
            // repeated requests find it rather than adding a second copy.
            rxPermissionsFragment = new VersionUpdateFragment();
            // Add the fragment immediately, allowing state loss
            fragmentManager.beginTransaction()
                    .add(rxPermissionsFragment, TAG)
                    .commitNowAllowingStateLoss();
        }
        return rxPermissionsFragment;
    }

    @FunctionalInterface
    public interface Lazy<V> {
        V get();
    }

}
