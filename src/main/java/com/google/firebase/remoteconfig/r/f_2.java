/*
 * A protocol buffer lite message whose whole content is whatever it reads, kept as unknown fields.
 * Its one default instance is frozen at class load. dynamicMethod serves the runtime's requests
 * for new instances, builders, stream merging and a parser made once from that default instance.
 * writeTo and getSerializedSize emit only the kept unknown fields, and j reads the message through
 * l.
 */
package com.google.firebase.remoteconfig.r;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Message that j holds in its field 4 (h). It declares no fields: every tag goes to
 * parseUnknownField, so the bytes read are kept as unknown fields and toByteArray() gives them
 * back.
 */
public final class f_2 extends GeneratedMessageLite<f_2, f_2.a_2> {

    /**
     * Shared default instance, created once when the class loads. Parsing and new builders start
     * from it.
     */
    private static final f_2 DEFAULT_INSTANCE;
    /**
     * Created lazily under the class lock. Because it is volatile, the double-checked read in
     * GET_PARSER only sees a fully built object.
     */
    private static volatile Parser<f_2> PARSER;

    static {
        f_2 defaultInstance = new f_2();
        DEFAULT_INSTANCE = defaultInstance;
        // Frozen once it is published, so from then on the same object serves as the default, the
        // parser template and the builder template.
        defaultInstance.makeImmutable();
    }

    /**
     * No public constructor: the static block and NEW_MUTABLE_INSTANCE are the only places that
     * create one.
     */
    private f_2() {
    }

    /**
     * Parser taken from the shared default instance. j uses it to read this message.
     */
    public static Parser<f_2> l() {
        // Goes through getParserForType and GET_PARSER, so the parser exists after the first call.
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * MessageLite declares writeTo and getSerializedSize abstract and GeneratedMessageLite 3.0.1
     * leaves them so. With no fields, only the unknown fields are written.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        unknownFields.writeTo(output);
    }

    /**
     * Counts what writeTo writes, memoized in memoizedSerializedSize (-1 until known).
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // A size of 0 is valid for a message parsed from no bytes, so -1 is what marks the count
        // as missing.
        if (size != -1) {
            return size;
        }
        size = unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke,
            Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE: {
                return new f_2();
            }
            // The runtime treats a non-null return as initialized, and there are no required
            // fields to check.
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // There are no list fields. The runtime freezes unknownFields itself.
                return null;
            }
            case NEW_BUILDER: {
                // The builder constructor is private, so new builders come only through here.
                return new a_2();
            }
            case VISIT: {
                // Nothing to visit: GeneratedMessageLite.visit merges unknownFields itself after
                // this returns.
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                boolean done = false;
                while (!done) {
                    try {
                        // 0 comes back at the end of the bytes, or of a length limit set by the
                        // enclosing message, and ends the loop.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0: {
                                done = true;
                                break;
                            }
                            // Every other tag is kept as an unknown field. A false result ends
                            // the loop, just as tag 0 does.
                            default: {
                                // The tag and its value go into unknownFields. A false result
                                // means an end-group tag was read.
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Both kinds of failure leave as a RuntimeException, which the runtime's
                        // parsePartialFrom unwraps back into the InvalidProtocolBufferException.
                        e.setUnfinishedMessage(this);
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        // Any other I/O failure is rewrapped as InvalidProtocolBufferException
                        // with the same text, so callers deal with one type.
                        InvalidProtocolBufferException exception =
                                new InvalidProtocolBufferException(e.getMessage());
                        exception.setUnfinishedMessage(this);
                        throw new RuntimeException(exception);
                    }
                }
            }
            // Parsing falls through to here once the loop stops, so MERGE_FROM_STREAM returns the
            // default instance, not this.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Checked again under the lock, because another thread may have built the parser
                // between the unlocked read and taking the lock.
                if (PARSER == null) {
                    synchronized (f_2.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<f_2>(
                                    DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        // Any operation not handled above is rejected.
        throw new UnsupportedOperationException();
    }

    public static final class a_2
            extends GeneratedMessageLite.Builder<f_2, a_2> {
        private a_2() {
            // The default instance is the builder's template; the runtime gets the mutable
            // instance the builder edits from NEW_MUTABLE_INSTANCE.
            super(f_2.DEFAULT_INSTANCE);
        }

    }
}
