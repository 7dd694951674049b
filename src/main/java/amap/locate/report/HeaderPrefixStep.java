/*
 * Chain step that puts a text header in front of the incoming bytes: a local date and time, a
 * space, a random UUID and a trailing space. If the header length check fails, the step returns an
 * empty array, which process still passes on to the next codec.
 */
package amap.locate.report;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public final class HeaderPrefixStep extends ChainedCodec {

    public HeaderPrefixStep(ChainedCodecImpl next) {
        super(next);
    }

    @Override
    public final byte[] transform(byte[] buffer) {
        StringBuffer sb = new StringBuffer();
        sb.append(new SimpleDateFormat("yyyyMMdd HHmmss").format(new Date()));
        sb.append(" ");
        sb.append(UUID.randomUUID().toString());
        sb.append(" ");
        // date (15) + space + UUID (36) + space must give 53 characters ('5' == 53)
        if (sb.length() != '5') {
            return new byte[0];
        }
        byte[] requestId = StringBytes.toBytes(sb.toString());
        // The result is the header bytes followed by the unchanged input, so its length is the
        // header byte count plus the input length.
        byte[] sbytes = new byte[requestId.length + buffer.length];
        System.arraycopy(requestId, 0, sbytes, 0, requestId.length);
        System.arraycopy(buffer, 0, sbytes, requestId.length, buffer.length);
        return sbytes;
    }
}
