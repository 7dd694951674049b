/*
 * Holds an int counter as field 1 and a byte string as field 3 of a protobuf lite message, and
 * supplies writing, size computation, merging and parsing for them. A zero count and an empty byte
 * string are treated as absent, so writeTo and getSerializedSize skip them under the same
 * conditions. getSerializedSize stores its sum in c and reuses it on later calls. dynamicMethod
 * routes merging, parsing, instance and builder creation, and the lazily built shared parser
 * through one switch.
 */
package app.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class BytesMessage extends GeneratedMessageLite<BytesMessage, BytesMessage.BytesMessageBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
    /**
     * Shared empty instance: the builder starts from it, the parser is built around it, and
     * several dispatch branches return it.
     */
    public static final BytesMessage defaultInstance = new BytesMessage();
    /**
     * Created lazily in the parser branch of dynamicMethod; volatile so that the double-checked
     * lock there publishes a fully built parser to other threads.
     */
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser parser;
    public int count_;
    /**
     * Starts as the ByteString.a reference, and the merge compares against that same reference to
     * decide whether data is present.
     */
    public ByteString data_ = ByteString.a;

    static {
        // The shared default instance is made immutable.
        defaultInstance.o();
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        int count = this.count_;
        // Field 1 is written only when nonzero, so a message with count 0 and empty data
        // serializes to zero bytes.
        if (count != 0) {
            output.o(1, count);
        }
        // Skipped for an empty byte string; fields go out in ascending number order, 1 then 3.
        if (!this.data_.isEmpty()) {
            output.k(3, this.data_);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = this.c;
        // A value other than -1 in c is returned without recounting; the first call stores its sum
        // below.
        if (size != -1) {
            return size;
        }
        int serializedSize = 0;
        int count = this.count_;
        // Each field is counted under the same condition writeTo uses to write it, so the reported
        // size matches the bytes written; changing one condition without the other breaks that.
        if (count != 0) {
            serializedSize = 0 + CodedOutputStream.h(1, count);
        }
        if (!this.data_.isEmpty()) {
            serializedSize += CodedOutputStream.c(3, this.data_);
        }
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
                BytesMessage other = (BytesMessage) arg1;
                int count = this.count_;
                boolean hasCount = count != 0;
                int otherCount = other.count_;
                // The visitor receives both counts plus whether each is nonzero, and its result
                // replaces count_.
                this.count_ = visitor.e(count, otherCount, hasCount, otherCount != 0);
                ByteString byteString = this.data_;
                // Presence here is a reference comparison with ByteString.a, not an emptiness test
                // as in writeTo.
                boolean hasData = byteString != ByteString.a;
                ByteString otherData = other.data_;
                this.data_ = visitor.h(hasData, byteString, otherData != ByteString.a, otherData);
                return this;
            case 2:
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Tag 0 ends the input; any other tag combines field number and wire type
                        // as (field << 3) | type.
                        int tag = input.j();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            // Tag 8 is (1 << 3) | 0, field 1 as a varint; a repeated occurrence
                            // overwrites the earlier value.
                            this.count_ = input.g();
                        } else if (tag == 26) {
                            // Tag 26 is (3 << 3) | 2, field 3 as a length-delimited value.
                            this.data_ = input.d();
                        } else if (!input.l(tag)) {
                            // An unrecognized tag is handed to input.l; when that returns false,
                            // parsing stops and the fields read so far remain.
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // e.a receives this partly filled message before the exception leaves
                        // wrapped in an unchecked RuntimeException.
                        e.a(this);
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        // Other I/O failures become an InvalidProtocolBufferException carrying the
                        // same message and are then handled like the case above.
                        InvalidProtocolBufferException ex = new InvalidProtocolBufferException(e.getMessage());
                        ex.a(this);
                        throw new RuntimeException(ex);
                    }
                }
                break;
            case 3:
                return null;
            case 4:
                return new BytesMessage();
            case 5:
                return new BytesMessageBuilder();
            case 6:
                break;
            case 7:
                // Double-checked locking: the outer check avoids the lock once a parser exists,
                // and the inner check under the class lock ensures only one is created.
                if (parser == null) {
                    synchronized (BytesMessage.class) {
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

    public static final class BytesMessageBuilder extends GeneratedMessageLite.Builder<BytesMessage, BytesMessageBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
        public BytesMessageBuilder() {
            // Every builder starts from the shared default instance.
            super(BytesMessage.defaultInstance);
        }
    }
}
