/*
 * Protocol buffer lite message with four optional singular message fields and one repeated one.
 * Fields 1 to 3 hold b_2 messages in e, f and g, field 4 an f_2 in h, and field 5 a list of l in
 * i_3. Bits 1, 2, 4 and 8 of d record which singular fields are present. Parsing starts at the
 * static a(InputStream), which hands the stream to GeneratedMessageLite.parseFrom, and that drives
 * dynamicMethod's MERGE_FROM_STREAM on a fresh instance. writeTo and getSerializedSize test the
 * same presence bits, so the size counts what is written.
 */
package com.google.firebase.remoteconfig.r;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class j extends GeneratedMessageLite<j, j.a_2>
        implements com.google.firebase.remoteconfig.r.k {

    /**
     * Empty shared instance, made immutable in the static block; the parser, builders and default
     * lookups all start from it.
     */
    private static final j DEFAULT_INSTANCE;
    /**
     * Created on the first GET_PARSER; volatile, so the double-checked locking there hands other
     * threads a fully built parser.
     */
    private static volatile Parser<j> PARSER;
    /**
     * Field 1, present when bit 1 of d is set.
     */
    private com.google.firebase.remoteconfig.r.b_2 e;
    /**
     * Field 5; starts as the shared empty list and is swapped for a mutable copy before the first
     * element is added.
     */
    private Internal.ProtobufList<l> i_3 = GeneratedMessageLite.emptyProtobufList();
    /**
     * Field 4, present when bit 8 of d is set.
     */
    private com.google.firebase.remoteconfig.r.f_2 h;
    /**
     * Field 3, bit 4 of d.
     */
    private com.google.firebase.remoteconfig.r.b_2 g;

    /**
     * Presence bits for fields 1 to 4: 1, 2, 4 and 8; field 5 has none.
     */
    private int d;
    /**
     * Field 2, bit 2 of d.
     */
    private com.google.firebase.remoteconfig.r.b_2 f;

    static {
        j defaultInstance = new j();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    private j() {
    }

    /**
     * Parses the whole stream into a new message through GeneratedMessageLite.parseFrom, starting
     * from DEFAULT_INSTANCE.
     */
    public static j a(InputStream stream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
    }

    /**
     * Returns field 1, or b_2.m() when e is null, so callers never get null.
     */
    public com.google.firebase.remoteconfig.r.b_2 j() {
        return e == null ? com.google.firebase.remoteconfig.r.b_2.m() : e;
    }

    /**
     * Field 2, with the same substitution when f is null.
     */
    public com.google.firebase.remoteconfig.r.b_2 h() {
        return f == null ? com.google.firebase.remoteconfig.r.b_2.m() : f;
    }

    /**
     * Field 3, likewise for a null g.
     */
    public com.google.firebase.remoteconfig.r.b_2 i() {
        return g == null ? com.google.firebase.remoteconfig.r.b_2.m() : g;
    }

    /**
     * MessageLite declares writeTo and getSerializedSize abstract and GeneratedMessageLite 3.0.1
     * leaves them so. Fields go out in tag order, each only when its bit in d is set; the unknown
     * fields kept by parseUnknownField follow.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if ((this.d & 1) == 1) {
            output.writeMessage(1, this.e);
        }
        if ((this.d & 2) == 2) {
            output.writeMessage(2, this.f);
        }
        if ((this.d & 4) == 4) {
            output.writeMessage(3, this.g);
        }
        if ((this.d & 8) == 8) {
            output.writeMessage(4, this.h);
        }
        // Field 5 has no presence bit: each element is written with tag 5 in list order, and an
        // empty list writes nothing.
        for (int n = 0; n < this.i_3.size(); n++) {
            output.writeMessage(5, this.i_3.get(n));
        }
        unknownFields.writeTo(output);
    }

    /**
     * Counts the same fields writeTo writes. The result is kept in memoizedSerializedSize, which
     * starts at -1.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.d & 1) == 1) {
            size += CodedOutputStream.computeMessageSize(1, this.e);
        }
        if ((this.d & 2) == 2) {
            size += CodedOutputStream.computeMessageSize(2, this.f);
        }
        if ((this.d & 4) == 4) {
            size += CodedOutputStream.computeMessageSize(3, this.g);
        }
        if ((this.d & 8) == 8) {
            size += CodedOutputStream.computeMessageSize(4, this.h);
        }
        for (int n = 0; n < this.i_3.size(); n++) {
            size += CodedOutputStream.computeMessageSize(5, this.i_3.get(n));
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Single entry point GeneratedMessageLite calls to create, freeze, merge, parse and look up
     * this message; an action with no case here ends in UnsupportedOperationException.
     */
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke,
            Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE: {
                return new j();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Only the repeated list is frozen here; the singular fields are reassigned, never
                // changed in place, by this class's parse and merge.
                this.i_3.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new a_2();
            }
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                j other = (j) arg1;
                // The visitor sees both sides of each field and returns the value to keep; the
                // list goes through visitList.
                this.e = visitor.visitMessage(this.e, other.e);
                this.f = visitor.visitMessage(this.f, other.f);
                this.g = visitor.visitMessage(this.g, other.g);
                this.h = visitor.visitMessage(this.h, other.h);
                this.i_3 = visitor.visitList(this.i_3, other.i_3);
                // Presence bits are OR-ed in only for the MergeFromVisitor.INSTANCE visitor. Any
                // other visitor leaves d untouched.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.d |= other.d;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                // Loops until tag 0, the end of input, or until parseUnknownField says to stop.
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0: {
                                done = true;
                                break;
                            }
                            // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). If field 1 was
                            // already present, the newly read message is merged over a builder of
                            // the old one, so repeated occurrences combine instead of replacing.
                            case 10: {
                                GeneratedMessageLite.Builder subBuilder = null;
                                if ((this.d & 1) == 1) {
                                    subBuilder = (com.google.firebase.remoteconfig.r.b_2.a_2) this.e.toBuilder();
                                }
                                this.e = input.readMessage(com.google.firebase.remoteconfig.r.b_2.n(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.e);
                                    this.e = (com.google.firebase.remoteconfig.r.b_2) subBuilder.buildPartial();
                                }
                                this.d |= 1;
                                break;
                            }
                            // Tag 18 = 2 << 3 | 2: field 2 into f, with the same merge of repeated
                            // occurrences.
                            case 18: {
                                GeneratedMessageLite.Builder subBuilder = null;
                                if ((this.d & 2) == 2) {
                                    subBuilder = (com.google.firebase.remoteconfig.r.b_2.a_2) this.f.toBuilder();
                                }
                                this.f = input.readMessage(com.google.firebase.remoteconfig.r.b_2.n(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.f);
                                    this.f = (com.google.firebase.remoteconfig.r.b_2) subBuilder.buildPartial();
                                }
                                this.d |= 2;
                                break;
                            }
                            // Tag 26 = 3 << 3 | 2: field 3 into g.
                            case 26: {
                                GeneratedMessageLite.Builder subBuilder = null;
                                if ((this.d & 4) == 4) {
                                    subBuilder = (com.google.firebase.remoteconfig.r.b_2.a_2) this.g.toBuilder();
                                }
                                this.g = input.readMessage(com.google.firebase.remoteconfig.r.b_2.n(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.g);
                                    this.g = (com.google.firebase.remoteconfig.r.b_2) subBuilder.buildPartial();
                                }
                                this.d |= 4;
                                break;
                            }
                            // Tag 34 = 4 << 3 | 2: field 4 into h, read with the parser from
                            // f_2.l() and merged the same way.
                            case 34: {
                                GeneratedMessageLite.Builder subBuilder = null;
                                if ((this.d & 8) == 8) {
                                    subBuilder = (com.google.firebase.remoteconfig.r.f_2.a_2) this.h.toBuilder();
                                }
                                this.h = input.readMessage(com.google.firebase.remoteconfig.r.f_2.l(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.h);
                                    this.h = (com.google.firebase.remoteconfig.r.f_2) subBuilder.buildPartial();
                                }
                                this.d |= 8;
                                break;
                            }
                            // Tag 42 = 5 << 3 | 2; every occurrence appends one element, read with
                            // l.l().
                            case 42: {
                                // Before adding, the list is swapped for mutableCopy(i_3) whenever
                                // isModifiable() is false.
                                if (!(this.i_3.isModifiable())) {
                                    this.i_3 = GeneratedMessageLite.mutableCopy(this.i_3);
                                }
                                this.i_3.add(input.readMessage(l.l(),
                                        extensionRegistry));
                                break;
                            }
                            // Any other tag goes to parseUnknownField(tag, input). A false result
                            // ends the loop, just as tag 0 does.
                            default: {
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Both kinds of failure leave as a RuntimeException. An IOException is
                        // first turned into an InvalidProtocolBufferException that keeps its
                        // message.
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
            // MERGE_FROM_STREAM has no return of its own; after the loop, control falls into this
            // case, and the parsed values stay in this instance.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked: the unlocked test skips the monitor once the parser is set, and
                // the locked test stops two threads from each creating one.
                if (PARSER == null) {
                    synchronized (j.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<j>(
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
     * Builder returned by NEW_BUILDER; its private constructor seeds it from DEFAULT_INSTANCE.
     */
    public static final class a_2
            extends GeneratedMessageLite.Builder<j, a_2>
            implements com.google.firebase.remoteconfig.r.k {
        private a_2() {
            super(j.DEFAULT_INSTANCE);
        }

    }
}
