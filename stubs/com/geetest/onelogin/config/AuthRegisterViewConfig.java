// Stand-in for the Geetest OneLogin SDK (not served here): a custom view for the auth page. The
// stand-in shows no auth page, so the builder keeps nothing.
package com.geetest.onelogin.config;

import android.view.View;

import com.geetest.onelogin.listener.CustomInterface;

public class AuthRegisterViewConfig {

    public static class Builder {

        public Builder setRootViewId(int rootViewId) {
            return this;
        }

        public Builder setView(View view) {
            return this;
        }

        public Builder setCustomInterface(CustomInterface customInterface) {
            return this;
        }

        public AuthRegisterViewConfig build() {
            return new AuthRegisterViewConfig();
        }
    }
}
