/*
 * String and byte helpers. encodeString turns text into UTF-8 bytes, encodes them with DataCodec
 * and puts a single letter in front. decodeString removes that letter and reverses the encoding.
 * gzipCompress returns a complete gzip image of a byte array.
 */
package app.orm;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPOutputStream;

public final class StringCodec {
    public static String encodeString(String val)
    {
        String result = null;
        if (val == null)
            return result;
        byte[] raw = toBytes(val);

        try {
            result = DataCodec.encode(raw);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            // The prefix letter is 'A' plus the encoded length mod 26, so an encoded length of 28
            // gives 'C'. If DataCodec.encode threw, result is null, the NullPointerException is
            // caught, and "" is returned.
            String preIdx = (char) (result.length() % 26 + 'A') + result;

            return preIdx;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return "";
    }

    public static byte[] toBytes(String str) {
        // Empty or null input gives a zero-length array rather than null.
        if (TextUtils.isEmpty(str)) {
            return new byte[0];
        }
        try {
            return str.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return str.getBytes();
        }
    }
    public static String decodeString(String text)
    {
        // Anything shorter than two characters cannot hold both a prefix and data, so it yields
        // "".
        if (text.length() < 2) {
            return "";
        }
        // The prefix letter is discarded unchecked. Only the remaining text is decoded.
        text = text.substring(1);
        byte[] raw = DataCodec.decode(text);
        String result = "";
        if (raw != null && raw.length != 0)
        {
            try
            {
                result = new String(raw, "UTF-8");
            }
            catch (UnsupportedEncodingException e)
            {
                result = new String(raw);
            }

        }
        return result;
    }
    public static byte[] gzipCompress(byte[] bytes) throws IOException {
        if (bytes == null) {
            return null;
        }

        byte[] bcompressed = null;
        GZIPOutputStream gos = null;
        ByteArrayOutputStream bos = null;
        try {
            bos = new ByteArrayOutputStream();
            gos = new GZIPOutputStream(bos);
            gos.write(bytes);
            // finish() writes the gzip trailer before the bytes are copied. Without it, the array
            // would be truncated.
            gos.finish();
            bcompressed = bos.toByteArray();
        } catch (Throwable th) {
            throw th;
        } finally {
            if (gos != null) {
                gos.close();
            }
            if (bos != null) {
                bos.close();
            }
        }
        return bcompressed;
    }
}
