/*
 * Crash reports are built here from a throwable's stack trace and stored once per unique trace.
 * handleCrash loads the enabled configs and looks for a stack frame from one of each config's
 * packages, and buildReport runs only on a match. buildReport gathers SIM, network and config
 * fields into a JSON-like string and encrypts it. saveToFile then writes it to a per-type disk
 * cache, and insertRecord adds or updates the matching table row. The database and cache steps run
 * while holding the main Looper's monitor, and the ReportSink is created on first use and reused.
 */
package app.orm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.amap.api.mapcore.util.v5_2;
import com.amap.api.services.a.az;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import storage.DbHandle;

/**
 * Builds crash reports for stack traces that match the configured packages
 * and stores them in an on-disk cache and the report table.
 */
public abstract class CrashReporter2 {

    /**
     * Chooses the record class in insertRecord, the cache-directory suffix in buildReport and the
     * "et" value in the report.
     */
    public final int type;
    public ReportSink sink;

    /**
     * Static, so it is shared by every reporter instance; the synchronized wrapper serializes
     * individual list calls only.
     */
    public static final List<Object> reports = Collections.synchronizedList(new ArrayList<Object>());

    public CrashReporter2(int type) {
        this.type = type;
    }

    public String encrypt(String text) {
        return v5_2.s(text);
    }

    /**
     * Inserts a record for the report key, or updates the existing one.
     */
    public static void insertRecord(DbHandle ctx, String tag, String classname, int type) {
        // Types 0, 1 and 2 map to RecordB, RecordC and RecordD; any other type leaves the record
        // null.
        ReportRecord record;

        if (type == 0) {
            record = new RecordB();
        } else if (type == 1) {
            record = new RecordC();
        } else if (type == 2) {
            record = new RecordD();
        } else {
            record = null;
        }

        record.count = 0;
        StringCodec.encodeString(tag);
        // The where clause is keyed on classname, which buildReport passes as the encrypted stack
        // trace, so one trace maps to at most one row.
        String where = ReportRecord.buildWhere(classname);
        ArrayList<?> results = ((DbManager) ctx.manager).query(where, record.getClass());

        // No existing row: the row is inserted directly on a freshly opened database, under the
        // manager's lock so concurrent callers do not share the handle.
        if (results.size() == 0) {
            DbManager manager = (DbManager) ctx.manager;
            synchronized (manager.lock) {
                SQLiteDatabase database = manager.openDatabase();
                manager.database = database;
                if (database != null) {
                    try {
                        TableInfo table = DbManager.getTable(record.getClass());
                        String tableName;
                        // With no table mapping for the record class, the name stays null and the
                        // insert is skipped.
                        if (table == null) {
                            tableName = null;
                        } else {
                            tableName = table.name();
                        }
                        if (!TextUtils.isEmpty(tableName)) {
                            database.insert(tableName, null, DbManager.toContentValues(record, table));
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    } finally {
                        // The database is closed and the field cleared even if the insert threw,
                        // so the next caller opens its own handle.
                        if (manager.database != null) {
                            manager.database.close();
                            manager.database = null;
                        }
                    }
                }
            }
        } else {
            // A matching row exists, so only the first result is updated using the same where
            // clause.
            ReportRecord existing = (ReportRecord) results.get(0);
            ((DbManager) ctx.manager).update(existing, where);
        }
    }

    public final void handleCrash(Context context, Throwable ex, String obfClass, String obfMethod) {
        List<DataConfig> configs = null;
        try {
            configs = null;
            // The main Looper object serves as a process-wide monitor around database access;
            // buildReport locks on it too.
            synchronized (Looper.getMainLooper()) {
                DbHolder dbHolder = new DbHolder(context);
                try {
                    configs = ((DbManager) dbHolder.manager).query("a6=1", DataConfig.class);
                } catch (Throwable t) {
                    t.printStackTrace();
                    configs = null;
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // With no enabled config there is nothing to match against, so no report is made.
        if (configs == null || configs.size() == 0)
            return;

        String stackStr = null;
        try {
            stackStr = stackTraceToString(ex);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        if (stackStr == null || "".equals(stackStr))
            return;

        boolean matched = false;
        for (DataConfig cfg : configs) {
            // Tags are decoded from encodedTags and split on ';' once, then cached in cfg.tags for
            // later crashes.
            if (cfg.tags == null || cfg.tags.length == 0) {
                if (!TextUtils.isEmpty(cfg.encodedTags)) {
                    String decoded = StringCodec.decodeString(cfg.encodedTags);
                    String[] split;
                    try {
                        split = decoded.split(";");
                    } catch (Throwable t) {
                        t.printStackTrace();
                        split = null;
                    }
                    cfg.tags = split;
                }
            }
            if (cfg.tags == null)
                continue;
            // The loop matches against a copy of the tags.
            String[] tags = cfg.tags.clone();
            try {
                // Each line is trimmed and tested, and the first matching frame stops the scan.
                String[] lines = stackStr.split("\n");
                for (String line : lines) {
                    if (matchesStack(line.trim(), tags)) {
                        matched = true;
                        break;
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }

            // Only the first matching config produces a report; newlines become "<br/>" so the
            // trace fits on one line in the report.
            if (matched) {
                String report = stackStr.replaceAll("\n", "<br/>");
                buildReport(cfg, context, ex, report, obfClass, obfMethod);
                return;
            }
        }

        // Fallback when no config matched: a one-tag config is built in place, and the trace is
        // passed with its newlines unchanged.
        if (stackStr.contains("com.amap.api.col")) {
            try {
                DataConfig.Options opts = new DataConfig.Options();
                opts.tags = new String[]{"com.amap.api.collection"}.clone();
                DataConfig defaultCfg = new DataConfig(opts);
                buildReport(defaultCfg, context, ex, stackStr, obfClass, obfMethod);
            } catch (az mapCoreException) {
                mapCoreException.printStackTrace();
            }
        }
    }

    /**
     * Returns true when the line is a stack frame from one of the given packages,
     * excluding uncaught exception handler frames.
     */
    public static boolean matchesStack(String line, String[] tags) {
        // A line matches when it starts with "at ", contains tag plus ".", and ends with ")". For
        // example, "at com.example.Foo.run(Foo.java:12)" matches tag "com.example".
        if (line == null) return false;
        try {
            for (String tag : tags) {
                line = line.trim();
                if (line.startsWith("at ") && line.contains(tag + ".") && line.endsWith(")")) {
                    // Frames that mention uncaughtException are skipped for this tag, and the same
                    // line is then tested against the next tag.
                    if (line.contains("uncaughtException"))
                        continue;
                    return true;
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }

    public static String stackTraceToString(Throwable t) {
        StringWriter sw = null;
        PrintWriter pw = null;
        String stack = null;
        try {
            sw = new StringWriter();
            pw = new PrintWriter(sw);
            // The full trace of t is written first, and then each cause in the chain is printed
            // again as its own block.
            t.printStackTrace(pw);
            for (Throwable cause = t.getCause(); cause != null; cause = cause.getCause()) {
                cause.printStackTrace(pw);
            }
            // If printing fails, stack stays null; handleCrash treats null and "" alike and skips
            // the report.
            stack = sw.toString();
        } catch (Throwable t2) {
            t2.printStackTrace();
        } finally {
            if (sw != null) {
                try { sw.close(); } catch (Throwable t2) { t2.printStackTrace(); }
            }
            if (pw != null) {
                try { pw.close(); } catch (Throwable t2) { t2.printStackTrace(); }
            }
        }
        return stack;
    }

    public final void buildReport(DataConfig cfg, Context context, Throwable ex,
                                  String stackStr, String obfClass, String obfMethod) {
        // ex.toString() gives the exception class and message; an empty value stops the report
        // further down.
        String classname = ex.toString();
        long ts = androidx.activity.d_2.a();
        String timestamp = null;
        try {
            // The timestamp has millisecond precision, for example "20240102 03:04:05:006"; it
            // stays null if formatting fails.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd HH:mm:ss:SSS", Locale.CHINA);
            timestamp = sdf.format(new Date(ts));
        } catch (Throwable t2) {
            t2.printStackTrace();
        }

        String sim = "";
        String mnc = "";
        StringBuilder sb = new StringBuilder();

        // One outer catch guards the whole field-building block, so a failure keeps the fields
        // appended so far.
        try {
            try {
                sim = SubscriberIdProvider.getSubscriberId(context);
            } catch (Throwable t2) {
                t2.printStackTrace();
                sim = "";
            }

            sb.append("\"sim\":\"").append(sim).append("\",");
            sb.append("\"sdkversion\":\"");

            // Version, module and type follow the same pattern: each is decoded from its encoded
            // field only when the plain field is empty, then cached on cfg.
            if (TextUtils.isEmpty(cfg.apiVersion)) {
                String encoded = cfg.encodedVersion;
                if (!TextUtils.isEmpty(encoded))
                    cfg.apiVersion = StringCodec.decodeString(encoded);
            }
            sb.append(cfg.apiVersion).append("\",");
            sb.append("\"product\":\"");

            if (TextUtils.isEmpty(cfg.module)) {
                String encoded = cfg.encodedModule;
                if (!TextUtils.isEmpty(encoded))
                    cfg.module = StringCodec.decodeString(encoded);
            }
            sb.append(cfg.module).append("\",");
            sb.append("\"ed\":\"");

            if (TextUtils.isEmpty(cfg.type)) {
                String encoded = cfg.encodedType;
                if (!TextUtils.isEmpty(encoded))
                    cfg.type = StringCodec.decodeString(encoded);
            }
            // "ed" falls back to "standard" when the type is empty both plainly and encoded.
            if (TextUtils.isEmpty(cfg.type))
                cfg.type = "standard";
            sb.append(cfg.type).append("\",");
            sb.append("\"nt\":\"");

            // nt stays -1 when the decoded permission is not granted, the context is null, or the
            // lookup throws.
            int nt = -1;
            try {
                String permReadPhone = StringCodec.decodeString("WYW5kcm9pZC5wZXJtaXNzaW9uLlJFQURfUEhPTkVfU1RBVEU=");
                boolean hasPhoneStatePerm = context != null && context.checkCallingOrSelfPermission(permReadPhone) == 0;
                if (hasPhoneStatePerm) {
                    TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (tm != null)
                        nt = tm.getNetworkType();
                }
            } catch (Throwable t2) {
                t2.printStackTrace();
                nt = -1;
            }
            sb.append(nt).append("\",");
            sb.append("\"np\":\"");

            // Without the phone state permission the operator name is left null
            String providerName;
            try {
                String permReadPhoneCheck = StringCodec.decodeString("WYW5kcm9pZC5wZXJtaXNzaW9uLlJFQURfUEhPTkVfU1RBVEU=");
                boolean hasPhoneStatePerm2 = context != null && context.checkCallingOrSelfPermission(permReadPhoneCheck) == 0;
                if (hasPhoneStatePerm2) {
                    TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (tm != null) {
                        providerName = tm.getSimOperatorName();
                        if (TextUtils.isEmpty(providerName))
                            providerName = tm.getNetworkOperatorName();
                    } else {
                        providerName = "";
                    }
                } else {
                    providerName = null;
                }
            } catch (Throwable t2) {
                t2.printStackTrace();
                providerName = "";
            }
            sb.append(providerName).append("\",");
            sb.append("\"mnc\":\"");

            try {
                String subscriberId = SubscriberIdProvider.getSubscriberId(context);
                // The two characters at indexes 3 and 4 of the subscriber id become "mnc". For
                // example, "12345678" gives "45"; ids shorter than 5 characters leave it empty.
                if (subscriberId != null && subscriberId.length() >= 5) {
                    mnc = subscriberId.substring(3, 5);
                }
            } catch (Throwable t2) {
                t2.printStackTrace();
            }
            sb.append(mnc).append("\",");
            sb.append("\"ant\":\"");

            // "ant" is the active network's type, or -1 without the permission, a connectivity
            // service, or an active network.
            int netType = -1;
            if (context != null) {
                try {
                    String permAccessNet = StringCodec.decodeString("AYW5kcm9pZC5wZXJtaXNzaW9uLkFDQ0VTU19ORVRXT1JLX1NUQVRF");
                    boolean hasNetStatePerm = context.checkCallingOrSelfPermission(permAccessNet) == 0;
                    if (hasNetStatePerm) {
                        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
                        if (cm != null) {
                            NetworkInfo ni = cm.getActiveNetworkInfo();
                            if (ni != null)
                                netType = ni.getType();
                        }
                    }
                } catch (Throwable t2) {
                    t2.printStackTrace();
                }
            }
            // The last field has no trailing comma, because buildReport appends ",\"timestamp\""
            // right after it.
            sb.append(netType).append("\"");

        } catch (Throwable t2) {
            t2.printStackTrace();
        }

        String baseInfo = sb.toString();
        try {
            ReportUploader.loadApiKey(context);
        } catch (Throwable t2) {
            t2.printStackTrace();
        }

        if (classname != null && !"".equals(classname)) {
            // Copied before the record is built, so the "et" value and the stored record type come
            // from the same field.
            int etType = type;
            StringBuilder reportBody = new StringBuilder();
            if (obfClass != null)
                reportBody.append("class:").append(obfClass);
            if (obfMethod != null) {
                androidx.appcompat.widget.h_2.o(reportBody, " method:", obfMethod, "$<br/>");
            }
            reportBody.append(stackStr);

            // The encrypted trace serves as the cache file name and the record key, so a repeated
            // trace is detected in both places.
            String encrypted = encrypt(stackStr);
            String fullReport = baseInfo + ",\"timestamp\":\"" + timestamp + "\",\"et\":\""
                              + etType + "\",\"classname\":\"" + classname + "\",\"detail\":\""
                              + reportBody.toString() + "\"";

            if (fullReport != null && !"".equals(fullReport)) {
                String payload;
                // payload becomes "" if encryption throws and null if byte conversion throws, and
                // it is still passed to saveToFile.
                try {
                    byte[] bytes = StringCodec.toBytes(fullReport);
                    try {
                        payload = KeyExchange.encryptPayload(bytes);
                    } catch (Throwable t2) {
                        t2.printStackTrace();
                        payload = "";
                    }
                } catch (Throwable t3) {
                    t3.printStackTrace();
                    payload = null;
                }

                String suffix;
                // Each type writes to its own cache directory, chosen by a one-letter suffix.
                switch (type) {
                case 0: suffix = "c"; break;
                case 1: suffix = "b"; break;
                case 2: suffix = "d"; break;
                default: suffix = ""; break;
                }

                // The file write and the database update share one lock on the main Looper, so
                // they run as one step.
                synchronized (Looper.getMainLooper()) {
                    DbHandle ctx = new DbHandle(context, 3);
                    saveToFile(context, encrypted, suffix, payload, ctx);

                    // The module is decoded again here because the earlier decode may have been
                    // skipped if field building failed first.
                    if (TextUtils.isEmpty(cfg.module)) {
                        String encoded = cfg.encodedModule;
                        if (!TextUtils.isEmpty(encoded))
                            cfg.module = StringCodec.decodeString(encoded);
                    }
                    insertRecord(ctx, cfg.module, encrypted, etType);
                }
            }
        }
    }

    /**
     * Writes the encoded report into the cache directory for the given type,
     * unless an entry with the same name already exists.
     */
    public final boolean saveToFile(Context context, String fileName, String type, String encoded, DbHandle store) {
        ReportCache cache = null;
        ReportCache.Snapshot snapshot = null;
        OutputStream out = null;

        try {
            String dirName = com.qiniu.pili.droid.crash.c_2.b(context, type);
            File dir = new File(dirName);
            // If the directory cannot be created, nothing is written and the method returns false.
            if (!dir.exists() && !dir.mkdirs())
                return false;

            cache = ReportCache.open(dir);

            try {
                // The sink is created once per reporter and reused; it keeps the store from the
                // first call.
                if (sink == null)
                    sink = new ReportSink(store);
            } catch (Throwable t) {
                t.printStackTrace();
            }

            cache.callback = sink;
            snapshot = cache.get(fileName);
            // An existing entry under this name means the trace was already saved, so the method
            // returns false without writing.
            if (snapshot != null)
                return false;

            byte[] bytes = StringCodec.toBytes(encoded);
            ReportCache.Editor editor = cache.edit(fileName);
            out = editor.newOutputStream();
            out.write(bytes);
            // On an edit error the entry is aborted and removed, but the method still returns true
            // after the flush.
            if (editor.hasErrors) {
                ReportCache.completeEdit(cache, editor, false);
                cache.remove(editor.entry.key);
            } else {
                ReportCache.completeEdit(cache, editor, true);
            }
            cache.flush();
            return true;

        } catch (IOException ex) {
            ex.printStackTrace();
            return false;
        } catch (Throwable t) {
            t.printStackTrace();
            return false;
        } finally {
            // The stream, snapshot and cache are each closed on every exit path, including the
            // early returns.
            if (out != null) {
                try { out.close(); } catch (Throwable t) { t.printStackTrace(); }
            }
            if (snapshot != null) {
                try { snapshot.close(); } catch (Throwable t) { t.printStackTrace(); }
            }
            if (cache != null && !cache.isClosed()) {
                try { cache.close(); } catch (Throwable t) { t.printStackTrace(); }
            }
        }
    }

    /**
     * This callback is attached to the cache and holds the database handle passed to the first
     * saveToFile call.
     */
    public final class ReportSink implements CacheCallback {
        public final DbHandle store;

        public ReportSink(DbHandle store) {
            this.store = store;
        }
    }
}
