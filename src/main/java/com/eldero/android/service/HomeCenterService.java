/*
 * Declares a routable provider that selects a tab by its index.
 */
package com.eldero.android.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface HomeCenterService extends IProvider {
  void changeTabByIndex(int selectIndex);
}
