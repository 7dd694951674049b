/*
 * Text helpers for MD5, AES and RSA that convert strings to and from bytes as UTF-8 and wrap the
 * private aes and rsa cores with Hex or Base64 codecs. The four AES methods differ only in
 * encoding, so ciphertext must be decrypted by the method with the same encoding, key and iv. Null
 * input and bad Hex or Base64 become null inside and end as "".
 */
package com.eldero.android.complat;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加解密工具类：MD5、AES、RSA
 * <p>
 * AES: the key is the UTF-8 bytes of the key string (16, 24 or 32 bytes); with an iv the mode is
 * AES/CBC/PKCS5Padding, with an empty iv AES/ECB/PKCS5Padding.
 * RSA: RSA/ECB/PKCS1Padding in blocks, so text longer than one block works; encryptRSA takes a
 * Base64 X.509 public key and gives Base64, decryptRSA takes Base64 and a Base64 PKCS#8 private key.
 * Every method gives "" when the work fails.
 */
public class EncryptUtils {
    /**
     * Uppercase digits, so all hex output here is uppercase; hex2Bytes accepts either case.
     */
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private EncryptUtils() {
    }

    /**
     * 32 位大写 MD5
     */
    public static String encryptMD5ToString(String data) {
        if (data == null) {
            return "";
        }
        try {
            // The 16-byte digest becomes 32 hex characters.
            return bytes2Hex(MessageDigest.getInstance("MD5").digest(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String encryptAES2HexString(String data, String key, String iv) {
        byte[] out = aes(Cipher.ENCRYPT_MODE, utf8(data), key, iv);
        return out == null ? "" : bytes2Hex(out);
    }

    public static String decryptHexStringAES(String hex, String key, String iv) {
        byte[] out = aes(Cipher.DECRYPT_MODE, hex2Bytes(hex), key, iv);
        return out == null ? "" : new String(out, StandardCharsets.UTF_8);
    }

    public static String encryptAES2Base64(String data, String key, String iv) {
        byte[] out = aes(Cipher.ENCRYPT_MODE, utf8(data), key, iv);
        return out == null ? "" : Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decryptBase64AES(String base64, String key, String iv) {
        byte[] out = aes(Cipher.DECRYPT_MODE, base64Decode(base64), key, iv);
        return out == null ? "" : new String(out, StandardCharsets.UTF_8);
    }

    /**
     * 公钥加密，结果为 Base64
     */
    public static String encryptRSA(String data, String publicKey) {
        try {
            // A malformed key makes the spec or key generation throw, which is caught below, so
            // the result is "".
            Key key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(base64Decode(publicKey)));
            byte[] out = rsa(Cipher.ENCRYPT_MODE, utf8(data), key);
            return out == null ? "" : Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 私钥解密 Base64 密文
     */
    public static String decryptRSA(String base64, String privateKey) {
        try {
            Key key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(base64Decode(privateKey)));
            byte[] out = rsa(Cipher.DECRYPT_MODE, base64Decode(base64), key);
            return out == null ? "" : new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static byte[] aes(int mode, byte[] data, String key, String iv) {
        // Null data covers null text as well as a failed Hex or Base64 decode.
        if (data == null || StringUtils.isEmpty(key)) {
            return null;
        }
        try {
            // A key whose UTF-8 length is not 16, 24 or 32 bytes makes init throw, and the catch
            // turns that into null.
            SecretKeySpec keySpec = new SecretKeySpec(utf8(key), "AES");
            Cipher cipher;
            if (StringUtils.isEmpty(iv)) {
                cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(mode, keySpec);
            } else {
                cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                // For CBC the iv must also be 16 bytes in UTF-8, or init throws.
                cipher.init(mode, keySpec, new IvParameterSpec(utf8(iv)));
            }
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static byte[] rsa(int mode, byte[] data, Key key) throws Exception {
        if (data == null) {
            return null;
        }
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, key);
        // The modulus length rounded up to whole bytes: a 2048-bit key gives 256.
        int keyBytes = (((RSAKey) key).getModulus().bitLength() + 7) / 8;
        // PKCS#1 padding uses 11 bytes, so a plaintext block holds at most keyBytes - 11 bytes,
        // while a ciphertext block is the full key size. With a 2048-bit key, 500 bytes of text is
        // encrypted in blocks of 245, 245 and 10, giving 768 bytes; decryption reads them back 256
        // at a time.
        int block = mode == Cipher.ENCRYPT_MODE ? keyBytes - 11 : keyBytes;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Empty data skips the loop and yields an empty array, so encrypting "" gives "".
        for (int offset = 0; offset < data.length; offset += block) {
            out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
        }
        return out.toByteArray();
    }

    private static byte[] utf8(String s) {
        return s == null ? null : s.getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] base64Decode(String s) {
        if (s == null) {
            return null;
        }
        try {
            // Invalid Base64 throws IllegalArgumentException, which becomes null so callers treat
            // it as failed input.
            return Base64.decode(s, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String bytes2Hex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The mask undoes sign extension: byte 0xAB is -85, -85 >> 4 is -6, and -6 & 0x0F is
            // 10, giving 'A'; 0xAB & 0x0F then gives 'B'.
            out[i * 2] = HEX[(bytes[i] >> 4) & 0x0F];
            out[i * 2 + 1] = HEX[bytes[i] & 0x0F];
        }
        return new String(out);
    }

    private static byte[] hex2Bytes(String hex) {
        // An odd length cannot form whole bytes, so it is rejected as null.
        if (hex == null || hex.length() % 2 != 0) {
            return null;
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(hex.charAt(i * 2), 16);
            int lo = Character.digit(hex.charAt(i * 2 + 1), 16);
            // Character.digit gives -1 for a non-hex character, which fails the whole string.
            if (hi < 0 || lo < 0) {
                return null;
            }
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }
}
