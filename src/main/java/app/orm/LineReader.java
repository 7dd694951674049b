/*
 * Buffered reader that returns lines from a US-ASCII file stream and ends each line at \n,
 * dropping a preceding \r. It serves lines out of an 8192-byte buffer and refills it on demand. A
 * line that crosses a buffer boundary is built up in a growing byte stream. readLine and close
 * lock on the underlying stream, and close marks the reader closed by setting the buffer to null.
 */
package app.orm;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {
    
    public final InputStream inputStream;
    
    public final Charset charset;
    
    public byte[] buffer;
    
    /**
     * bufPos and bufLen mark the unread bytes in buffer. bufPos >= bufLen means the buffer must be
     * refilled.
     */
    public int bufPos;
    
    public int bufLen;
    
    public LineReader(FileInputStream in, Charset charset) {
        // A null charset throws a NullPointerException, and any charset other than US-ASCII is
        // rejected.
        if (charset == null) {
            throw null;
        }
        if (!charset.equals(FileUtils2.ASCII)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        
        this.inputStream = in;
        this.charset = charset;
        buffer = new byte[8192];
    }
    
    public String readLine() throws IOException {
        synchronized (inputStream) {
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }
            // Read more data if buffer is empty
            if (bufPos >= bufLen) {
                int read = inputStream.read(buffer, 0, buffer.length);
                if (read == -1) {
                    // End of stream throws rather than returning null, so a final line with no \n
                    // is never returned.
                    throw new EOFException();
                }
                bufPos = 0;
                bufLen = read;
            }
            
            // Try to read a line from buffer
            for (int i = bufPos; i < bufLen; i++) {
                if (buffer[i] == '\n') {
                    // With "ab\r\ncd" in the buffer and bufPos 0, \n is at index 3, lineEnd
                    // becomes 2, "ab" is returned and bufPos moves to 4.
                    int lineEnd = (i != bufPos && buffer[i - 1] == '\r') ? (i - 1) : i;
                    String result = new String(buffer, bufPos, lineEnd - bufPos, charset.name());
                    bufPos = i + 1;
                    return result;
                }
            }
            
            // Read a line across multiple buffers
            ByteArrayOutputStream out = new ByteArrayOutputStream(80 + (bufLen - bufPos)) {
                @Override
                public String toString() {
                    // The trailing \r is stripped here because it may have arrived at the end of
                    // an earlier buffer, apart from its \n.
                    int len = (count > 0 && buf[count - 1] == '\r') ? (count - 1) : count;
                    try {
                        return new String(buf, 0, len, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };
            while (true) {
                out.write(buffer, bufPos, bufLen - bufPos);
                // Setting bufLen to -1 makes bufPos >= bufLen true, so if the next read throws, a
                // later call reloads the buffer and does not repeat the bytes already copied.
                bufLen = -1;  // Invalidate buffer to force the next call to readLine to reload buffer
                
                // Read more data
                int read = inputStream.read(buffer, 0, buffer.length);
                if (read == -1) {
                    throw new EOFException();
                }
                bufPos = 0;
                bufLen = read;
                for (int i = 0; i < bufLen; i++) {
                    if (buffer[i] == '\n') {
                        // bufPos is 0 at this point, so this writes bytes 0 to i-1 and skips the
                        // write when \n is the first byte.
                        if (i != bufPos) {
                            out.write(buffer, bufPos, i - bufPos);
                        }
                        bufPos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }
    
    
    @Override
    public void close() throws IOException {
        synchronized (inputStream) {
            // Clearing the buffer makes a second close do nothing and makes readLine fail with
            // "LineReader is closed".
            if (buffer != null) {
                buffer = null;
                inputStream.close();
            }
        }
    }
    
}
