// Stand-in for the Geetest OneLogin SDK (not served here): click callback of a custom view added to
// the auth page.
package com.geetest.onelogin.listener;

import android.content.Context;

public interface CustomInterface {

    void onClick(Context context);
}
