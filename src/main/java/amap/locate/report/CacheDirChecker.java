package amap.locate.report;

import java.io.File;

/**
 * Gate that opens once the given directory holds 30 or more entries.
 * A directory that cannot be listed counts as empty and is logged.
 */
public final class CacheDirChecker extends Gate {
    public final String dirPath;

    public CacheDirChecker(String dirPath, CarrierDailyLimit next) {
        super(next);
        this.dirPath = dirPath;
    }

    @Override
    public final boolean check() {
        int entries = 0;
        String path = this.dirPath;
        try {
            File dir = new File(path);
            if (dir.exists()) {
                // list() can return null even when the directory exists; the resulting exception
                // is caught below and counted as zero entries.
                entries = dir.list().length;
            }
        } catch (Throwable t) {
            ErrorLogger.log("fus", "gfn", t);
            entries = 0;
        }
        // The gate opens at exactly 30 entries, so 29 keeps it closed.
        return entries >= 30;
    }
}
