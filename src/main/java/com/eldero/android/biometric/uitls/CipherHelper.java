/*
 * Produces a Cipher in wrap mode, keyed by an AES/CBC/PKCS7 key kept in the Android keystore under
 * a fixed alias. The constructor loads the keystore. createCipher then looks up the key and
 * generates it on first use. If the key has been permanently invalidated, it deletes the entry and
 * tries once more with a new key. Any failure is printed and reported to the caller as a null
 * return.
 */
package com.eldero.android.biometric.uitls;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;

import java.security.Key;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

/**
 * @Description: 创建Cipher对象
 */
public class CipherHelper {
    private static final String KEY_NAME = "com.hailong.fingerprint.CipherHelper";

    private static final String KEYSTORE_NAME = "AndroidKeyStore";

    private final KeyStore _keystore;

    private static final String KEY_ALGORITHM = KeyProperties.KEY_ALGORITHM_AES;

    private static final String BLOCK_MODE = KeyProperties.BLOCK_MODE_CBC;

    private static final String ENCRYPTION_PADDING = KeyProperties.ENCRYPTION_PADDING_PKCS7;

    private static final String TRANSFORMATION = KEY_ALGORITHM + "/"
            + BLOCK_MODE + "/" + ENCRYPTION_PADDING;

    public CipherHelper() throws Exception {
        _keystore = KeyStore.getInstance(KEYSTORE_NAME);
        // The keystore must be loaded, here with no parameters, before entries can be checked or
        // read; the constructor throws if it cannot be.
        _keystore.load(null);
    }

    private void CreateKey() throws Exception {
        KeyGenerator keyGen;
        keyGen = KeyGenerator.getInstance(KEY_ALGORITHM, "AndroidKeyStore");
        KeyGenParameterSpec keySpec = new KeyGenParameterSpec.Builder(KEY_NAME,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(BLOCK_MODE)
                .setEncryptionPaddings(ENCRYPTION_PADDING)
                .setUserAuthenticationRequired(true)
                .build();
        keyGen.init(keySpec);
        keyGen.generateKey();
    }

    private Key GetKey() throws Exception {
        Key secretKey;
        if (!_keystore.isKeyEntry(KEY_NAME)) {
            CreateKey();
        }
        secretKey = _keystore.getKey(KEY_NAME, null);
        return secretKey;
    }

    public Cipher createCipher() {
        Cipher cipher = null;
        try {
            cipher = createCipher(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cipher;
    }

    private Cipher createCipher(boolean retry) throws Exception {
        Key key = GetKey();
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        try {
            cipher.init(Cipher.WRAP_MODE, key);
        } catch (KeyPermanentlyInvalidatedException e) {
            _keystore.deleteEntry(KEY_NAME);
            // retry is true only on the outer call, so at most one new key is made; a second
            // invalidation ends in the thrown Exception.
            if (retry) {
                // 密钥失效后重新生成密钥再试一次
                return createCipher(false);
            }
            throw new Exception("Could not create the cipher for fingerprint authentication.", e);
        }
        return cipher;
    }

}
