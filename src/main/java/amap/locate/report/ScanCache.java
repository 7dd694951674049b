/*
 * Keeps two independently updated caches of scan results keyed by a long, each recording when a
 * key's int value last changed. Each cache is a pair of LongSparseArray maps. An update merges a
 * non-empty batch from the current map into the spare, swaps the two and clears the new spare, so
 * keys missing from the latest batch drop out. BSSIDtoInt reads an entry's age in seconds back
 * from either map. One shared instance is created lazily by getInstance.
 */
package amap.locate.report;

import android.os.SystemClock;
import android.util.LongSparseArray;

import java.util.ArrayList;
import java.util.Iterator;

public final class ScanCache {
    /**
     * Volatile so the unlocked null check in getInstance sees a fully constructed instance.
     */
    public static volatile ScanCache INSTANCE;
    public static final Object PRIMARY_LOCK;
    /**
     * SPARE_LOCK guards the second pair of maps and THREE_LOCK guards the first pair.
     */
    public final Object SPARE_LOCK;
    public final Object THREE_LOCK;
    public LongSparseArray<Entry> firstCurrent;
    public LongSparseArray<Entry> firstSpare;
    public LongSparseArray<Entry> secondCurrent;
    public LongSparseArray<Entry> secondSpare;

    public ScanCache() {
        this.THREE_LOCK = new Object();
        this.SPARE_LOCK = new Object();
        this.firstCurrent = new LongSparseArray<>();
        this.firstSpare = new LongSparseArray<>();
        this.secondCurrent = new LongSparseArray<>();
        this.secondSpare = new LongSparseArray<>();
    }

    static {
        INSTANCE = null;
        PRIMARY_LOCK = new Object();
    }

    public final void updateFirst(ArrayList<ScanResult> arrayList) {
        // An empty batch would leave the spare empty, and the swap would then wipe the whole
        // cache, so it is ignored.
        if (arrayList.isEmpty()) {
            return;
        }
        synchronized (this.THREE_LOCK) {
            merge(arrayList, this.firstCurrent, firstSpare);
            // swap current and spare, then empty the old current for reuse
            LongSparseArray longSparseArray = this.firstCurrent;
            this.firstCurrent = this.firstSpare;
            this.firstSpare = longSparseArray;
            // Clearing here means the next merge always writes into an empty target.
            this.firstSpare.clear();
        }
    }

    // Copies every result into the target, keeping the previous entry unless its value changed.
    // Entries are only marked as fresh when there was a previous state to compare against.
    public static void merge(ArrayList<ScanResult> arrayList, LongSparseArray<Entry> longSparseArray, LongSparseArray<Entry> longSparseArray2) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int size = longSparseArray.size();
        Iterator<ScanResult> it = arrayList.iterator();
        // The current map is empty only before the first non-empty batch, since empty batches
        // never swap.
        if (size == 0) {
            while (it.hasNext()) {
                ScanResult next = it.next();
                Entry entry = new Entry();
                entry.value = next.getValue();
                entry.timestamp = elapsedRealtime;
                entry.fresh = false;
                longSparseArray2.put(next.getKey(), entry);
            }
            return;
        }
        while (it.hasNext()) {
            ScanResult next2 = it.next();
            long key = next2.getKey();
            // The same Entry object moves into the target, so an unchanged key keeps its old
            // timestamp and flag. For example, key K with value 5 at 0 s, then 5 again at 10 s,
            // keeps timestamp 0; value 7 at 10 s sets timestamp 10 s and fresh.
            Entry entry2 = longSparseArray.get(key);
            if (entry2 == null) {
                entry2 = new Entry();
                entry2.value = next2.getValue();
                entry2.timestamp = elapsedRealtime;
                entry2.fresh = true;
            } else if (entry2.value != next2.getValue()) {
                entry2.value = next2.getValue();
                entry2.timestamp = elapsedRealtime;
                entry2.fresh = true;
            }
            // If a key repeats within one batch, the last put wins.
            longSparseArray2.put(key, entry2);
        }
    }

    public final void updateSecond(ArrayList<ScanResult> arrayList) {
        if (arrayList.isEmpty()) {
            return;
        }
        synchronized (this.SPARE_LOCK) {
            merge(arrayList, this.secondCurrent, this.secondSpare);
            // swap current and spare, then empty the old current for reuse
            LongSparseArray longSparseArray = this.secondCurrent;
            this.secondCurrent = this.secondSpare;
            this.secondSpare = longSparseArray;
            this.secondSpare.clear();
        }
    }

    public static ScanCache getInstance() {
        // Double-checked locking: the second check stops two threads that passed the first one
        // from both creating an instance.
        if (INSTANCE == null) {
            synchronized (PRIMARY_LOCK) {
                if (INSTANCE == null) {
                    INSTANCE = new ScanCache();
                }
            }
        }
        return INSTANCE;
    }

    // Seconds since the entry was last updated, clamped to 1..32767; negative when not fresh, 0 when absent.
    public static short BSSIDtoInt(LongSparseArray<Entry> longSparseArray, long j) {
        short s = 0;
        synchronized (longSparseArray) {
            Entry entry = longSparseArray.get(j);
            if (entry == null) {
                return s;
            }
            // For example, 2500 ms elapsed gives 2, 300 ms gives 0 raised to 1, and a non-fresh
            // entry then returns -2.
            short max = (short) ((int) Math.max(1L, Math.min(32767L, (SystemClock.elapsedRealtime() - entry.timestamp) / 1000L)));
            if (!entry.fresh) {
                max = (short) (-max);
            }
            return max;
        }
    }

    public static final class Entry {
        public int value;
        public long timestamp;
        public boolean fresh;
    }

}
