/*
 * Runs a chain of byte transformations: process applies transform to this codec's buffer, stores
 * the result as the next codec's buffer and recurses, so the last codec's output is what the first
 * call returns. The capacity constructor instead holds a little-endian ByteBuffer of that size in
 * buffer and a ByteWriter over it in next.
 */
package amap.locate.report;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public abstract class ChainedCodec {
    public Object next, buffer = null;

    public ChainedCodec() {
        this.buffer = null;
    }

    public ChainedCodec(int capacity) {
        ByteBuffer write = ByteBuffer.allocate(capacity);
        this.buffer = write;
        write.order(ByteOrder.LITTLE_ENDIAN);
        this.next = new ByteWriter((ByteBuffer) this.buffer);
    }

    public ChainedCodec(ChainedCodec l) {
        this.next = l;
    }

    /**
     * Recursion depth equals the chain length, and each call overwrites the next codec's buffer
     * before that codec runs, so a chain must not be processed twice at once.
     */
    public final byte[] process() throws CertificateException, NoSuchAlgorithmException, IOException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException {
        byte[] d = transform((byte[]) this.buffer);

        ChainedCodec l = (ChainedCodec) this.next;
        if (l != null) {
            l.buffer = d;
            d = l.process();
        }
        return d;
    }

    public abstract byte[] transform(byte[] result)
            throws CertificateException, NoSuchAlgorithmException, IOException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException;

    public void onResult(byte[] result) {
    }
}
