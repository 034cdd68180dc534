/*
 * Declares per-type operations on message objects: creating, merging from another message or from
 * a byte stream with an extension registry, freezing, checking initialization, sizing, writing and
 * comparing.
 */
package unnamed;

import java.io.IOException;

public interface MessageSchema {
  void mergeFrom(Object message, Object other);

  void makeImmutable(Object message);

  boolean isInitialized(Object message);

  MessageType newMessage();

  int getSerializedSize(MessageType message);

  void writeTo(Object message, RecordingStorage writer);

  int getSerializedSizeFor(MessageType message);

  boolean equalsMessage(MessageType first, MessageType second);

  void mergeFromStream(
      Object message, ByteInput input, RegistryHolder extensionRegistry) throws IOException;
}
