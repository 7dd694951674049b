/*
 * Turns a list of collected records into IdentifiedEntry objects and refreshes the primary
 * ScanCache list with them. Four record types are recognised and any other type is skipped. The
 * static synchronized method shares its lock with CollectorApi.uploadRecords, and TimedValue
 * serves that method as its entry type.
 */
package amap.locate.report;

import com.loc.dq;
import com.loc.dr;
import com.loc.ds;
import com.loc.dt;
import com.loc.du;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Converts collected records into scan entries and pushes them to ScanCache.
 */
public final class RecordConverter {

    /**
     * Convert the records and refresh the primary scan cache.
     */
    public static synchronized void uploadRecords(ArrayList records) {
        // A null or empty list leaves the cache untouched.
        if (records == null || records.isEmpty()) return;

        ArrayList<ScanResult> converted = new ArrayList<>(records.size());
        Iterator<?> it = records.iterator();
        while (it.hasNext()) {
            // Every element is cast to dq first, so anything else throws ClassCastException.
            dq r = (dq) it.next();
            if (r instanceof ds) {
                ds rec = (ds) r;
                converted.add(new IdentifiedEntry(rec.j, rec.k, rec.c));
            } else if (r instanceof dt) {
                dt rec = (dt) r;
                converted.add(new IdentifiedEntry(rec.j, rec.k, rec.c));
            } else if (r instanceof du) {
                du rec = (du) r;
                converted.add(new IdentifiedEntry(rec.j, rec.k, rec.c));
            } else if (r instanceof dr) {
                // This type takes its ids from k and l instead of j and k.
                dr rec = (dr) r;
                converted.add(new IdentifiedEntry(rec.k, rec.l, rec.c));
            }
        }

        ScanCache.getInstance().refreshPrimary(converted);
    }

    public static final class TimedValue implements ScanResult {
        public final long timestamp;
        public final int value;
        public TimedValue(long timestamp, int value) { this.timestamp = timestamp; this.value = value; }
        @Override public final long getKey() { return timestamp; }
        @Override public final int getValue() { return value; }
    }

    public static final class IdentifiedEntry implements ScanResult {
        public final int high;
        public final int low;
        public final int type;

        public IdentifiedEntry(int high, int low, int type) {
            this.high = high;
            this.low = low;
            this.type = type;
        }

        /** Packs both ids into one long: high in the upper 32 bits, low in the lower. */
        @Override
        public final long getKey() {
            // Masking stops sign extension: high 1 and low -1 give 0x00000001FFFFFFFF, while
            // widening -1 without the mask would set every upper bit.
            return ((high & 0xFFFFFFFFL) << 32) | (low & 0xFFFFFFFFL);
        }

        @Override public final int getValue() { return type; }
    }
}
