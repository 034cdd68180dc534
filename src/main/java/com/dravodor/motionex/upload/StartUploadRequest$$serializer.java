/*
 * Converts StartUploadRequest to and from a two-element structure: partCount is element 0, an int,
 * and partSizeBytes is element 1, a long. The static block builds the single INSTANCE and its
 * descriptor once. Deserialize reads elements in whatever order the decoder reports them and
 * records each one seen in a bit mask. It then passes that mask to StartUploadRequest's mask
 * constructor, which rejects input lacking either field. Serialize always writes both fields.
 */
package com.dravodor.motionex.upload;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class StartUploadRequest$$serializer
    implements GeneratedSerializer {
  public static final StartUploadRequest$$serializer INSTANCE;
  public static final PluginGeneratedSerialDescriptor descriptor;

  static {
    StartUploadRequest$$serializer serializer =
        new StartUploadRequest$$serializer();
    INSTANCE = serializer;
    PluginGeneratedSerialDescriptor desc =
        new PluginGeneratedSerialDescriptor(
            "com.dravodor.motionex.upload.StartUploadRequest",
            serializer, 2);
    // The false flags mark both elements as not optional, so neither may be omitted from input.
    desc.addElement("partCount", false);
    desc.addElement("partSizeBytes", false);
    descriptor = desc;
  }

  @Override
  public final KSerializer[] childSerializers() {
    // The order must match the descriptor indices: the int serializer for element 0, then the long
    // serializer for element 1.
    return new KSerializer[]{
        IntSerializer.INSTANCE,
        LongSerializer.INSTANCE
    };
  }

  @Override
  public final Object deserialize(Decoder decoder) {
    PluginGeneratedSerialDescriptor descriptor =
        StartUploadRequest$$serializer.descriptor;
    CompositeDecoder composite =
        decoder.beginStructure(descriptor);
    // These defaults survive only if the field never appears, and in that case the mask check
    // throws.
    long partSizeBytes = 0L;
    int reading = 1;
    int flags = 0;
    int partCount = 0;
    while (reading != 0) {
      int decodeElementIndex =
          composite.decodeElementIndex(descriptor);
      // -1 is the decoder's signal that no elements remain, which ends the loop.
      if (decodeElementIndex != -1) {
        if (decodeElementIndex != 0) {
          if (decodeElementIndex == 1) {
            partSizeBytes =
                composite.decodeLongElement(descriptor, 1);
            // Bit 2 records that partSizeBytes was read, and bit 1 below records partCount.
            flags |= 2;
          } else {
            // Any index other than 0 or 1 is rejected.
            throw new UnknownFieldException(
                decodeElementIndex);
          }
        } else {
          partCount =
              composite.decodeIntElement(descriptor, 0);
          flags |= 1;
        }
      } else {
        reading = 0;
      }
    }
    composite.endStructure(descriptor);
    // For example, input carrying only partCount leaves flags at 1, so the constructor throws for
    // partSizeBytes.
    return new StartUploadRequest(
        flags, partCount, partSizeBytes);
  }

  @Override
  public final SerialDescriptor getDescriptor() {
    return descriptor;
  }

  @Override
  public final void serialize(
      Encoder encoder,
      Object value) {
    StartUploadRequest request =
        (StartUploadRequest) value;
    // Throws NullPointerException if the value is null, before anything is written.
    request.getClass();
    PluginGeneratedSerialDescriptor descriptor =
        StartUploadRequest$$serializer.descriptor;
    CompositeEncoder composite =
        encoder.beginStructure(descriptor);
    composite.encodeIntElement(
        descriptor, 0, request.partCount);
    composite.encodeLongElement(
        descriptor, 1, request.partSizeBytes);
    composite.endStructure(descriptor);
  }
}
