/*
 * Holds an optional byte payload and an optional Meta submessage as a protobuf-lite message whose
 * parsing, merging and encoding are written out by hand. The protobuf-lite base class drives
 * everything through dynamicMethod. One case reads a CodedInputStream into this instance's public
 * fields, another merges another Envelope in, and others hand out new instances, builders and the
 * shared parser. getSerializedSize and writeTo skip the same empty fields, and the static block
 * must finish building DEFAULT_INSTANCE before any builder or parser is made.
 */
package app.proto;

/**
 * Message holding a bytes payload and a meta submessage.
 * Wire layout:
 *   field 2: payload (bytes)
 *   field 3: meta (submessage)
 */
public final class Envelope extends com.google.protobuf.GeneratedMessageLite<
        Envelope, Envelope.EnvelopeBuilder> implements com.google.protobuf.MessageLiteOrBuilder {

    public Envelope() {}

    /**
     * Starts as the shared EMPTY constant; the merge case tests presence by reference against that
     * constant, while sizing and writing test isEmpty.
     */
    public com.google.protobuf.ByteString payload =
            com.google.protobuf.ByteString.EMPTY;
    public Meta meta;

    @java.lang.Override
    public final java.lang.Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            java.lang.Object arg0,
            java.lang.Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1:
                com.google.protobuf.GeneratedMessageLite.g_2 visitor =
                        (com.google.protobuf.GeneratedMessageLite.g_2) arg0;
                Envelope other = (Envelope) arg1;
                // Passes each side's payload along with a flag that is true when it is not the
                // EMPTY object; the result becomes this payload.
                payload = visitor.h(
                        payload != com.google.protobuf.ByteString.EMPTY,
                        payload,
                        other.payload != com.google.protobuf.ByteString.EMPTY,
                        other.payload);
                meta = (Meta) visitor.d(meta, other.meta);
                return this;
            case 2:
                boolean done = false;
                com.google.protobuf.CodedInputStream input =
                        (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extRegistry =
                        (com.google.protobuf.ExtensionRegistryLite) arg1;
                int tag = 0;
                while (!done) {
                    try {
                        // readTag returns 0 at end of input; other tags are (field << 3) | wire
                        // type, so 18 is field 2 and 26 is field 3, both length-delimited (type
                        // 2).
                        tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 18: {
                                // field 2 – payload bytes
                                payload = input.readBytes();
                                break;
                            }
                            case 26: {
                                // field 3 – meta submessage
                                Meta.MetaBuilder sub =
                                        meta != null
                                                ? meta.toBuilder()
                                                : null;
                                meta = (Meta) input.readMessage(
                                        Meta.DEFAULT_INSTANCE.getParserForType(),
                                        extRegistry);
                                // A meta already present, from an earlier field 3 in the same
                                // stream or set before parsing, is turned into a builder and the
                                // newly read one merged onto it, so repeated occurrences combine
                                // rather than the last replacing the rest.
                                if (sub != null) {
                                    sub.mergeFrom(meta);
                                    meta = (Meta) sub.buildPartial();
                                }
                                break;
                            }
                            default:
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (final com.google.protobuf.InvalidProtocolBufferException e) {
                        // The partly filled instance rides on the exception, which is then wrapped
                        // unchecked; callers must unwrap the cause to reach it.
                        e.setUnfinishedMessage(this);
                        throw new java.lang.RuntimeException(e);
                    } catch (final java.io.IOException e) {
                        com.google.protobuf.InvalidProtocolBufferException ex =
                                new com.google.protobuf.InvalidProtocolBufferException(
                                        e.getMessage());
                        ex.setUnfinishedMessage(this);
                        throw new java.lang.RuntimeException(ex);
                    }
                }
                // Read values stay in this instance's fields; what comes back is the shared
                // default, not this.
                return DEFAULT_INSTANCE;
            case 3:
                return null;
            case 4:
                return new Envelope();
            case 5:
                return new EnvelopeBuilder();
            case 6:
                return DEFAULT_INSTANCE;
            case 7:
                if (PARSER == null) {
                    Object init = Envelope.class;
                    synchronized (init) {
                        if (PARSER == null) {
                            PARSER = new com.google.protobuf.GeneratedMessageLite
                                    .DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
        }
        throw new java.lang.UnsupportedOperationException();
    }

    public static final Envelope DEFAULT_INSTANCE;

    public static final class EnvelopeBuilder
            extends com.google.protobuf.GeneratedMessageLite.Builder<
                    Envelope, EnvelopeBuilder>
            implements com.google.protobuf.MessageLiteOrBuilder {

        public EnvelopeBuilder() {
            super(Envelope.DEFAULT_INSTANCE);
        }
    }

    @java.lang.Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!payload.isEmpty()) {
            // computeBytesSize counts tag, length prefix and data: a 3-byte payload in field 2
            // costs 1 + 1 + 3 = 5 bytes.
            size += com.google.protobuf.CodedOutputStream.computeBytesSize(2, payload);
        }
        if (meta != null) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(3,
                    meta == null ? Meta.DEFAULT_INSTANCE : meta);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @java.lang.Override
    public final void writeTo(
            com.google.protobuf.CodedOutputStream out)
            throws java.io.IOException {
        // Must test the same conditions as getSerializedSize, since an enclosing message writes
        // this message's length prefix from that size before these bytes.
        if (!payload.isEmpty()) {
            out.writeBytes(2, payload);
        }
        if (meta != null) {
            out.writeMessage(3,
                    meta == null ? Meta.DEFAULT_INSTANCE : meta);
        }
    }

    public static volatile com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<Envelope> PARSER;

    static {
        Envelope instance = new Envelope();
        // Assigned before makeImmutable and before any EnvelopeBuilder exists, because the builder
        // constructor hands DEFAULT_INSTANCE to its superclass.
        DEFAULT_INSTANCE = instance;
        instance.makeImmutable();
    }
}
