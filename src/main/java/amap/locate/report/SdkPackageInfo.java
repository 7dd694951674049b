/*
 * Describes a registered SDK and stores it in table "a", holding key, version, category and
 * packages both in plain fields and in encoded column fields. The Builder path fills the plain
 * fields and encodes them. The no-argument constructor leaves them unset, and each getter decodes
 * the column value whenever its plain field is empty. Packages are joined with ";" for storage and
 * split on ";" when read back. equals compares key, name and version.
 */
package amap.locate.report;

import android.text.TextUtils;

@DbTable(name="a")
public final class SdkPackageInfo {
    /**
     * Set to 1 by both field initialiser and Builder constructor; stored as an int column.
     */
    @DbColumn(name = "a6", type = 2)
    public int version = 1;
    public String sdkKey;
    public String sdkName;
    public String sdkVersion;
    public String category;
    public String[] packages;
    @DbColumn(name = "a1", type = 6)
    public String encryptedSdkKey;
    @DbColumn(name = "a2", type = 6)
    public String encryptedVersion;
    @DbColumn(name = "a5", type = 6)
    public String encryptedCategory;
    @DbColumn(name = "a4", type = 6)
    public String encryptedPackages;

    public SdkPackageInfo(Builder b) {
        this.packages = null;
        this.sdkName = b.name;
        this.sdkVersion = b.sdkVersion;
        this.sdkKey = b.sdkKey;
        this.version = 1;
        this.category = "standard";
        this.packages = b.packages;

        this.encryptedVersion = CommonUtil.encode(this.sdkVersion);
        this.encryptedSdkKey = CommonUtil.encode(this.sdkKey);
        CommonUtil.encode(b.category);

        String[] pkgs = this.packages;
        String s = null;
        if (pkgs != null) {
            try {
                StringBuilder sb = new StringBuilder();
                int idx = 0;
                while (idx < pkgs.length) {
                    String pkg = pkgs[idx];
                    // Each package is followed by ";", so ["a","b"] becomes "a;b;"; splitting that
                    // on ";" gives ["a","b"] again because String.split drops trailing empty
                    // strings.
                    sb.append(pkg).append(";");
                    idx++;
                }
                s = sb.toString();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        this.encryptedPackages = CommonUtil.encode(s);
        // The category encoded here is always "standard".
        this.encryptedCategory = CommonUtil.encode(this.category);
    }

    public SdkPackageInfo() {
        this.packages = null;
    }

    public String getSdkKey() {
        // The key is decoded only when the plain field is empty, and the result is kept in that
        // field for later calls.
        if (TextUtils.isEmpty(sdkKey)) {
            String enc = this.encryptedSdkKey;
            if (!TextUtils.isEmpty(enc)) {
                this.sdkKey = CommonUtil.decode(enc);
            }
        }
        return this.sdkKey;
    }

    public String getVersion() {
        if (TextUtils.isEmpty(sdkVersion)) {
            String enc = this.encryptedVersion;
            if (!TextUtils.isEmpty(enc)) {
                this.sdkVersion = CommonUtil.decode(enc);
            }
        }
        return this.sdkVersion;
    }

    public String getCategory() {
        if (TextUtils.isEmpty(category)) {
            String enc = this.encryptedCategory;
            if (!TextUtils.isEmpty(enc)) {
                this.category = CommonUtil.decode(enc);
            }
        }
        // Falls back to "standard" when neither the plain nor the encoded category has text.
        if (TextUtils.isEmpty(category)) {
            this.category = "standard";
        }
        return this.category;
    }

    public String[] getPackages() {
        String[] pkgs = this.packages;
        // A non-empty array is returned as held; a null or empty one is rebuilt from the encoded
        // column.
        if (pkgs != null && pkgs.length != 0) {
            // already populated from Builder
        } else {
            String enc = this.encryptedPackages;
            if (!TextUtils.isEmpty(enc)) {
                String decoded = CommonUtil.decode(enc);
                String[] parsed = null;
                try {
                    parsed = decoded.split(";");
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                this.packages = parsed;
            }
        }
        // Array clone gives a shallow copy, so callers can reorder or replace elements without
        // touching the stored array.
        return (String[]) this.packages.clone();
    }

    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (other == this) {
            return true;
        }
        // getClass comparison; a null sdkKey, sdkName or sdkVersion on this side throws and is
        // caught, giving false.
        if (SdkPackageInfo.class != other.getClass()) {
            return false;
        }
        try {
            SdkPackageInfo o = (SdkPackageInfo) other;
            if (!this.sdkKey.equals(o.sdkKey)) {
                return false;
            }
            if (!this.sdkName.equals(o.sdkName)) {
                return false;
            }
            if (!this.sdkVersion.equals(o.sdkVersion)) {
                return false;
            }
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    public static final class Builder {
        public String[] packages = null;
        public final String name;
        public String sdkVersion;
        public final String sdkKey;
        public final String category;

        public Builder(String key, String name, String cat) {
            this.name = name;
            // sdkVersion starts out equal to name; set the public field before build to change it.
            this.sdkVersion = name;
            this.category = cat;
            this.sdkKey = key;
        }

        public SdkPackageInfo build() throws com.loc.j_2 {
            // packages must be assigned before build, otherwise com.loc.j_2 is thrown with "sdk
            // packages is null".
            if (this.packages == null) {
                throw new com.loc.j_2("sdk packages is null");
            }
            return new SdkPackageInfo(this);
        }
    }
}
