/*
 * Holds an int kind, an optional Detail submessage and a byte data field as a hand-written
 * protobuf-lite message. dynamicMethod is the single entry the base class uses for merging, stream
 * reading, and creating instances, builders and the parser; reading stores into this instance's
 * fields. getSerializedSize caches sizes in memoizedSerializedSize, and writeTo emits exactly the
 * fields that method counted, in field-number order. getDetail gives sizing and writing a non-null
 * Detail without changing the stored field.
 */
package app.proto;

/**
 * Message with an int, a Detail submessage and a bytes field.
 * Wire layout:
 *   field 1: kind (int)
 *   field 2: detail (Detail submessage)
 *   field 3: data (bytes)
 */
public final class Frame extends com.google.protobuf.GeneratedMessageLite<
        Frame, Frame.FrameBuilder> implements com.google.protobuf.MessageLiteOrBuilder {

    public Frame() {}

    /**
     * Zero means unset: the merge flags, getSerializedSize and writeTo all treat kind == 0 as
     * absent, so a zero kind is never written.
     */
    public int kind;
    public Detail detail;
    public com.google.protobuf.ByteString data =
            com.google.protobuf.ByteString.EMPTY;

    @java.lang.Override
    public final java.lang.Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            java.lang.Object arg0,
            java.lang.Object arg1) {
        // Cases follow the ordinals of the library's MethodToInvoke enum, so each number depends
        // on that enum's declaration order; ordinals without a case throw
        // UnsupportedOperationException.
        switch (method.ordinal()) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1:
                com.google.protobuf.GeneratedMessageLite.g_2 visitor =
                        (com.google.protobuf.GeneratedMessageLite.g_2) arg0;
                Frame other = (Frame) arg1;
                // Each side's kind is passed with a flag that is true when it is non-zero; the
                // returned int replaces this kind.
                kind = visitor.e(
                        kind,
                        other.kind,
                        kind != 0,
                        other.kind != 0);
                detail = (Detail) visitor.d(detail, other.detail);
                data = visitor.h(
                        data != com.google.protobuf.ByteString.EMPTY,
                        data,
                        other.data != com.google.protobuf.ByteString.EMPTY,
                        other.data);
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
                        tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tag 8 is field 1 with varint wire type 0; tag 18 below is field 2
                            // and 26 is field 3, both length-delimited.
                            case 8: {
                                kind = input.g();
                                break;
                            }
                            case 18: {
                                Detail.DetailBuilder sub =
                                        detail != null
                                                ? detail.toBuilder()
                                                : null;
                                detail = (Detail) input.readMessage(
                                        Detail.DEFAULT_INSTANCE.getParserForType(),
                                        extRegistry);
                                // Merging onto a builder of the earlier detail lets a second field
                                // 2 in the stream combine with the first instead of discarding it.
                                if (sub != null) {
                                    sub.mergeFrom(detail);
                                    detail = (Detail) sub.buildPartial();
                                }
                                break;
                            }
                            case 26: {
                                data = input.readBytes();
                                break;
                            }
                            default:
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (final com.google.protobuf.InvalidProtocolBufferException e) {
                        e.setUnfinishedMessage(this);
                        throw new java.lang.RuntimeException(e);
                    } catch (final java.io.IOException e) {
                        // Non-protobuf I/O failures become InvalidProtocolBufferException with the
                        // same message, so every read failure reaches the caller as a
                        // RuntimeException wrapping that type, carrying the partly read instance.
                        com.google.protobuf.InvalidProtocolBufferException ex =
                                new com.google.protobuf.InvalidProtocolBufferException(
                                        e.getMessage());
                        ex.setUnfinishedMessage(this);
                        throw new java.lang.RuntimeException(ex);
                    }
                }
                return DEFAULT_INSTANCE;
            case 3:
                return null;
            case 4:
                return new Frame();
            case 5:
                return new FrameBuilder();
            case 6:
                return DEFAULT_INSTANCE;
            case 7:
                // Double-checked creation: the volatile PARSER lets a lock-free non-null read see
                // a fully built parser, and the lock on Frame.class keeps two threads from each
                // making one.
                if (PARSER == null) {
                    Object init = Frame.class;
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

    public static final Frame DEFAULT_INSTANCE;

    public static final class FrameBuilder
            extends com.google.protobuf.GeneratedMessageLite.Builder<
                    Frame, FrameBuilder>
            implements com.google.protobuf.MessageLiteOrBuilder {

        public FrameBuilder() {
            super(Frame.DEFAULT_INSTANCE);
        }
    }

    @java.lang.Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        // -1 marks that no size is cached; nothing here resets the cache, so fields must not
        // change once a size has been computed or later calls return the old value.
        if (size != -1) {
            return size;
        }
        size = 0;
        if (kind != 0) {
            size += com.google.protobuf.CodedOutputStream.h(1, kind);
        }
        if (detail != null) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(2,
                    getDetail());
        }
        // data uses isEmpty, so any zero-length ByteString is skipped here and in writeTo
        // regardless of which object it is.
        if (!data.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeBytesSize(3, data);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @java.lang.Override
    public final void writeTo(
            com.google.protobuf.CodedOutputStream out)
            throws java.io.IOException {
        if (kind != 0) {
            out.o(1, kind);
        }
        if (detail != null) {
            out.writeMessage(2, getDetail());
        }
        if (!data.isEmpty()) {
            out.writeBytes(3, data);
        }
    }

    public static volatile com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<Frame> PARSER;

    /**
     * Never returns null: an absent detail reads as Detail.DEFAULT_INSTANCE, though sizing and
     * writing only call it after their own null check.
     */
    public final Detail getDetail() {
        Detail d = detail;
        return d == null ? Detail.DEFAULT_INSTANCE : d;
    }

    static {
        Frame instance = new Frame();
        DEFAULT_INSTANCE = instance;
        instance.makeImmutable();
    }
}
