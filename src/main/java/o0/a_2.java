/*
 * Wraps the context's shared LocalBroadcastManager: a builds a wrapper around it, and b, c and d
 * forward registration, in-process sending and unregistration to it. A receiver registered through
 * b keeps getting matching intents until d is called with that same receiver object.
 */
package o0;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * 描述 : LocalBroadcastManager 的短名：a(ctx) 取实例，b 注册，c 发送，d 注销。
 */
public final class a_2 {

    private final LocalBroadcastManager manager;

    private a_2(LocalBroadcastManager manager) {
        this.manager = manager;
    }

    public static a_2 a(Context context) {
        return new a_2(LocalBroadcastManager.getInstance(context));
    }

    public void b(BroadcastReceiver receiver, IntentFilter filter) {
        manager.registerReceiver(receiver, filter);
    }

    /**
     * Returns the manager's answer, true when at least one registered filter matched the intent.
     */
    public boolean c(Intent intent) {
        return manager.sendBroadcast(intent);
    }

    public void d(BroadcastReceiver receiver) {
        manager.unregisterReceiver(receiver);
    }
}
