package amap.locate.report;

/**
 * Codec stage that turns the data into text and back into bytes.
 */
public final class DecodeCodec extends Codec {
    public DecodeCodec(ByteWriter next) {
        super(next);
    }

    @Override
    public final byte[] transform(byte[] data) {
        String hex = null;
        try {
            // A failed conversion leaves hex as null, and that null is passed to toBytes.
            hex = EncodingUtil.toText(data);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return CommonUtil.toBytes(hex);
    }
}
