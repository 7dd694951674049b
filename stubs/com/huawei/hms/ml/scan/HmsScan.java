// Stand-in for Huawei HMS ScanKit (com.huawei.hms:scan; no registry here serves it): the decoded code
// the kit returns. The stand-in scanner (see ScanUtil) returns plain text instead, so no HmsScan is
// ever made here; the type exists for the callers that read one.
package com.huawei.hms.ml.scan;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Lacks the kit's CREATOR, so a parcelled HmsScan can't be read back.
 */
public class HmsScan implements Parcelable {
    /** The text held by the code, as scanned. */
    public String originalValue;

    public HmsScan(String originalValue) {
        this.originalValue = originalValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(originalValue);
    }
}
