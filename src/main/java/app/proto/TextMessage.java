/*
 * Holds a single string as field 1 of a protobuf lite message and implements writing, size
 * computation, merging and parsing for it. The empty string counts as absent: it is not written,
 * contributes 0 to the size and is reported unset to the merge visitor. The size is cached in c
 * after the first computation, and dynamicMethod dispatches merge, parse, creation and the lazily
 * built shared parser.
 */
package app.proto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class TextMessage extends GeneratedMessageLite<TextMessage, TextMessage.TextMessageBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
    /**
     * Shared empty instance; builders start from it and the parser is built around it.
     */
    public static final TextMessage defaultInstance = new TextMessage();
    /**
     * Built once on first request under double-checked locking; volatile so other threads see it
     * fully constructed.
     */
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser parser;
    /**
     * Starts empty, which every method here treats as the field being unset.
     */
    public String text_ = "";

    static {
        // The shared default instance is made immutable.
        defaultInstance.o();
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // An empty string writes nothing, so the default message serializes to zero bytes.
        if (!this.text_.isEmpty()) {
            output.n(1, this.text_);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = this.c;
        // A value other than -1 in c is returned directly; the first call computes and stores it.
        if (size != -1) {
            return size;
        }
        int result = 0;
        // Uses the same emptiness test as writeTo, so the size equals the bytes written.
        if (!this.text_.isEmpty()) {
            result = 0 + CodedOutputStream.f(1, this.text_);
        }
        // Cached for later calls.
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
                TextMessage other = (TextMessage) arg1;
                boolean hasText = !this.text_.isEmpty();
                String str = this.text_;
                boolean otherHasText = !other.text_.isEmpty();
                // Both strings go to the visitor together with whether each is non-empty; its
                // result replaces text_.
                this.text_ = visitor.f(str, other.text_, hasText, otherHasText);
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
                            // Tag 10 is (1 << 3) | 2, field 1 as a length-delimited string; a
                            // repeated occurrence overwrites the earlier text.
                            this.text_ = input.i();
                        } else if (!input.l(tag)) {
                            // When input.l returns false for an unrecognized tag, parsing ends
                            // with text_ as last read.
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // e.a receives this partly parsed message before the exception is wrapped
                        // in a RuntimeException.
                        e.a(this);
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        // Other I/O failures become InvalidProtocolBufferException with the same
                        // message and are wrapped likewise.
                        InvalidProtocolBufferException ex = new InvalidProtocolBufferException(e.getMessage());
                        ex.a(this);
                        throw new RuntimeException(ex);
                    }
                }
                break;
            case 3:
                return null;
            case 4:
                return new TextMessage();
            case 5:
                return new TextMessageBuilder();
            case 6:
                break;
            case 7:
                // The outer check skips the lock once the parser exists; the inner one prevents
                // two threads from each building one.
                if (parser == null) {
                    synchronized (TextMessage.class) {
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

    public static final class TextMessageBuilder extends GeneratedMessageLite.Builder<TextMessage, TextMessageBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
        public TextMessageBuilder() {
            // Builders start from the shared default instance.
            super(TextMessage.defaultInstance);
        }
    }
}
