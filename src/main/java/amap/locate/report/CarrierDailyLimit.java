/*
 * Decides whether a report may go out today and keeps the day's running count in the "AMSKLG_CFG"
 * preferences. check reads the stored "date|count" value and opens in several cases: network type
 * 1, nothing stored, an unreadable value, a date that is not today, or a count below threshold. It
 * stays closed while the gate is disabled or today's count has reached threshold. addCount adds to
 * that same value and starts over on a new day, and getLimit returns a cap that also consults the
 * next gate. check and addCount share prefKey, so counts written by addCount are what a later
 * check compares with threshold.
 */
package amap.locate.report;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Vector;

/**
 * Gate that caps how many reports are made per day. The day's count is
 * kept in the "AMSKLG_CFG" preferences as "yyyyMMdd|count" under
 * {@link #prefKey}; a value from another day no longer counts.
 */
public final class CarrierDailyLimit extends Gate {
    /**
     * Used both to open the preferences file and for every network-type check.
     */
    public Context context;
    /**
     * When false, check refuses unless the network type is 1.
     */
    public boolean enabled;
    /**
     * Cap returned by getLimit while it is positive and the network type is not 1.
     */
    public int dailyLimit;
    /**
     * Fallback cap for getLimit; zero or below becomes Integer.MAX_VALUE there.
     */
    public int count;
    /**
     * check opens while today's stored count is below this value; it is separate from dailyLimit,
     * which only getLimit uses.
     */
    public int threshold;
    /**
     * Preference key holding the "yyyyMMdd|count" string; the short constructor uses
     * "carrierLocKey".
     */
    public String prefKey;

    public CarrierDailyLimit(Context ctx, boolean enabled, int dailyLimit, int threshold) {
        this.context = ctx;
        this.enabled = enabled;
        this.dailyLimit = dailyLimit;
        this.threshold = threshold;
        this.prefKey = "carrierLocKey";
        this.count = 0;
    }

    /**
     * Lets several limits share one preferences file under distinct keys, and gives getLimit a
     * fallback count.
     */
    public CarrierDailyLimit(Context ctx, boolean enabled, int dailyLimit, int threshold, String key, int baseCount) {
        this.context = ctx;
        this.enabled = enabled;
        this.dailyLimit = dailyLimit;
        this.threshold = threshold;
        this.prefKey = key;
        this.count = baseCount;
    }

    @Override
    public final boolean check() {
        // Network type 1 bypasses the limit entirely: check opens here and addCount records
        // nothing.
        if (StorageCleaner.getNetworkType(this.context) == 1) {
            return true;
        }
        boolean on = this.enabled;
        if (!on) {
            return false;
        }

        Context ctx = this.context;
        String prefKey = this.prefKey;
        Vector<SdkPackageInfo> registered = SdkRegistry.sdkInfos;
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences prefs = ctx.getSharedPreferences("AMSKLG_CFG", 0);
        String stored = prefs.getString(prefKey, "");
        if (!TextUtils.isEmpty(stored)) {
            String[] parts = stored.split("\\|");
            if (parts != null && parts.length >= 2) {
                String savedDate = parts[0];
                String today = CommonUtil.formatTime(System.currentTimeMillis(), "yyyyMMdd");
                // Example with threshold 5: today's date with count 5 closes the gate, since 5 < 5
                // is false; count 4, or any date other than today, opens it.
                if (!today.equals(savedDate) || Integer.parseInt(parts[1]) < this.threshold) {
                    // Fresh day OR today still under threshold → open the gate.
                    return true;
                }
                return false;
            }

            // A non-empty value without "|" splits into one part and cannot be read, so it is
            // removed and the gate opens as if nothing were stored.
            Context ctx2 = this.context;
            String prefKey2 = this.prefKey;
            SharedPreferences prefs2 = ctx2.getSharedPreferences("AMSKLG_CFG", 0);
            SharedPreferences.Editor editor = prefs2.edit();
            editor.remove(prefKey2);
            editor.apply();
            return true;
        }
        return true;
    }

    @Override
    public final void addCount(int increment) {
        if (StorageCleaner.getNetworkType(this.context) == 1) {
            return;
        }

        // Today's date is both compared with the stored date and written back as the new prefix.
        String today = CommonUtil.formatTime(System.currentTimeMillis(), "yyyyMMdd");
        Context ctx = this.context;
        String prefKey = this.prefKey;
        Vector<SdkPackageInfo> registered = SdkRegistry.sdkInfos;
        SharedPreferences prefs = ctx.getSharedPreferences("AMSKLG_CFG", 0);
        String stored = prefs.getString(prefKey, "");
        if (!TextUtils.isEmpty(stored)) {
            String[] parts = stored.split("\\|");
            if (parts == null || parts.length < 2) {
                // Malformed value: wipe and restart the day's count.
                Context ctx2 = this.context;
                String prefKey2 = this.prefKey;
                SharedPreferences prefs2 = ctx2.getSharedPreferences("AMSKLG_CFG", 0);
                SharedPreferences.Editor editor = prefs2.edit();
                editor.remove(prefKey2);
                editor.apply();
            } else if (today.equals(parts[0])) {
                // Same day: add inbound increment to previously stored count.
                increment += Integer.parseInt(parts[1]);
            }
            // (different day → fall through with just the new increment)
        }

        Context ctx3 = this.context;
        String prefKey3 = this.prefKey;
        // Example: a stored value with today's date and 3, plus an increment of 2, is written as
        // today's date with 5; a value from another day is replaced by today's date with 2.
        String stored3 = today + "|" + increment;
        SharedPreferences prefs3 = ctx3.getSharedPreferences("AMSKLG_CFG", 0);
        SharedPreferences.Editor editor3 = prefs3.edit();
        editor3.putString(prefKey3, stored3);
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor3.apply();
    }

    @Override
    public final int getLimit() {
        int limit;
        Context ctx = this.context;
        int dailyLimit = this.dailyLimit;
        if (StorageCleaner.getNetworkType(ctx) == 1 || dailyLimit <= 0) {
            // Fall back to the configured count; a non-positive count means no cap.
            limit = this.count;
            // Example: count 0 or -1 becomes Integer.MAX_VALUE; count 40 stays 40.
            if (limit <= 0 || limit >= Integer.MAX_VALUE) {
                limit = Integer.MAX_VALUE;
            }
        } else {
            limit = dailyLimit;
        }

        // Take the larger of this limit and the next gate's.
        Gate parent = this.next;
        // A next gate that returns Integer.MAX_VALUE makes the combined limit unbounded.
        if (parent != null) {
            return Math.max(limit, parent.getLimit());
        }
        return limit;
    }
}
