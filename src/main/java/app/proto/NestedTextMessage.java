/*
 * Holds a string as field 1 and an optional TextPayload submessage as field 2 of a protobuf lite
 * message, with writing, size computation, merging and parsing. An empty string and a null payload
 * count as absent and are skipped on output under matching conditions in writeTo and
 * getSerializedSize. When field 2 is read while a payload is already held, the new one is passed
 * through a builder made from the held payload instead of simply replacing it. WrapperMessage
 * embeds this type as its own field 2.
 */
package app.proto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class NestedTextMessage extends GeneratedMessageLite<NestedTextMessage, NestedTextMessage.NestedTextMessageBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
    /**
     * Shared empty instance; builders start from it, the parser is built around it, and
     * WrapperMessage reads its submessage through it.
     */
    public static final NestedTextMessage defaultInstance = new NestedTextMessage();
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser parser;
    /**
     * Null means absent; any non-null payload is written, even one with no fields set.
     */
    public TextPayload payload_;
    /**
     * Starts empty, and the empty string counts as absent.
     */
    public String text_ = "";

    static {
        // The shared default instance is made immutable.
        defaultInstance.o();
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Field 1 is skipped for an empty string.
        if (!this.text_.isEmpty()) {
            output.n(1, this.text_);
        }
        TextPayload payload = this.payload_;
        // Within this null check the conditional yields payload itself.
        if (payload != null) {
            output.m(2, payload == null ? TextPayload.defaultInstance : payload);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = this.c;
        // A value other than -1 in c is returned without recounting.
        if (size != -1) {
            return size;
        }
        int result = 0;
        // Each field is counted under the same condition writeTo uses, so size and written bytes
        // agree.
        if (!this.text_.isEmpty()) {
            result = 0 + CodedOutputStream.f(1, this.text_);
        }
        TextPayload payload = this.payload_;
        if (payload != null) {
            result += CodedOutputStream.e(2, payload == null ? TextPayload.defaultInstance : payload);
        }
        // Cached so later calls skip the computation.
        this.c = result;
        return result;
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
                NestedTextMessage other = (NestedTextMessage) arg1;
                boolean hasText = !this.text_.isEmpty();
                String str = this.text_;
                boolean otherHasText = !other.text_.isEmpty();
                // The string is merged with presence flags based on emptiness.
                this.text_ = visitor.f(str, other.text_, hasText, otherHasText);
                // The payload is merged by passing both references to the visitor, with no
                // presence flags.
                this.payload_ = (TextPayload) visitor.d(this.payload_, other.payload_);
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
                        } else if (tag == 10) {
                            // Tag 10 is (1 << 3) | 2, field 1 as a length-delimited string.
                            this.text_ = input.i();
                        } else if (tag == 18) {
                            // Tag 18 is (2 << 3) | 2. The builder is taken from the current
                            // payload before payload_ is overwritten on the next line, since
                            // afterwards the earlier value is no longer reachable.
                            TextPayload.TextPayloadBuilder subBuilder = this.payload_ != null ? (TextPayload.TextPayloadBuilder) this.payload_.t() : null;
                            // The new payload is read by input.e using
                            // TextPayload.defaultInstance.l() and the extension registry given to
                            // this parse.
                            TextPayload textPayload = (TextPayload) input.e(TextPayload.defaultInstance.l(), extensionRegistry);
                            this.payload_ = textPayload;
                            // With no earlier payload the freshly read one stays; otherwise it
                            // goes to subBuilder.l and the result of subBuilder.j() replaces
                            // payload_.
                            if (subBuilder != null) {
                                subBuilder.l(textPayload);
                                this.payload_ = (TextPayload) subBuilder.j();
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
                return new NestedTextMessage();
            case 5:
                return new NestedTextMessageBuilder();
            case 6:
                break;
            case 7:
                // Double-checked locking on the volatile field ensures a single parser across
                // threads.
                if (parser == null) {
                    synchronized (NestedTextMessage.class) {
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

    public static final class NestedTextMessageBuilder extends GeneratedMessageLite.Builder<NestedTextMessage, NestedTextMessageBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
        public NestedTextMessageBuilder() {
            // Builders start from the shared default instance.
            super(NestedTextMessage.defaultInstance);
        }
    }
}
