package amap.locate.report;

/**
 * Codec stage that returns the data unchanged.
 */
public final class PassThroughCodec extends Codec {
    /**
     * A chain with no next stage. encode() therefore returns the input array itself.
     */
    public PassThroughCodec() {}

    @Override
    public final byte[] transform(byte[] data) {
        return data;
    }
}
