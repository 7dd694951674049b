package amap.locate.report;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Messenger;
import android.text.TextUtils;

public final class LocationServiceBinder {
    public LocationServiceCore service = null;

    public LocationServiceBinder(Context ctx) {
        // The application context is kept so that the service does not hold on to a caller's
        // short-lived context.
        Context appCtx = ctx.getApplicationContext();
        this.service = new LocationServiceCore(appCtx);
    }

    public IBinder onBind(Intent intent) {
        LocationServiceCore svc = this.service;

        // Extra "a": stored, and saved in the background when a context is available.
        String carrierCfg = intent.getStringExtra("a");
        if (!TextUtils.isEmpty(carrierCfg)) {
            int loaded = com.loc.k_2.a;
            ConfigStore.key = carrierCfg;
            Context ctx = svc.context;
            if (ctx != null) {
                // Saving happens off the binder thread, and only when the service has a context.
                // The key field is set either way.
                WorkerPool.instance.execute(new ConfigStore.SaveTask(ctx, carrierCfg));
            }
        }

        // Extra "b": client id, kept both on the service and in ConfigStore.
        ConfigStore.clientId = svc.clientId = intent.getStringExtra("b");

        // Extra "d": storage path override.
        String storePath = intent.getStringExtra("d");
        if (!TextUtils.isEmpty(storePath)) {
            StorageCleaner.storagePath = storePath;
        }

        // Extra "as" == "true": post message 9 after 100 ms.
        String asFlag = intent.getStringExtra("as");
        if ("true".equals(asFlag)) {
            Handler handler = svc.handler;
            if (handler != null) {
                // Message 9 goes out only if the service has a handler, and 100 ms after binding.
                handler.sendEmptyMessageDelayed(9, 100L);
            }
        }

        // Passing a null handler to the Messenger would throw here.
        Messenger messenger = new Messenger(svc.handler);
        return messenger.getBinder();
    }
}
