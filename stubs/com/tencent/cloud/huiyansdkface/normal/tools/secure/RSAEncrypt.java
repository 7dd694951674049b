// Stand-in for the face-verify SDK's RSA helper (WbCloudNormal AAR; no registry here serves it): RSA with
// PKCS#1 padding under an X.509 public key given in Base64, done with the platform's java.security.
package com.tencent.cloud.huiyansdkface.normal.tools.secure;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAEncrypt {
    private PublicKey publicKey;

    public void loadPublicKey(String base64Key) throws Exception {
        byte[] der = Base64.decode(base64Key, Base64.DEFAULT);
        publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
    }

    public byte[] encrypt(byte[] plain) throws Exception {
        if (publicKey == null) {
            throw new IllegalStateException("public key not loaded");
        }
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return cipher.doFinal(plain);
    }
}
