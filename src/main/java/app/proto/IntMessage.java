/*
 * Holds one int as field 2 of a protobuf lite message and supplies writing, size computation,
 * merging and parsing for it. A value of 0 counts as absent throughout: nothing is written, the
 * size is 0 and the merge visitor is told the field is unset. The size is cached in c after the
 * first computation. dynamicMethod routes merge, parse, creation and the lazily built shared
 * parser through one switch.
 */
package app.proto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class IntMessage extends GeneratedMessageLite<IntMessage, IntMessage.IntMessageBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
    /**
     * Shared empty instance; builders start from it and the parser is built around it.
     */
    public static final IntMessage defaultInstance = new IntMessage();
    /**
     * Created lazily under double-checked locking in dynamicMethod; volatile for safe publication
     * across threads.
     */
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser parser;
    /**
     * Uses field number 2, not 1, in writeTo, getSerializedSize and the parse branch alike.
     */
    public int value_;

    static {
        // The shared default instance is made immutable.
        defaultInstance.o();
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        int value = this.value_;
        // A value of 0 writes nothing, so such a message serializes to zero bytes.
        if (value != 0) {
            output.o(2, value);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = this.c;
        // A value other than -1 in c is returned directly; otherwise the size is computed and
        // stored.
        if (size != -1) {
            return size;
        }
        int computeInt32Size = 0;
        int value = this.value_;
        // Same condition as writeTo, keeping the computed size equal to the bytes actually
        // written.
        if (value != 0) {
            computeInt32Size = 0 + CodedOutputStream.h(2, value);
        }
        // Cached so later calls return immediately.
        this.c = computeInt32Size;
        return computeInt32Size;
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
                IntMessage other = (IntMessage) arg1;
                int value = this.value_;
                boolean hasValue = value != 0;
                int otherValue = other.value_;
                // The visitor receives both values and whether each is nonzero; its result
                // replaces value_.
                this.value_ = visitor.e(value, otherValue, hasValue, otherValue != 0);
                return this;
            case 2:
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Tag 0 ends the input; other tags encode (field << 3) | wire type.
                        int tag = input.j();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 16) {
                            // Tag 16 is (2 << 3) | 0, field 2 as a varint; a tag 8 for field 1 is
                            // not read here and falls to the next branch.
                            this.value_ = input.g();
                        } else if (!input.l(tag)) {
                            // Unrecognized tags go to input.l; when it returns false parsing ends
                            // with value_ as last read.
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // e.a receives this partly parsed message before the exception leaves
                        // wrapped in a RuntimeException.
                        e.a(this);
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        // Other I/O failures are turned into InvalidProtocolBufferException with
                        // the same message and wrapped likewise.
                        InvalidProtocolBufferException ex = new InvalidProtocolBufferException(e.getMessage());
                        ex.a(this);
                        throw new RuntimeException(ex);
                    }
                }
                break;
            case 3:
                return null;
            case 4:
                return new IntMessage();
            case 5:
                return new IntMessageBuilder();
            case 6:
                break;
            case 7:
                // Double-checked locking: only one parser is created even when several threads
                // arrive here at once.
                if (parser == null) {
                    synchronized (IntMessage.class) {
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

    public static final class IntMessageBuilder extends GeneratedMessageLite.Builder<IntMessage, IntMessageBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
        public IntMessageBuilder() {
            // Builders start from the shared default instance.
            super(IntMessage.defaultInstance);
        }
    }
}
