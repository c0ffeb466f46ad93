/*
 * Protocol buffer lite message with three optional scalar fields: an int32 in e as field 1, a
 * fixed64 in f as field 2 and a string in g as field 3. Bits 1, 2 and 4 of d mark which are
 * present. writeTo, getSerializedSize and the presence checks j(), h() and i() all read these
 * bits, and VISIT passes those checks to the visitor. Elements of j's repeated field 5 are parsed
 * with the parser that l() returns.
 */
package com.google.firebase.remoteconfig.r;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class l extends GeneratedMessageLite<l, l.a_2>
        implements m {

    /**
     * Shared immutable empty instance behind the parser, builders and default lookups.
     */
    private static final l DEFAULT_INSTANCE;

    /**
     * Built lazily in GET_PARSER under double-checked locking.
     */
    private static volatile Parser<l> PARSER;
    /**
     * Presence bits: 1 for e, 2 for f, 4 for g.
     */
    private int d;
    /**
     * Field 2, a fixed64.
     */
    private long f;
    /**
     * Field 3, bit 4 of d.
     */
    private String g = "";
    /**
     * Field 1, an int32.
     */
    private int e;

    static {
        l defaultInstance = new l();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    private l() {
    }

    /**
     * Parser taken from the shared default instance. j uses it to read each element of its list.
     */
    public static Parser<l> l() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * MessageLite declares writeTo and getSerializedSize abstract and GeneratedMessageLite 3.0.1
     * leaves them so. Each field goes out only when its bit in d is set, then the unknown fields
     * kept by parseUnknownField.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if ((this.d & 1) == 1) {
            output.writeInt32(1, this.e);
        }
        if ((this.d & 2) == 2) {
            output.writeFixed64(2, this.f);
        }
        if ((this.d & 4) == 4) {
            output.writeString(3, this.g);
        }
        unknownFields.writeTo(output);
    }

    /**
     * Counts the same fields writeTo writes, memoized in memoizedSerializedSize (-1 until known).
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.d & 1) == 1) {
            // An int32 is a varint: e = 300 costs one tag byte plus two value bytes, 3 in all,
            // while any negative value takes ten value bytes.
            size += CodedOutputStream.computeInt32Size(1, this.e);
        }
        if ((this.d & 2) == 2) {
            // Fixed width: one byte for tag 17 plus eight value bytes, 9 whatever f holds.
            size += CodedOutputStream.computeFixed64Size(2, this.f);
        }
        if ((this.d & 4) == 4) {
            size += CodedOutputStream.computeStringSize(3, this.g);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke,
            Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE: {
                return new l();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            // No repeated fields, so there is nothing to freeze.
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new a_2();
            }
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                l other = (l) arg1;
                // Each visit passes both presence flags along with the values, so the visitor can
                // tell a field set to 0 from an unset one.
                this.e = visitor.visitInt(j(), this.e,
                        other.j(), other.e);
                this.f = visitor.visitLong(h(), this.f,
                        other.h(), other.f);
                this.g = visitor.visitString(i(), this.g,
                        other.i(), other.g);
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.d |= other.d;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                // Ends on tag 0 or when parseUnknownField returns false.
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0: {
                                done = true;
                                break;
                            }
                            // Tag 8 = 1 << 3 | 0, a varint for field 1.
                            case 8: {
                                this.d |= 1;
                                this.e = input.readInt32();
                                break;
                            }
                            // Tag 17 = 2 << 3 | 1, eight bytes for field 2.
                            case 17: {
                                this.d |= 2;
                                this.f = input.readFixed64();
                                break;
                            }
                            // Tag 26 = 3 << 3 | 2, length-delimited field 3; the bit is set only
                            // after readString returns, so a failed read leaves field 3 unset.
                            case 26: {
                                String s = input.readString();
                                this.d |= 4;
                                this.g = s;
                                break;
                            }
                            default: {
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.setUnfinishedMessage(this);
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        InvalidProtocolBufferException exception =
                                new InvalidProtocolBufferException(e.getMessage());
                        exception.setUnfinishedMessage(this);
                        throw new RuntimeException(exception);
                    }
                }
            }
            // Reached by fall-through after parsing, so MERGE_FROM_STREAM returns DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                if (PARSER == null) {
                    synchronized (l.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<l>(
                                    DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }

    /**
     * True when field 2 (f) was set.
     */
    public boolean h() {
        return (this.d & 2) == 2;
    }

    /**
     * True when field 3 (g) was set.
     */
    public boolean i() {
        return (this.d & 4) == 4;
    }

    /**
     * True when field 1 (e) was set.
     */
    public boolean j() {
        return (this.d & 1) == 1;
    }

    /**
     * Builder for NEW_BUILDER, seeded from DEFAULT_INSTANCE.
     */
    public static final class a_2
            extends GeneratedMessageLite.Builder<l, a_2>
            implements m {
        private a_2() {
            super(l.DEFAULT_INSTANCE);
        }

    }
}
