/*
 * Decodes Base64 text with Android's Base64 in DEFAULT mode; null input returns null.
 */
package base64;

import android.util.Base64;

/**
 * 描述 : Base64 解码（标准字母表；忽略换行与空白）
 */
public class Base64Decoder {

    public byte[] decode(String data) {
        return data == null ? null : Base64.decode(data, Base64.DEFAULT);
    }
}
