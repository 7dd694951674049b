/*
 * Serves version-update requests, reached through the router path, by delegating to a
 * VersionUpdateFragment added without a container to the caller's FragmentManager. Each request
 * builds a fresh Lazy. Its first get() reuses the fragment already registered under TAG or adds a
 * new one, and the request then sets the origin value before starting.
 */
package com.eldero.android.appupdate;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.service.VersionUpdateService;

@Route(path = "/appupdate/VersionUpdate")
public class VersionUpdate implements VersionUpdateService{
    static final String TAG = VersionUpdate.class.getSimpleName();
    Lazy<VersionUpdateFragment> mVersionUpdateFragment;
    @Override
    public void init(Context context) {

    }

    @Override
    public void request(FragmentManager fragmentManager) {
        // The field is replaced on every call, so the cached fragment lasts only for the two get()
        // calls below.
        mVersionUpdateFragment = getLazySingleton(fragmentManager);
        mVersionUpdateFragment.get().setFrom(null);
        mVersionUpdateFragment.get().requestVersionUpdate();
    }

    @Override
    public void requestWeex(FragmentManager fragmentManager) {
        mVersionUpdateFragment = getLazySingleton(fragmentManager);
        mVersionUpdateFragment.get().setFrom(null);
        mVersionUpdateFragment.get().requestWeexFlag();
    }

    @Override
    public void request(FragmentManager fragmentManager, String from) {
        mVersionUpdateFragment = getLazySingleton(fragmentManager);
        mVersionUpdateFragment.get().setFrom(from);
        mVersionUpdateFragment.get().requestVersionUpdate();
    }

    private Lazy<VersionUpdateFragment> getLazySingleton(final FragmentManager fragmentManager) {
        return new Lazy<VersionUpdateFragment>() {
            private VersionUpdateFragment versionUpdateFragment;

            @Override
            public synchronized VersionUpdateFragment get() {
                if(versionUpdateFragment == null){
                    versionUpdateFragment = getVersionUpdateFragment(fragmentManager);
                }
                return versionUpdateFragment;
            }
        };
    }

    private VersionUpdateFragment getVersionUpdateFragment(@NonNull FragmentManager fragmentManager){
        VersionUpdateFragment fragment = findVersionUpdateFragment(fragmentManager);
        if(fragment == null){
            fragment = new VersionUpdateFragment();
            // Add the fragment under TAG and commit the transaction immediately.
            fragmentManager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    private VersionUpdateFragment findVersionUpdateFragment(@NonNull FragmentManager fm){
        // Returns null when no fragment has that tag; the cast fails if a fragment of another type
        // was added under TAG.
        return (VersionUpdateFragment)fm.findFragmentByTag( TAG);
    }

    @FunctionalInterface
    public interface Lazy<V>{
        V get();
    }

}
