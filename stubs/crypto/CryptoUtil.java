// Stand-in for the request encryption helper of the Tencent Cloud face-verify SDK (shrunk into package "crypto";
// no registry here serves it): a random AES key per request, wrapped with the SDK's RSA key (face.config
// LanguageUtil), and AES for the request body.
package crypto;

import android.util.Base64;

import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;
import com.tencent.cloud.huiyansdkface.normal.tools.secure.AESEncrypt;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import face.config.LanguageUtil;

public final class CryptoUtil {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private CryptoUtil() {
    }

    /**
     * 16 random letters and digits: an AES-128 key.
     */
    public static String generateAesKey() {
        StringBuilder sb = new StringBuilder(16);
        for (int i = 0; i < 16; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * aesKey encrypted with the SDK's RSA public key, in Base64; null when that fails. tag prefixes the log.
     */
    public static String encryptAesKey(String aesKey, String tag) {
        try {
            return LanguageUtil.rsaEncryptBase64(aesKey.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            WLogger.w("CryptoUtil", tag + "encry aes key failed: " + e);
            return null;
        }
    }

    /**
     * data encrypted with the AES key, in Base64.
     */
    public static String encryptData(String data, String aesKey) throws Exception {
        byte[] encrypted = new AESEncrypt().encrypt(data.getBytes(StandardCharsets.UTF_8), aesKey.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
