/*
 * Wraps a payload in hybrid encryption. A fresh AES key encrypts the data, and an RSA public key
 * taken from an embedded X.509 certificate encrypts that AES key. The result is the RSA block
 * followed by the AES output, gzip-compressed and then text-encoded with DataCodec.encode.
 */
package app.orm;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public final class KeyExchange {


    public static String encryptPayload(byte[] payload) throws InvalidKeyException, IOException, InvalidKeySpecException, NoSuchPaddingException, NoSuchAlgorithmException, IllegalBlockSizeException, BadPaddingException, CertificateException {
        String e = null;

        byte[] both = null;
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
        if (keyGenerator != null) {
            // A new 256-bit key is made on every call, so two calls never share a data key.
            keyGenerator.init(256);
            SecretKey key = keyGenerator.generateKey();
            byte[] aesKey = key.getEncoded();

            InputStream inStream = null;
            PublicKey pk = null;
            try {
                // The certificate is stored as encoded text and turned back into bytes by
                // DataCodec.decode before X.509 parsing.
                inStream = new ByteArrayInputStream(DataCodec.decode("MIICnjCCAgegAwIBAgIJAJ0Pdzos7ZfYMA0GCSqGSIb3DQEBBQUAMGgxCzAJBgNVBAYTAkNOMRMwEQYDVQQIDApTb21lLVN0YXRlMRAwDgYDVQQHDAdCZWlqaW5nMREwDwYDVQQKDAhBdXRvbmF2aTEfMB0GA1UEAwwWY29tLmF1dG9uYXZpLmFwaXNlcnZlcjAeFw0xMzA4MTUwNzU2NTVaFw0yMzA4MTMwNzU2NTVaMGgxCzAJBgNVBAYTAkNOMRMwEQYDVQQIDApTb21lLVN0YXRlMRAwDgYDVQQHDAdCZWlqaW5nMREwDwYDVQQKDAhBdXRvbmF2aTEfMB0GA1UEAwwWY29tLmF1dG9uYXZpLmFwaXNlcnZlcjCBnzANBgkqhkiG9w0BAQEFAAOBjQAwgYkCgYEA8eWAyHbFPoFPfdx5AD+D4nYFq4dbJ1p7SIKt19Oz1oivF/6H43v5Fo7s50pD1UF8+Qu4JoUQxlAgOt8OCyQ8DYdkaeB74XKb1wxkIYg/foUwN1CMHPZ9O9ehgna6K4EJXZxR7Y7XVZnbjHZIVn3VpPU/Rdr2v37LjTw+qrABJxMCAwEAAaNQME4wHQYDVR0OBBYEFOM/MLGP8xpVFuVd+3qZkw7uBvOTMB8GA1UdIwQYMBaAFOM/MLGP8xpVFuVd+3qZkw7uBvOTMAwGA1UdEwQFMAMBAf8wDQYJKoZIhvcNAQEFBQADgYEA4LY3g8aAD8JkxAOqUXDDyLuCCGOc2pTIhn0TwMNaVdH4hZlpTeC/wuRD5LJ0z3j+IQ0vLvuQA5uDjVyEOlBrvVIGwSem/1XGUo13DfzgAJ5k1161S5l+sFUo5TxpHOXr8Z5nqJMjieXmhnE/I99GFyHpQmw4cC6rhYUhdhtg+Zk="));
                CertificateFactory cf = CertificateFactory.getInstance("X.509");
                KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                Certificate cer = cf.generateCertificate(inStream);
                if (cer != null && keyFactory != null) {
                    // The key bytes are re-read through an X509EncodedKeySpec so that pk comes
                    // from the RSA KeyFactory itself. Any parsing failure leaves pk null.
                    pk = keyFactory.generatePublic(new X509EncodedKeySpec(cer.getPublicKey().getEncoded()));
                }
            } catch (Throwable e1) {
                e1.printStackTrace();
            } finally {
                if (inStream != null) {
                    try {
                        inStream.close();
                    } catch (Throwable e1) {
                        e1.printStackTrace();
                    }
                }
            }
            if (pk != null) {
                // PKCS#1 padding wraps only the short AES key. The block size is fixed by the
                // certificate's RSA modulus.
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.ENCRYPT_MODE, pk);
                byte[] keyBytes = cipher.doFinal(aesKey);

                byte[] dataBytes = null;
                try {
                    dataBytes = DataCodec.encrypt(aesKey, payload);
                } catch (Throwable e1) {
                    e1.printStackTrace();
                }

                // A reader can split the output because the RSA block comes first at a fixed
                // length, followed by the encrypted payload.
                both = new byte[keyBytes.length + dataBytes.length];
                System.arraycopy(keyBytes, 0, both, 0, keyBytes.length);
                System.arraycopy(dataBytes, 0, both, keyBytes.length, dataBytes.length);
            }
        }

        byte[] compressed = null;
        try {
            // If no public key was loaded, both is null. gzipCompress then returns null and the
            // method returns "".
            compressed = StringCodec.gzipCompress(both);
        } catch (Throwable e1) {
            e1.printStackTrace();
            // A compression failure becomes an empty array, so the result is the encoding of zero
            // bytes rather than "".
            compressed = new byte[]{};
        }

        if (compressed != null) {
            try {
                e = DataCodec.encode(compressed);
            } catch (Throwable t) {
                t.printStackTrace();
            }
            // If encoding throws, e is still null, so null can be returned here.
            return e;
        }

        return "";
    }

}
