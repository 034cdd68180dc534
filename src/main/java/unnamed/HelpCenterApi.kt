/*
 * Defines the help-center calls and the JSON shapes they send and receive. Request and response
 * classes use generated serializers. Ticket list items, messages and limits are read through
 * private wire classes with plain fields. Their serializers then build the public types, turning
 * status strings into small value wrappers and filling in the bitmask of fields that were seen.
 * The companion-style classes at the end return those serializers to callers.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.json.JsonObject

/**
 * The help-center API: tickets, their messages and attachments uploaded in parts. SupportTicketApi
 * talks to the server; StubSupportTicketApi keeps tickets in memory for the local fixture mode.
 */
interface HelpCenterApi {
    suspend fun createTicket(ticket: TicketDraft, title: String, subject: String, attachments: ArrayList<String>): TicketResponse
    suspend fun createAttachment(fileName: String, contentType: String, size: Long): AttachmentUploadSession
    suspend fun listTickets(filter: TicketFilter, cursor: String?, limit: Int?): ListResponse
    suspend fun closeTicket(id: String): TicketResponse
    suspend fun sendMessage(id: String, message: String, attachments: ArrayList<String>): TicketResponse
    suspend fun getTicket(id: String): TicketResponse
    suspend fun completeAttachment(id: String, uploaded: List<HelpCenterCompletedAttachmentPart>): AttachmentInfo
    suspend fun reopenTicket(id: String, body: String, attachments: ArrayList<String>): TicketResponse
    suspend fun getAttachmentUrl(id: String): AttachmentUrl
    suspend fun getSummary(): SummaryResponse
}

/** Which tickets a list call returns: "open", "closed" or "all". */
class TicketFilter(@JvmField val status: String)

/**
 * Every field defaults to null, so a draft can carry only the body, as NewTicketScreen sends it.
 */
@Serializable
data class TicketDraft(val product: String? = null, val problemType: String? = null, val body: String? = null)

/**
 * Carries the same four values that createTicket receives.
 */
@Serializable
data class CreateTicketRequest(val ticket: TicketDraft, val title: String, val subject: String, val attachments: List<String>)

@Serializable
data class SendMessageRequest(val message: String, val attachments: List<String>)

@Serializable
data class ReopenTicketRequest(val body: String, val attachments: List<String>)

@Serializable
data class CreateAttachmentRequest(val size: Long, val fileName: String, val contentType: String)

/**
 * Each part is written through CompletedPartSerializer, because the part type has no generated
 * serializer of its own.
 */
@Serializable
data class CompleteAttachmentRequest(val uploaded: List<@Serializable(with = CompletedPartSerializer::class) HelpCenterCompletedAttachmentPart>)

/** A ticket with its messages, as every ticket call answers. */
@Serializable
data class TicketResponse(
    val id: String,
    val ticketNo: String,
    val product: String,
    val problemType: String,
    val status: String,
    val statusBucket: String,
    val hasUnread: Boolean,
    val createdAt: String,
    val updatedAt: String,
    val resolvedAt: String? = null,
    val closedAt: String? = null,
    val title: String,
    val subject: String,
    val messages: List<@Serializable(with = HelpCenterMessageSerializer::class) HelpCenterMessage>,
)

/**
 * When a reply has no nextCursor, it becomes null by default instead of failing to decode.
 */
@Serializable
data class ListResponse(
    val items: List<@Serializable(with = TicketListItemSerializer::class) HelpCenterTicketListItem>,
    val nextCursor: String? = null,
)

/** One part of an attachment's upload session: PUT its bytes to [url] before [expiresAt]. */
data class HelpCenterAttachmentUploadPart(@JvmField val partNumber: Int, @JvmField val url: String, @JvmField val expiresAt: String) {
    /** The serializer's constructor: [seen] has one bit per decoded element, all three required. */
    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    constructor(seen: Int, partNumber: Int, url: String?, expiresAt: String?) : this(
        partNumber.also { if (seen and 7 != 7) throwMissingFieldException(seen, 7, HelpCenterAttachmentUploadPartSerializer.descriptor) },
        url!!, expiresAt!!,
    )
}

/** An attachment's upload session: its parts are PUT to their URLs, then the attachment is completed. */
@Serializable
data class AttachmentUploadSession(
    val id: String,
    val uploadId: String,
    val expiresAt: String,
    val chunkSize: Long,
    val partCount: Int,
    val parts: List<@Serializable(with = UploadPartSerializer::class) HelpCenterAttachmentUploadPart>,
)

/**
 * Message attachments are cast to this type in TicketScreen before they are read.
 */
@Serializable
data class AttachmentInfo(val id: String, val fileName: String, val mimeType: String, val sizeBytes: Long)

@Serializable
data class AttachmentUrl(val url: String, val expiresAt: String)

/**
 * limits is read through HelpCenterLimitsSerializer, so its JSON keys are the ones named in
 * HelpCenterLimitsWire.
 */
@Serializable
data class SummaryResponse(
    val openCount: Int,
    val unreadCount: Int,
    val totalCount: Int,
    @Serializable(with = HelpCenterLimitsSerializer::class) val limits: HelpCenterLimits,
)

/** A ticket's product, problem type, status or status bucket as the server names it. */
data class ProblemType(@JvmField val value: String)
data class TicketStatus(@JvmField val value: String)
data class StatusBucket(@JvmField val value: String)

/** Who wrote a help-center message. */
@Suppress("EnumEntryName")
enum class HelpCenterMessageType { user, agent }

/** Extra data of an event message (e.g. a status change), kept as the server sends it. */
data class EventData(@JvmField val json: JsonObject)

/**
 * Mirrors a list item with plain strings. Its generated serializer does the JSON work, and
 * TicketListItemSerializer maps it to and from the public type.
 */
@Serializable
private class TicketListItemWire(
    val id: String, val ticketNo: String, val product: String, val problemType: String, val status: String,
    val statusBucket: String, val hasUnread: Boolean, val createdAt: String, val updatedAt: String,
    val resolvedAt: String? = null, val closedAt: String? = null,
)

/**
 * Reuses the wire descriptor, so the JSON shape is exactly that of TicketListItemWire.
 */
object TicketListItemSerializer : KSerializer<HelpCenterTicketListItem> {
    override val descriptor = TicketListItemWire.serializer().descriptor

    override fun deserialize(decoder: Decoder): HelpCenterTicketListItem {
        val w = decoder.decodeSerializableValue(TicketListItemWire.serializer())
        // 511 sets the low nine bits, one for each field the wire class always has. 512 and 1024
        // are added only when resolvedAt or closedAt came in. For example, a resolved ticket that
        // is not closed gives 511 or 512 = 1023.
        val seen = 511 or (if (w.resolvedAt != null) 512 else 0) or (if (w.closedAt != null) 1024 else 0)
        // product stays a plain string, while problem type, status and bucket are wrapped in their
        // value classes.
        return HelpCenterTicketListItem(seen, w.id, w.ticketNo, w.product, ProblemType(w.problemType), TicketStatus(w.status),
            StatusBucket(w.statusBucket), w.hasUnread, w.createdAt, w.updatedAt, w.resolvedAt, w.closedAt)
    }

    /**
     * Unwraps each value class back to its string, so encoding a decoded item gives the same
     * fields again.
     */
    override fun serialize(encoder: Encoder, value: HelpCenterTicketListItem) = encoder.encodeSerializableValue(
        TicketListItemWire.serializer(),
        TicketListItemWire(value.id, value.ticketNo, value.product, value.problemType.value, value.status.value, value.statusBucket.value,
            value.hasUnread, value.createdAt, value.updatedAt, value.resolvedAt, value.closedAt),
    )
}

/**
 * Only the keys that have defaults may be missing from a message; the rest are required when
 * decoding.
 */
@Serializable
private class HelpCenterMessageWire(
    val id: String, val type: HelpCenterMessageType, val body: String, val locale: String,
    val englishBody: String? = null, val englishLocale: String? = null, val translationPending: Boolean? = null,
    val legacyHasTranslatedBody: Boolean, val authorDisplayName: String? = null, val eventType: String? = null,
    val eventData: JsonObject? = null, val attachments: List<AttachmentInfo>, val createdAt: String,
)

/**
 * Decodes through the wire class, then copies field by field into HelpCenterMessage in the same
 * order.
 */
object HelpCenterMessageSerializer : KSerializer<HelpCenterMessage> {
    override val descriptor = HelpCenterMessageWire.serializer().descriptor

    override fun deserialize(decoder: Decoder): HelpCenterMessage {
        val w = decoder.decodeSerializableValue(HelpCenterMessageWire.serializer())
        // eventData is wrapped in EventData only when present, so a missing object stays null.
        return HelpCenterMessage(w.id, w.type, w.body, w.locale, w.englishBody, w.englishLocale, w.translationPending,
            w.legacyHasTranslatedBody, w.authorDisplayName, w.eventType, w.eventData?.let(::EventData), w.attachments, w.createdAt)
    }

    /**
     * attachments is cast back to a list of AttachmentInfo so it fits the wire field.
     */
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: HelpCenterMessage) = encoder.encodeSerializableValue(
        HelpCenterMessageWire.serializer(),
        HelpCenterMessageWire(value.id, value.type, value.body, value.locale, value.englishBody, value.englishLocale, value.translationPending,
            value.legacyHasTranslatedBody, value.authorDisplayName, value.eventType, value.eventData?.json,
            value.attachments as List<AttachmentInfo>, value.createdAt),
    )
}

/**
 * All seven limit fields are required, so a reply missing any of them fails to decode.
 */
@Serializable
private class HelpCenterLimitsWire(
    val maxFileBytes: Long, val maxAttachmentsPerMessage: Long, val maxAttachmentsPerTicket: Long, val maxVideosPerTicket: Long,
    val maxPendingAttachments: Long, val multipartPartSizeBytes: Long, val allowedMimeTypes: List<String>,
)

/**
 * Maps the limits wire class to and from HelpCenterLimits, keeping the same seven fields.
 */
object HelpCenterLimitsSerializer : KSerializer<HelpCenterLimits> {
    override val descriptor = HelpCenterLimitsWire.serializer().descriptor

    override fun deserialize(decoder: Decoder): HelpCenterLimits {
        val w = decoder.decodeSerializableValue(HelpCenterLimitsWire.serializer())
        // 127 sets the low seven bits, one for each wire field, because all seven are always
        // present after decoding.
        return HelpCenterLimits(127, w.maxFileBytes, w.maxAttachmentsPerMessage, w.maxAttachmentsPerTicket, w.maxVideosPerTicket,
            w.maxPendingAttachments, w.multipartPartSizeBytes, w.allowedMimeTypes)
    }

    /**
     * allowedMimeTypes is cast to a list of strings so it fits the wire field.
     */
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: HelpCenterLimits) = encoder.encodeSerializableValue(
        HelpCenterLimitsWire.serializer(),
        HelpCenterLimitsWire(value.maxFileBytes, value.maxAttachmentsPerMessage, value.maxAttachmentsPerTicket, value.maxVideosPerTicket,
            value.maxPendingAttachments, value.multipartPartSizeBytes, value.allowedMimeTypes as List<String>),
    )
}

/** The part serializer typed for Kotlin use sites (CompletedAttachmentPartSerializer is raw). */
@Suppress("UNCHECKED_CAST")
object CompletedPartSerializer : KSerializer<HelpCenterCompletedAttachmentPart> by
    (CompletedAttachmentPartSerializer.INSTANCE as KSerializer<HelpCenterCompletedAttachmentPart>)

/**
 * Passes every call to HelpCenterAttachmentUploadPartSerializer.INSTANCE, cast to the typed
 * serializer that AttachmentUploadSession needs for its parts.
 */
@Suppress("UNCHECKED_CAST")
object UploadPartSerializer : KSerializer<HelpCenterAttachmentUploadPart> by
    (HelpCenterAttachmentUploadPartSerializer.INSTANCE as KSerializer<HelpCenterAttachmentUploadPart>)

/**
 * Each of these classes hands out the matching singleton serializer, so every caller shares one
 * instance.
 */
class TicketListItemCompanion {
    fun serializer(): KSerializer<HelpCenterTicketListItem> = TicketListItemSerializer
}

class HelpCenterMessageCompanion {
    fun serializer(): KSerializer<HelpCenterMessage> = HelpCenterMessageSerializer
}

class HelpCenterLimitsCompanion {
    fun serializer(): KSerializer<HelpCenterLimits> = HelpCenterLimitsSerializer
}

class HelpCenterCompletedAttachmentPartCompanion {
    fun serializer(): KSerializer<HelpCenterCompletedAttachmentPart> = CompletedPartSerializer
}
