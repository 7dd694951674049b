// Stand-in for MobSDK (com.mob:MobSDK), the Mob host-service bootstrap used by ShareSDK. Not served by any registry;
// the share/sign-in service is not rebuilt, so init only keeps the application context.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }
}
