/*
 * Holds an optional Detail item and an int count as a hand-written protobuf-lite message.
 * dynamicMethod serves the base class for merging, for reading a CodedInputStream into this
 * instance, and for creating instances, builders and the shared parser. Unlike the sibling
 * messages, its reading case ends by falling through to the default-instance case.
 * getSerializedSize caches its result, and writeTo must emit exactly what it counted.
 */
package app.proto;

/**
 * Holder message – wraps a single detail item together with a count.
 * Field layout:
 *   field 1 : item  – a Detail sub-message
 *   field 2 : count – an int
 */
public final class Holder extends com.google.protobuf.GeneratedMessageLite<
        Holder, Holder.HolderBuilder> implements com.google.protobuf.MessageLiteOrBuilder {

    public Holder() {}

    /**
     * Null means absent; a non-null item is written even when it has no set fields.
     */
    public Detail item;
    public int count;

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
                Holder other = (Holder) arg1;
                item = (Detail) visitor.d(item, other.item);
                // count is passed with a non-zero flag for each side, so a zero count counts as
                // unset; the returned int replaces this count.
                count = visitor.e(
                        count,
                        other.count,
                        count != 0,
                        other.count != 0);
                return this;
            case 2: {
                boolean done = false;
                com.google.protobuf.CodedInputStream input =
                        (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extRegistry =
                        (com.google.protobuf.ExtensionRegistryLite) arg1;
                while (!done) {
                    try {
                        // Tag 10 is field 1 length-delimited ((1 << 3) | 2) and tag 16 is field 2
                        // varint ((2 << 3) | 0); tag 0 means the input is exhausted.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                // field 1 – nested submessage
                                Detail.DetailBuilder sub =
                                        item != null
                                                ? item.toBuilder()
                                                : null;
                                item = (Detail) input.readMessage(
                                        Detail.DEFAULT_INSTANCE.getParserForType(),
                                        extRegistry);
                                // The new item is merged into a builder of the old one only when
                                // item already held a value before this occurrence; on first sight
                                // the parsed item is stored as is.
                                if (sub != null) {
                                    sub.mergeFrom(item);
                                    item = (Detail) sub.buildPartial();
                                }
                                break;
                            }
                            case 16: {
                                // field 2 – int
                                count = input.g();
                                break;
                            }
                            default:
                                // Unknown fields are skipped and dropped; skipField returning
                                // false, as on an end-group tag, ends the loop just like tag 0.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (final com.google.protobuf.InvalidProtocolBufferException e) {
                        // The exception carries this partly filled Holder, then is wrapped in an
                        // unchecked RuntimeException.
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
            }
            // fall through to return
            case 6:
                // Reached both from the ordinal 6 case and by fall-through after reading, so a
                // completed parse returns the shared default while the read values stay in this
                // instance.
                return DEFAULT_INSTANCE;
            case 3:
                return null;
            case 4:
                return new Holder();
            case 5:
                return new HolderBuilder();
            case 7:
                if (PARSER == null) {
                    Object init = Holder.class;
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

    public static final Holder DEFAULT_INSTANCE;

    public static final class HolderBuilder
            extends com.google.protobuf.GeneratedMessageLite.Builder<
                    Holder, HolderBuilder>
            implements com.google.protobuf.MessageLiteOrBuilder {

        public HolderBuilder() {
            super(Holder.DEFAULT_INSTANCE);
        }
    }

    @java.lang.Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        // A cached size other than -1 is returned unchanged, so count and item must not change
        // after the first call.
        if (size != -1) {
            return size;
        }
        size = 0;
        if (item != null) {
            // An item whose own size is 0 still costs 2 bytes here: a 1-byte tag for field 1 plus
            // a 1-byte length of zero.
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(1,
                    item == null ? Detail.DEFAULT_INSTANCE : item);
        }
        if (count != 0) {
            size += com.google.protobuf.CodedOutputStream.h(2, count);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @java.lang.Override
    public final void writeTo(
            com.google.protobuf.CodedOutputStream out)
            throws java.io.IOException {
        if (item != null) {
            out.writeMessage(1,
                    item == null ? Detail.DEFAULT_INSTANCE : item);
        }
        if (count != 0) {
            out.o(2, count);
        }
    }

    public static volatile com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<Holder> PARSER;

    static {
        Holder instance = new Holder();
        // The default instance is published before makeImmutable runs, and HolderBuilder relies on
        // it being set because its constructor passes it to the superclass.
        DEFAULT_INSTANCE = instance;
        instance.makeImmutable();
    }
}
