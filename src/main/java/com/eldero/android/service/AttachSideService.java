/*
 * Declares a routable provider with a single hook that receives a clicked View.
 */
package com.eldero.android.service;

import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface AttachSideService extends IProvider {
  void onClick(View view);
}
