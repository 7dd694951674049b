/*
 * Encodes bytes as one unwrapped line of padded Base64; null input returns null.
 */
package base64;

import android.util.Base64;

/**
 * 描述 : Base64 编码（标准字母表，带 = 填充，不换行）
 */
public class Base64Encoder {

    public String encode(byte[] data) {
        return data == null ? null : Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
