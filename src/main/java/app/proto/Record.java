/*
 * Carries a version int, an optional Level info submessage and a byte content field as a
 * hand-written protobuf-lite message. The base class calls dynamicMethod to merge another Record,
 * to read a CodedInputStream into this instance, and to obtain new instances, builders and the
 * shared parser. getSerializedSize caches the size it computes. writeTo writes the same fields
 * under the same conditions in field-number order, so the two must be changed together.
 */
package app.proto;

/**
 * Message with an int, a Level submessage and a bytes field.
 * Wire layout:
 *   field 1: version (int)
 *   field 2: info (Level submessage)
 *   field 3: content (bytes)
 */
public final class Record extends com.google.protobuf.GeneratedMessageLite<
        Record, Record.RecordBuilder> implements com.google.protobuf.MessageLiteOrBuilder {

    public Record() {}

    public int version;
    /**
     * Null means absent; a non-null info with value 0 is still written as an empty submessage.
     */
    public Level info;
    public com.google.protobuf.ByteString content =
            com.google.protobuf.ByteString.EMPTY;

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
                Record other = (Record) arg1;
                version = visitor.e(
                        version,
                        other.version,
                        version != 0,
                        other.version != 0);
                info = (Level) visitor.d(info, other.info);
                // content counts as present when it is not the shared EMPTY object, a reference
                // test unlike the isEmpty test used when sizing and writing.
                content = visitor.h(
                        content != com.google.protobuf.ByteString.EMPTY,
                        content,
                        other.content != com.google.protobuf.ByteString.EMPTY,
                        other.content);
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
                        // Tag 8 is version (field 1, varint); 18 is info and 26 is content, both
                        // length-delimited, from (field << 3) | wire type.
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8: {
                                version = input.g();
                                break;
                            }
                            case 18: {
                                Level.LevelBuilder sub =
                                        info != null
                                                ? info.toBuilder()
                                                : null;
                                info = (Level) input.readMessage(
                                        Level.DEFAULT_INSTANCE.getParserForType(),
                                        extRegistry);
                                // A second field 2 in one stream merges onto the first: with info
                                // {value 3} already read and a new {value 7}, the builder from the
                                // first takes the new value and info ends with value 7.
                                if (sub != null) {
                                    sub.mergeFrom(info);
                                    info = (Level) sub.buildPartial();
                                }
                                break;
                            }
                            case 26: {
                                content = input.readBytes();
                                break;
                            }
                            default:
                                // Unrecognised fields are skipped, not kept, so re-encoding this
                                // Record drops them.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (final com.google.protobuf.InvalidProtocolBufferException e) {
                        e.setUnfinishedMessage(this);
                        throw new java.lang.RuntimeException(e);
                    } catch (final java.io.IOException e) {
                        // I/O failures outside protobuf become InvalidProtocolBufferException with
                        // the same message, so callers see one exception type wrapped in
                        // RuntimeException, carrying the partly read Record.
                        com.google.protobuf.InvalidProtocolBufferException ex =
                                new com.google.protobuf.InvalidProtocolBufferException(
                                        e.getMessage());
                        ex.setUnfinishedMessage(this);
                        throw new java.lang.RuntimeException(ex);
                    }
                }
                // The read values live in this instance; the returned value is the default
                // instance, not the parsed one.
                return DEFAULT_INSTANCE;
            case 3:
                return null;
            case 4:
                return new Record();
            case 5:
                return new RecordBuilder();
            case 6:
                return DEFAULT_INSTANCE;
            case 7:
                // PARSER is volatile and checked twice, once without and once under the
                // Record.class lock, so it is built at most once and seen fully built by other
                // threads.
                if (PARSER == null) {
                    Object init = Record.class;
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

    public static final Record DEFAULT_INSTANCE;

    public static final class RecordBuilder
            extends com.google.protobuf.GeneratedMessageLite.Builder<
                    Record, RecordBuilder>
            implements com.google.protobuf.MessageLiteOrBuilder {

        public RecordBuilder() {
            super(Record.DEFAULT_INSTANCE);
        }
    }

    @java.lang.Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        // -1 means no cached size; the cache is not reset here, so fields must stay unchanged
        // after the first call.
        if (size != -1) {
            return size;
        }
        size = 0;
        if (version != 0) {
            size += com.google.protobuf.CodedOutputStream.h(1, version);
        }
        if (info != null) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(2,
                    info == null ? Level.DEFAULT_INSTANCE : info);
        }
        if (!content.isEmpty()) {
            // For content of 10 bytes in field 3, computeBytesSize gives 1 tag byte, 1 length byte
            // and 10 data bytes, 12 in all.
            size += com.google.protobuf.CodedOutputStream.computeBytesSize(3, content);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @java.lang.Override
    public final void writeTo(
            com.google.protobuf.CodedOutputStream out)
            throws java.io.IOException {
        if (version != 0) {
            out.o(1, version);
        }
        if (info != null) {
            out.writeMessage(2,
                    info == null ? Level.DEFAULT_INSTANCE : info);
        }
        if (!content.isEmpty()) {
            out.writeBytes(3, content);
        }
    }

    public static volatile com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<Record> PARSER;

    static {
        Record instance = new Record();
        // Assigned before makeImmutable and before RecordBuilder is used, since its constructor
        // passes DEFAULT_INSTANCE to the superclass.
        DEFAULT_INSTANCE = instance;
        instance.makeImmutable();
    }
}
