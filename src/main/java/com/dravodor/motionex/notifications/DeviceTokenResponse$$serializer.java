package com.dravodor.motionex.notifications;

import com.google.android.datatransport.runtime.TransportImpl$$ExternalSyntheticLambda0;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.json.internal.StreamingJsonEncoder;

/**
 * Serializer for DeviceTokenResponse with a single optional element "ok" at index 0.
 */
public final class DeviceTokenResponse$$serializer implements GeneratedSerializer {
    public static final DeviceTokenResponse$$serializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        DeviceTokenResponse$$serializer deviceTokenResponse$$serializer = new DeviceTokenResponse$$serializer();
        INSTANCE = deviceTokenResponse$$serializer;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.dravodor.motionex.notifications.DeviceTokenResponse", deviceTokenResponse$$serializer, 1);
        // Passing true marks "ok" optional, so input without it still decodes and the constructor
        // applies the default.
        pluginGeneratedSerialDescriptor.addElement("ok", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{BooleanSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(pluginGeneratedSerialDescriptor);
        // Bit 0 records whether "ok" arrived; the false start value is ignored unless that bit is
        // set.
        int seenFields = 0;
        boolean ok = false;
        boolean decoding = true;
        while (decoding) {
            int decodeElementIndex = beginStructure.decodeElementIndex(pluginGeneratedSerialDescriptor);
            // -1 is CompositeDecoder.DECODE_DONE, the end of the object.
            if (decodeElementIndex == -1) {
                decoding = false;
            } else {
                if (decodeElementIndex != 0) {
                    // Unknown element index
                    TransportImpl$$ExternalSyntheticLambda0.m(decodeElementIndex);
                    return null;
                }
                ok = beginStructure.decodeBooleanElement(pluginGeneratedSerialDescriptor, 0);
                // A repeated "ok" overwrites the earlier value, so the last occurrence wins.
                seenFields = 1;
            }
        }
        beginStructure.endStructure(pluginGeneratedSerialDescriptor);
        return new DeviceTokenResponse(seenFields, ok);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(StreamingJsonEncoder streamingJsonEncoder, Object obj) {
        DeviceTokenResponse deviceTokenResponse = (DeviceTokenResponse) obj;
        // A null obj throws NullPointerException here, and any other type fails the cast above.
        deviceTokenResponse.getClass();
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
        StreamingJsonEncoder beginStructure = streamingJsonEncoder.beginStructure(pluginGeneratedSerialDescriptor);
        boolean ok = deviceTokenResponse.ok;
        // ok is written only when it is false or the encoder asks for defaults; with defaults off,
        // ok=true produces no "ok" field, which decodes back to true.
        if (beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor) || !ok) {
            beginStructure.encodeBooleanElement(pluginGeneratedSerialDescriptor, 0, ok);
        }
        beginStructure.endStructure(pluginGeneratedSerialDescriptor);
    }
}
