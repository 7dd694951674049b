/*
 * Holds an int count as field 1 and an optional NestedTextMessage as field 2 of a protobuf lite
 * message, so one message carries a counter plus a nested text-and-payload structure. writeTo and
 * getSerializedSize skip a zero count and a null payload under matching conditions, and the size
 * is cached in c. Parsing field 2 while a payload is already held passes the new one through a
 * builder derived from the held one. The merge visitor receives the count values with presence
 * flags and the two payload references.
 */
package app.proto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class WrapperMessage extends GeneratedMessageLite<WrapperMessage, WrapperMessage.WrapperMessageBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
    /**
     * Shared empty instance; builders start from it and the parser is built around it.
     */
    public static final WrapperMessage defaultInstance = new WrapperMessage();
    /**
     * Created once under double-checked locking in dynamicMethod; volatile for safe publication.
     */
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser parser;
    /**
     * A count of 0 is treated as absent.
     */
    public int count_;
    /**
     * Null means absent; any non-null payload is written, even an empty one.
     */
    public NestedTextMessage payload_;

    static {
        // The shared default instance is made immutable.
        defaultInstance.o();
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        int count = this.count_;
        // Field 1 is written only when nonzero.
        if (count != 0) {
            output.o(1, count);
        }
        NestedTextMessage payload = this.payload_;
        // Within this null check the conditional yields payload itself.
        if (payload != null) {
            output.m(2, payload == null ? NestedTextMessage.defaultInstance : payload);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = this.c;
        // A value other than -1 in c is returned without recounting.
        if (size != -1) {
            return size;
        }
        int serializedSize = 0;
        int count = this.count_;
        // Each field is counted under the same condition writeTo uses, keeping the size equal to
        // the written bytes.
        if (count != 0) {
            serializedSize = 0 + CodedOutputStream.h(1, count);
        }
        NestedTextMessage payload = this.payload_;
        if (payload != null) {
            serializedSize += CodedOutputStream.e(2, payload == null ? NestedTextMessage.defaultInstance : payload);
        }
        // Cached so later calls return at once.
        this.c = serializedSize;
        return serializedSize;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Dispatch on the operation's ordinal: 1 merges via a visitor, 2 parses from a stream,
        // 4 creates an instance, 5 a builder, 7 the parser; the rest give the default instance or null.
        switch (method.ordinal()) {
            case 0:
                return defaultInstance;
            case 1:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                WrapperMessage other = (WrapperMessage) arg1;
                int count = this.count_;
                boolean hasCount = count != 0;
                int otherCount = other.count_;
                // The visitor receives both counts and whether each is nonzero; its result
                // replaces count_.
                this.count_ = visitor.e(count, otherCount, hasCount, otherCount != 0);
                // The payloads are merged by passing both references, with no presence flags.
                this.payload_ = (NestedTextMessage) visitor.d(this.payload_, other.payload_);
                return this;
            case 2:
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Tag 0 ends the input; other tags are (field << 3) | wire type.
                        int tag = input.j();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            // Tag 8 is (1 << 3) | 0, field 1 as a varint.
                            this.count_ = input.g();
                        } else if (tag == 18) {
                            // Tag 18 is (2 << 3) | 2. The builder must come from the current
                            // payload before payload_ is overwritten below, or the earlier value
                            // would be lost.
                            NestedTextMessage.NestedTextMessageBuilder subBuilder = this.payload_ != null ? (NestedTextMessage.NestedTextMessageBuilder) this.payload_.t() : null;
                            // The submessage is read by input.e using
                            // NestedTextMessage.defaultInstance.l() and this parse's extension
                            // registry, which NestedTextMessage then uses for its own TextPayload
                            // field.
                            NestedTextMessage nestedTextMessage = (NestedTextMessage) input.e(NestedTextMessage.defaultInstance.l(), extensionRegistry);
                            this.payload_ = nestedTextMessage;
                            // With no earlier payload the new one stays; otherwise it goes to
                            // subBuilder.l and subBuilder.j() supplies the replacement.
                            if (subBuilder != null) {
                                subBuilder.l(nestedTextMessage);
                                this.payload_ = (NestedTextMessage) subBuilder.j();
                            }
                        } else if (!input.l(tag)) {
                            // An unrecognized tag goes to input.l; a false result stops parsing
                            // with fields read so far kept.
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // e.a receives this partly parsed message, and the exception leaves
                        // wrapped in an unchecked RuntimeException.
                        e.a(this);
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        // Any other IOException is converted to InvalidProtocolBufferException
                        // with the same message and wrapped the same way.
                        InvalidProtocolBufferException ex = new InvalidProtocolBufferException(e.getMessage());
                        ex.a(this);
                        throw new RuntimeException(ex);
                    }
                }
                break;
            case 3:
                return null;
            case 4:
                return new WrapperMessage();
            case 5:
                return new WrapperMessageBuilder();
            case 6:
                break;
            case 7:
                // Double-checked locking guarantees a single parser even under concurrent first
                // requests.
                if (parser == null) {
                    synchronized (WrapperMessage.class) {
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(defaultInstance);
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
        return defaultInstance;
    }

    public static final class WrapperMessageBuilder extends GeneratedMessageLite.Builder<WrapperMessage, WrapperMessageBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
        public WrapperMessageBuilder() {
            // Builders start from the shared default instance.
            super(WrapperMessage.defaultInstance);
        }
    }
}
