/*
 * Defines a chain of byte transforms in which each codec may wrap a next codec. encode recurses
 * down the next links first, so the innermost codec transforms first and the outermost last. For a
 * chain A, B, C, calling encode on A returns A.transform(B.transform(C.transform(data))).
 */
package amap.locate.report;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Chain of byte transforms. {@link #encode(byte[])} first runs the data
 * through the next codec, if any, and then through this one's
 * {@link #transform(byte[])}.
 */
public abstract class Codec {
    /**
     * Inner stage applied before this one; null ends the chain.
     */
    public Codec next;

    public Codec() {
    }

    public Codec(Codec next) {
        this.next = next;
    }

    public final byte[] encode(byte[] data)
            throws CertificateException, NoSuchAlgorithmException, IOException,
                   BadPaddingException, IllegalBlockSizeException,
                   NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException {
        // With no next codec, transform receives the input unchanged.
        byte[] prior = data;
        if (this.next != null) {
            prior = this.next.encode(data);
        }
        return transform(prior);
    }

    public abstract byte[] transform(byte[] data)
            throws CertificateException, NoSuchAlgorithmException, IOException,
                   BadPaddingException, IllegalBlockSizeException,
                   NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException;
}
