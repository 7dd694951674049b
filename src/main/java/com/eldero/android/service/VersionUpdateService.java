/*
 * Declares a provider contract that starts a version-update request with a FragmentManager,
 * optionally tagged with a caller string, plus a requestWeex variant.
 */
package com.eldero.android.service;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface VersionUpdateService extends IProvider {
  void request(FragmentManager fragmentManager);

  void request(FragmentManager fragmentManager, String from);

  void requestWeex(FragmentManager fragmentManager);
}
