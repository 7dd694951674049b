/*
 * Runnable that picks a Reporter subclass from its type code and passes the throwable to that
 * reporter's report method. The context, detail and message fields are set to null in the only
 * constructor, so report always receives nulls for them.
 */
package app.orm;

import android.content.Context;

public final class CrashTask implements Runnable {
    public final Context context = null;
    public final int type;
    public final Throwable throwable;
    public final String detail;
    public final String message;

    public CrashTask(int type, Throwable throwable) {
        this.type = type;
        this.throwable = throwable;
        this.detail = null;
        this.message = null;
    }

    @Override
    public void run() {
        Reporter reporter;
        try {
            // Type 0 maps to TimestampFormatter, 1 to StackReporter and 2 to FileReporter. Any
            // other value ends the task with no report.
            switch (type) {
                case 0:
                    reporter = new TimestampFormatter(type);
                    break;
                case 1:
                    reporter = new StackReporter(type);
                    break;
                case 2:
                    reporter = new FileReporter(type);
                    break;
                default:
                    reporter = null;
            }
            if (reporter == null) {
                return;
            }
            reporter.report(context, throwable, detail, message);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
