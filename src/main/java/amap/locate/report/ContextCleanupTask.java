/*
 * Startup task that calls Startup.initialize and then has StorageCleaner clear both storage and
 * records for the given context.
 */
package amap.locate.report;

import android.content.Context;

public final class ContextCleanupTask extends StartupTask {
    public ContextCleanupTask(Context context) {
        super();
        this.context = context;
    }

    @Override
    public final void execute() {
        // Any Throwable from initialization is swallowed so that both cleanup calls still run.
        try {
            Startup.initialize();
        } catch (Throwable t) {
        }
        StorageCleaner.cleanStorage(this.context);
        StorageCleaner.cleanRecords(this.context);
    }

    public final Context context;
}
