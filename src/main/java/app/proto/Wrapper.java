/*
 * Pairs an optional Level submessage with an int level as a hand-written protobuf-lite message.
 * dynamicMethod is how the base class merges another Wrapper, reads a CodedInputStream into this
 * instance, and gets new instances, builders and the shared parser. getSerializedSize and writeTo
 * walk the fields in the same order with the same skip rules, and the static block fixes the
 * shared default before use.
 */
package app.proto;

/**
 * Wraps a Level together with an int field.
 * Wire layout:
 *   field 1: inner (Level submessage)
 *   field 2: level (int)
 */
public final class Wrapper extends com.google.protobuf.GeneratedMessageLite<
        Wrapper, Wrapper.WrapperBuilder> implements com.google.protobuf.MessageLiteOrBuilder {

    public Wrapper() {}

    /**
     * Null means absent; only a non-null inner is sized and written.
     */
    public Level inner;
    /**
     * An int with 0 as its unset value, separate from inner's own Level value.
     */
    public int level;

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
                Wrapper other = (Wrapper) arg1;
                // inner is merged as a submessage and level with non-zero flags for each side;
                // both results replace this instance's fields.
                inner = (Level) visitor.d(inner, other.inner);
                level = visitor.e(
                        level,
                        other.level,
                        level != 0,
                        other.level != 0);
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
                            // Tag 10 is (1 << 3) | 2, field 1 length-delimited; tag 16 below is (2
                            // << 3) | 0, field 2 as a varint.
                            case 10: {
                                Level.LevelBuilder sub =
                                        inner != null
                                                ? inner.toBuilder()
                                                : null;
                                inner = (Level) input.readMessage(
                                        Level.DEFAULT_INSTANCE.getParserForType(),
                                        extRegistry);
                                // If inner was set before this occurrence, the new Level is merged
                                // onto a builder of it, so a first {value 4} followed by an empty
                                // Level keeps value 4, where plain replacement would leave 0.
                                if (sub != null) {
                                    sub.mergeFrom(inner);
                                    inner = (Level) sub.buildPartial();
                                }
                                break;
                            }
                            case 16: {
                                level = input.g();
                                break;
                            }
                            default:
                                // skipField drops unknown fields and returns false at an end-group
                                // tag, which ends the read like tag 0.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (final com.google.protobuf.InvalidProtocolBufferException e) {
                        // The partial Wrapper is attached before wrapping, so the fields read
                        // before the failure stay reachable through the cause.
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
                // Parsed data is in this instance; the shared default is what is returned.
                return DEFAULT_INSTANCE;
            case 3:
                return null;
            case 4:
                return new Wrapper();
            case 5:
                return new WrapperBuilder();
            case 6:
                return DEFAULT_INSTANCE;
            case 7:
                if (PARSER == null) {
                    Object init = Wrapper.class;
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

    public static final Wrapper DEFAULT_INSTANCE;

    public static final class WrapperBuilder
            extends com.google.protobuf.GeneratedMessageLite.Builder<
                    Wrapper, WrapperBuilder>
            implements com.google.protobuf.MessageLiteOrBuilder {

        public WrapperBuilder() {
            super(Wrapper.DEFAULT_INSTANCE);
        }
    }

    @java.lang.Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        // A cached value other than -1 is returned as is, so inner and level must not be changed
        // after the first size call.
        if (size != -1) {
            return size;
        }
        size = 0;
        if (inner != null) {
            // An inner Level with value 0 has size 0 yet still adds 2 bytes: a 1-byte field 1 tag
            // and a 1-byte zero length.
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(1,
                    inner == null ? Level.DEFAULT_INSTANCE : inner);
        }
        if (level != 0) {
            size += com.google.protobuf.CodedOutputStream.h(2, level);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @java.lang.Override
    public final void writeTo(
            com.google.protobuf.CodedOutputStream out)
            throws java.io.IOException {
        if (inner != null) {
            out.writeMessage(1,
                    inner == null ? Level.DEFAULT_INSTANCE : inner);
        }
        if (level != 0) {
            out.o(2, level);
        }
    }

    public static volatile com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<Wrapper> PARSER;

    static {
        Wrapper instance = new Wrapper();
        // DEFAULT_INSTANCE is set before makeImmutable and before any WrapperBuilder, which starts
        // from it in its constructor.
        DEFAULT_INSTANCE = instance;
        instance.makeImmutable();
    }
}
