package com.dravodor.motionex.tasks.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Encodes [TaskStatus] by its name. Unrecognised strings decode to
 * [TaskStatus.unknown] instead of throwing, so a new server-side status does
 * not break decoding of the whole feed.
 */
object TaskStatusSerializer : KSerializer<TaskStatus> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("TaskStatus", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): TaskStatus {
        val raw = decoder.decodeString()
        // Matching is exact and case-sensitive, so a differently cased name also falls back to
        // unknown.
        return TaskStatus.values().firstOrNull { it.name == raw } ?: TaskStatus.unknown
    }

    override fun serialize(encoder: Encoder, value: TaskStatus) {
        // Re-encoding unknown writes "unknown", not the original string, which is lost on decode.
        encoder.encodeString(value.name)
    }
}
