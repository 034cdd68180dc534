/*
 * Converts RecordingStatus to and from a bare string holding the constant's exact name, so the
 * wire form matches the Kotlin enum names.
 */
package com.dravodor.motionex.tasks.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Decodes [RecordingStatus] by name leniently; unknown values map to `.unknown`
 * rather than throwing.
 */
object RecordingStatusSerializer : KSerializer<RecordingStatus> {
    /**
     * Declaring a STRING primitive lets formats write the status as a plain string value, not an
     * object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("RecordingStatus", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: RecordingStatus) = encoder.encodeString(value.name)

    override fun deserialize(decoder: Decoder): RecordingStatus {
        val name = decoder.decodeString()
        // Matching is exact and case-sensitive, so a name that differs only in letter case also
        // becomes unknown.
        return RecordingStatus.values().firstOrNull { it.name == name } ?: RecordingStatus.unknown
    }
}
