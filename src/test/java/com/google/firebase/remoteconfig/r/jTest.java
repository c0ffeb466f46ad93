/*
 * Builds protocol buffer messages by hand with CodedOutputStream and checks what j.a reads from
 * them. bytes runs a set of field writes into a byte array, and entry encodes one field-5 record
 * of a number, a fixed 64-bit stamp and a string. The first test puts nested messages in fields 1
 * to 3, a nested field 4 and two field-5 entries. It expects parsed.j(), h() and i() to give back
 * fields 1 to 3, and toByteArray() to reproduce the whole input. The second test expects absent
 * fields to give the same object as b_2.m(), and a cut-off stream to throw IOException.
 */
package com.google.firebase.remoteconfig.r;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.google.protobuf.CodedOutputStream;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class jTest {

    interface Fields {
        void write(CodedOutputStream out) throws IOException;
    }

    static byte[] bytes(Fields fields) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        fields.write(out);
        // CodedOutputStream buffers its output, so without flush the array could be missing its
        // last bytes.
        out.flush();
        return bytes.toByteArray();
    }

    static byte[] entry(int number, long stamp, String key) throws IOException {
        return bytes(out -> {
            out.writeInt32(1, number);
            // Fixed64 always takes 8 bytes, whatever the value.
            out.writeFixed64(2, stamp);
            out.writeString(3, key);
        });
    }

    @Test
    public void parsesHoldersMetadataAndEntries() throws IOException {
        byte[] first = bytes(out -> out.writeString(1, "fetched"));
        byte[] second = bytes(out -> out.writeInt64(2, 42));
        byte[] third = bytes(out -> out.writeBool(3, true));
        byte[] message = bytes(out -> {
            out.writeByteArray(1, first);
            out.writeByteArray(2, second);
            out.writeByteArray(3, third);
            out.writeByteArray(4, bytes(meta -> meta.writeInt32(1, 7)));
            out.writeByteArray(5, entry(1, 100L, "a"));
            // Field 5 is written twice, and both entries must survive for the round trip below to
            // match.
            out.writeByteArray(5, entry(2, 200L, "b"));
        });

        j parsed = j.a(new ByteArrayInputStream(message));
        // Each present field must give its own object, not the one returned by b_2.m().
        assertNotSame(b_2.m(), parsed.j());
        assertNotSame(b_2.m(), parsed.h());
        assertNotSame(b_2.m(), parsed.i());
        assertArrayEquals(first, parsed.j().toByteArray());
        assertArrayEquals(second, parsed.h().toByteArray());
        assertArrayEquals(third, parsed.i().toByteArray());
        // Metadata and both entries are kept: the message writes back the bytes it read.
        assertArrayEquals(message, parsed.toByteArray());
    }

    @Test
    public void absentHolderIsDefaultAndTruncatedStreamThrows() throws IOException {
        byte[] message = bytes(out -> out.writeByteArray(1, bytes(inner -> inner.writeString(1, "x"))));
        j parsed = j.a(new ByteArrayInputStream(message));
        assertSame(b_2.m(), parsed.h());
        assertSame(b_2.m(), parsed.i());

        try {
            // The message is 5 bytes: a tag, a length of 3, then the inner tag, length and "x".
            // Keeping 3 bytes leaves a length of 3 with only 2 bytes behind it.
            j.a(new ByteArrayInputStream(Arrays.copyOf(message, message.length - 2)));
            fail("truncated message parsed");
        } catch (IOException expected) {
            // InvalidProtocolBufferException is an IOException.
        }
    }
}
