package com.google.firebase.remoteconfig.r;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by j and its builder j.a_2. It declares nothing of its own.
 */
public interface k extends MessageLiteOrBuilder {
}
