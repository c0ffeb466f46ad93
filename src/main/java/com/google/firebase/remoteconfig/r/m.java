package com.google.firebase.remoteconfig.r;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by l and its builder l.a_2. It declares nothing of its own.
 */
public interface m extends MessageLiteOrBuilder {
}
