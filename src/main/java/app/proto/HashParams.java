/*
 * Holds two int values and a hash type number as fields 1, 2 and 3 of a protobuf lite message,
 * with writing, size computation, merging and parsing. The two ints count as absent when zero, and
 * the hash type when it equals the number HashType.UNKNOWN_HASH.b() returns. writeTo and
 * getSerializedSize share these conditions, so the computed size matches the bytes written. The
 * size is cached in c after the first computation, and dynamicMethod dispatches merge, parse,
 * creation and the lazily built shared parser.
 */
package app.proto;

import com.google.crypto.tink.proto.HashType;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class HashParams extends GeneratedMessageLite<HashParams, HashParams.HashParamsBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
    /**
     * Shared empty instance; builders start from it and the parser is built around it.
     */
    public static final HashParams defaultInstance = new HashParams();
    /**
     * Set once in the parser branch under double-checked locking; volatile makes the finished
     * object visible to other threads.
     */
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser parser;
    public int firstVal_;
    /**
     * Kept as a raw int rather than a HashType value, so parsing stores whatever number is read
     * without checking it against the enum.
     */
    public int hashType_;
    public int secondVal_;

    static {
        // The shared default instance is made immutable.
        defaultInstance.o();
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        int firstVal = this.firstVal_;
        // Fields 1 and 2 follow the same rule: a value of 0 writes nothing.
        if (firstVal != 0) {
            output.o(1, firstVal);
        }
        int secondVal = this.secondVal_;
        if (secondVal != 0) {
            output.o(2, secondVal);
        }
        // The hash type's omission test compares with UNKNOWN_HASH's number rather than with 0.
        if (this.hashType_ != HashType.UNKNOWN_HASH.b()) {
            output.l(3, this.hashType_);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = this.c;
        // A cached value other than -1 is returned as is; otherwise the sum below is computed and
        // stored.
        if (size != -1) {
            return size;
        }
        int computeInt32Size = 0;
        int firstVal = this.firstVal_;
        // For example, with both ints 0 and hash type equal to UNKNOWN_HASH's number, no branch
        // adds anything and the stored size is 0.
        if (firstVal != 0) {
            computeInt32Size = 0 + CodedOutputStream.h(1, firstVal);
        }
        int secondVal = this.secondVal_;
        if (secondVal != 0) {
            computeInt32Size += CodedOutputStream.h(2, secondVal);
        }
        // Must use the same condition as writeTo; otherwise the cached size and the written bytes
        // disagree.
        if (this.hashType_ != HashType.UNKNOWN_HASH.b()) {
            computeInt32Size += CodedOutputStream.d(3, this.hashType_);
        }
        // Stored in c so later calls skip the recount.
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
                HashParams other = (HashParams) arg1;
                int firstVal = this.firstVal_;
                boolean hasFirstVal = firstVal != 0;
                int otherFirstVal = other.firstVal_;
                // Each int field is merged by passing both values and whether each is nonzero to
                // the visitor.
                this.firstVal_ = visitor.e(firstVal, otherFirstVal, hasFirstVal, otherFirstVal != 0);
                int secondVal = this.secondVal_;
                boolean hasSecondVal = secondVal != 0;
                int otherSecondVal = other.secondVal_;
                this.secondVal_ = visitor.e(secondVal, otherSecondVal, hasSecondVal, otherSecondVal != 0);
                int hashType = this.hashType_;
                // Presence of the hash type is judged here by comparison with 0, a different test
                // from the one writeTo uses.
                boolean hasHashType = hashType != 0;
                int otherHashType = other.hashType_;
                this.hashType_ = visitor.e(hashType, otherHashType, hasHashType, otherHashType != 0);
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
                            this.firstVal_ = input.g();
                        } else if (tag == 16) {
                            // Tag 16 is (2 << 3) | 0, field 2 as a varint.
                            this.secondVal_ = input.g();
                        } else if (tag == 24) {
                            // Tag 24 is (3 << 3) | 0, field 3; the number is stored without range
                            // checks.
                            this.hashType_ = input.g();
                        } else if (!input.l(tag)) {
                            // An unrecognized tag goes to input.l; a false result stops the loop
                            // with the fields read so far kept.
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // e.a receives this partly filled message, and the exception leaves
                        // wrapped in an unchecked RuntimeException.
                        e.a(this);
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        // Any other IOException is converted to InvalidProtocolBufferException
                        // with the same message and handled the same way.
                        InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e.getMessage());
                        invalidProtocolBufferException.a(this);
                        throw new RuntimeException(invalidProtocolBufferException);
                    }
                }
                break;
            case 3:
                return null;
            case 4:
                return new HashParams();
            case 5:
                return new HashParamsBuilder();
            case 6:
                break;
            case 7:
                // The outer check avoids locking once the parser exists; the inner check under the
                // class lock prevents a second one being built.
                if (parser == null) {
                    synchronized (HashParams.class) {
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

    public static final class HashParamsBuilder extends GeneratedMessageLite.Builder<HashParams, HashParamsBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
        public HashParamsBuilder() {
            // Builders start from the shared default instance.
            super(HashParams.defaultInstance);
        }
    }
}
