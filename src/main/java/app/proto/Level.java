/*
 * A protobuf-lite message holding one int, read, merged, sized and written by hand. dynamicMethod
 * is the base class's entry for merging another Level, reading a CodedInputStream into this
 * instance's value, and creating instances, builders and the shared parser. Record and Wrapper
 * nest it as a submessage, reading it through Level.DEFAULT_INSTANCE.getParserForType().
 */
package app.proto;

/**
 * Message with a single int field.
 * Wire layout:
 *   field 1: value (varint)
 */
public final class Level extends com.google.protobuf.GeneratedMessageLite<
        Level, Level.LevelBuilder> implements com.google.protobuf.MessageLiteOrBuilder {

    public Level() {}

    /**
     * Zero is the unset value: merging, sizing and writing all skip a value of 0.
     */
    public int value;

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
                Level other = (Level) arg1;
                // Each side's value is passed with a flag that is true only when that side is
                // non-zero, and the returned int replaces this value.
                value = visitor.e(
                        value,
                        other.value,
                        value != 0,
                        other.value != 0);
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
                            // Tag 8 is (1 << 3) | 0, field 1 as a varint; any other non-zero tag
                            // goes to skipField and is dropped.
                            case 8: {
                                value = input.g();
                                break;
                            }
                            default:
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (final com.google.protobuf.InvalidProtocolBufferException e) {
                        // Both catch blocks attach this partly read Level and rethrow unchecked,
                        // so a failed read never returns normally.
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
                return DEFAULT_INSTANCE;
            case 3:
                return null;
            case 4:
                return new Level();
            case 5:
                return new LevelBuilder();
            case 6:
                return DEFAULT_INSTANCE;
            case 7:
                // The unlocked check avoids taking the class lock once PARSER is set; the second
                // check inside the lock stops a thread that waited from building a second parser.
                if (PARSER == null) {
                    Object init = Level.class;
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

    public static final Level DEFAULT_INSTANCE;

    public static final class LevelBuilder
            extends com.google.protobuf.GeneratedMessageLite.Builder<
                    Level, LevelBuilder>
            implements com.google.protobuf.MessageLiteOrBuilder {

        public LevelBuilder() {
            super(Level.DEFAULT_INSTANCE);
        }
    }

    @java.lang.Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // With value 0 the size is 0, so a Level nested in Record or Wrapper then costs only its
        // tag and a zero length byte.
        if (value != 0) {
            size += com.google.protobuf.CodedOutputStream.h(1, value);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @java.lang.Override
    public final void writeTo(
            com.google.protobuf.CodedOutputStream out)
            throws java.io.IOException {
        // Must match the check in getSerializedSize, since a parent writes this message's length
        // from that cached size.
        if (value != 0) {
            out.o(1, value);
        }
    }

    public static volatile com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<Level> PARSER;

    static {
        Level instance = new Level();
        // Set before makeImmutable and before any LevelBuilder is constructed, since each builder
        // starts from DEFAULT_INSTANCE.
        DEFAULT_INSTANCE = instance;
        instance.makeImmutable();
    }
}
