/*
 * Chooses, by the type fixed at construction, which applyShareType runs when the one-key share
 * customizes its parameters: 0 uses this package's ShareUtils, and any other value uses the one in
 * com.eldero.android.share.
 */
package com.eldero.android.product.utils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

public final class ShareCustomizeDispatcher implements ShareContentCustomizeCallback {

	public final int type;

	public ShareCustomizeDispatcher(int type) {
		this.type = type;
	}

	@Override
	public final void onShare(Platform platform, Platform.ShareParams paramsToShare2) {
		switch (type) {
			case 0: {
				ShareUtils.applyShareType(platform, paramsToShare2);
			}
			break;
			default: {
				com.eldero.android.share.ShareUtils.applyShareType(platform, paramsToShare2);
			}
		}
	}
}
