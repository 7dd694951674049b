// Stand-in for the face-verify SDK's AES helper (WbCloudNormal AAR; no registry here serves it): AES-CBC with
// PKCS#5 padding and a zero IV (the stand-in's own choice; nothing outside the app reads the result).
package com.tencent.cloud.huiyansdkface.normal.tools.secure;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESEncrypt {

    /**
     * key must be 16, 24 or 32 bytes long.
     */
    public byte[] encrypt(byte[] plain, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
        return cipher.doFinal(plain);
    }
}
