/*
 * Persisted configuration record whose table and column names are given by the annotations. Only
 * the encoded string fields carry @Column, while the plain fields hold the readable values. The
 * Options constructor fills fixed defaults and derives each encoded column through
 * StringCodec.encodeString.
 */
package app.orm;

import com.amap.api.mapcore.util.t3_2;

@Table(name = "a")
public final class DataConfig {


    @Column(name = "a1", type = 6)
    public String encodedModule;

    public String module;

    @Column(name = "a2", type = 6)
    public String encodedVersion;

    public String version;

    public String apiVersion;


    @Column(name = "a4", type = 6)
    public String encodedTags;

    public String[] tags = null;

    @Column(name = "a5", type = 6)
    public String encodedType;

    public String type;
    public static final class Options {
        public String[] tags = null;
    }

    public DataConfig() {
    }
    public DataConfig(Options options) {
        this.version = "1.0";
        this.apiVersion = "1.0";
        this.module = "collection";
        this.type = "standard";
        // The tags array is stored as given, so it can later be changed through the Options object
        // that supplied it.
        this.tags = options.tags;
        this.encodedVersion = StringCodec.encodeString(version);
        this.encodedModule = StringCodec.encodeString(module);
        // encoded but not stored
        StringCodec.encodeString("AMap_" + module + "_" + version);
        String info = null;
        if (tags != null) {
            try {
                // Each tag is followed by a semicolon, so tags {"x","y"} give "x;y;". With null
                // tags, info stays null and encodedTags becomes null.
                StringBuilder stringBuilder = new StringBuilder();
                int length = tags.length;
                for (int i = 0; i < length; i++) {
                    String str = tags[i];
                    stringBuilder.append(str).append(";");
                }
                info = stringBuilder.toString();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        this.encodedTags = StringCodec.encodeString(info);
        this.encodedType = StringCodec.encodeString(type);
    }

    /**
     * Equality depends only on hashCode. Any two DataConfig objects whose hashes match compare
     * equal, even when their fields differ.
     */
    @Override
    public boolean equals(Object obj) {
        if (null == obj) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (DataConfig.class != obj.getClass()) {
            return false;
        }
        DataConfig other = (DataConfig) obj;
        return hashCode() == other.hashCode();
    }

    /**
     * The hash is built from module, version, apiVersion and each tag in order. The type field and
     * the encoded fields are not included. Null tags multiply b by 37 in place of folding in tag
     * values.
     */
    @Override
    public int hashCode() {
        t3_2 localIntegerBuilder = new t3_2(1);
        localIntegerBuilder.c(module);
        localIntegerBuilder.c(version);
        localIntegerBuilder.c(apiVersion);
        if (tags == null) {
            localIntegerBuilder.b *= 37;
        } else {
            int length = tags.length;
            for (int i = 0; i < length; i++) {
                localIntegerBuilder.c(tags[i]);
            }
        }
        return localIntegerBuilder.a();
    }
}
