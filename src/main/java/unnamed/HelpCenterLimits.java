/*
 * Holds the attachment and upload limits decoded by kotlinx.serialization, together with the list
 * of allowed MIME types. The constructor takes a presence bitmask from the decoder and refuses to
 * build the object unless every field was seen. equals, hashCode and toString cover all seven
 * values. The static block prepares the per-field child serializer table, and only the string list
 * gets an actual serializer in it.
 */
package unnamed;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.StringSerializer;

public final class HelpCenterLimits {
	public final long maxFileBytes;
	public final long maxAttachmentsPerMessage;
	public final long maxAttachmentsPerTicket;
	public final long maxVideosPerTicket;
	public final long maxPendingAttachments;
	public final long multipartPartSizeBytes;
	public final List allowedMimeTypes;

	/**
	 * seen carries one bit per decoded field, and the low seven bits must all be set. If one bit
	 * is clear, for example seen is 63, then 63 & 0x7F is 63, not 127. The missing-field exception
	 * is then raised with the descriptor, which lets it report the absent field names.
	 */
	public HelpCenterLimits(int seen, long maxFileBytes, long maxAttachmentsPerMessage, long maxAttachmentsPerTicket, long maxVideosPerTicket, long maxPendingAttachments, long multipartPartSizeBytes, List allowedMimeTypes) {
		// all seven fields must have been present
		if (127 != (seen & 0x7F)) {
			kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 127, HelpCenterLimitsSerializer.INSTANCE.getDescriptor());
			throw null;
		}
		this.maxFileBytes = maxFileBytes;
		this.maxAttachmentsPerMessage = maxAttachmentsPerMessage;
		this.maxAttachmentsPerTicket = maxAttachmentsPerTicket;
		this.maxVideosPerTicket = maxVideosPerTicket;
		this.maxPendingAttachments = maxPendingAttachments;
		this.multipartPartSizeBytes = multipartPartSizeBytes;
		this.allowedMimeTypes = allowedMimeTypes;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof HelpCenterLimits)) return false;
		HelpCenterLimits other = (HelpCenterLimits) o;
		if (this.maxFileBytes != other.maxFileBytes) return false;
		if (this.maxAttachmentsPerMessage != other.maxAttachmentsPerMessage) return false;
		if (this.maxAttachmentsPerTicket != other.maxAttachmentsPerTicket) return false;
		if (this.maxVideosPerTicket != other.maxVideosPerTicket) return false;
		if (this.maxPendingAttachments != other.maxPendingAttachments) return false;
		if (this.multipartPartSizeBytes != other.multipartPartSizeBytes) return false;
		// Only the list goes through a helper for comparison; the six longs are compared as
		// primitives.
		if (!FlowBuilder.areEqual(this.allowedMimeTypes, other.allowedMimeTypes)) return false;
		return true;
	}

	@Override
	public final int hashCode() {
		// The running hash starts from maxFileBytes times 31, and the helper folds in five more
		// longs with factor 31. The list's hash is added last, with no further multiply.
		int result = Long.hashCode(this.maxFileBytes) * 31;
		result = StringBuilderHelper.combineHash(result, 31, this.maxAttachmentsPerMessage);
		result = StringBuilderHelper.combineHash(result, 31, this.maxAttachmentsPerTicket);
		result = StringBuilderHelper.combineHash(result, 31, this.maxVideosPerTicket);
		result = StringBuilderHelper.combineHash(result, 31, this.maxPendingAttachments);
		result = StringBuilderHelper.combineHash(result, 31, this.multipartPartSizeBytes);
		return this.allowedMimeTypes.hashCode() + result;
	}

	@Override
	public final String toString() {
		// The printed prefix reads HelpCenterLimitsDto rather than the class name.
		StringBuilder sb = StringBuilderFactory.newBuilder(this.maxFileBytes, "HelpCenterLimitsDto(maxFileBytes=", ", maxAttachmentsPerMessage=");
		sb.append(this.maxAttachmentsPerMessage);
		sb.append(", maxAttachmentsPerTicket=");
		sb.append(this.maxAttachmentsPerTicket);
		sb.append(", maxVideosPerTicket=");
		sb.append(this.maxVideosPerTicket);
		sb.append(", maxPendingAttachments=");
		sb.append(this.maxPendingAttachments);
		sb.append(", multipartPartSizeBytes=");
		sb.append(this.multipartPartSizeBytes);
		sb.append(", allowedMimeTypes=");
		sb.append(this.allowedMimeTypes);
		sb.append(")");
		return sb.toString();
	}

	static {
		Companion = new HelpCenterLimitsCompanion();
		// Only the list field needs a child serializer, a list-of-strings serializer built on
		// first use.
		Function0 initializer = () -> new ArrayListSerializer(StringSerializer.INSTANCE);
		Lazy maxFileBytesSerializer = null;
		Lazy maxAttachmentsPerMessageSerializer = null;
		Lazy maxAttachmentsPerTicketSerializer = null;
		Lazy maxVideosPerTicketSerializer = null;
		Lazy maxPendingAttachmentsSerializer = null;
		Lazy multipartPartSizeBytesSerializer = null;
		// PUBLICATION mode lets concurrent first callers each run the initializer, but only one
		// produced value is stored and returned to all of them.
		Lazy allowedMimeTypesSerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, initializer);
		// Entries follow field order: six null slots for the longs, then the list serializer at
		// index 6. Keep them aligned with the fields if the fields change.
		childSerializers = new Lazy[]{maxFileBytesSerializer, maxAttachmentsPerMessageSerializer, maxAttachmentsPerTicketSerializer, maxVideosPerTicketSerializer, maxPendingAttachmentsSerializer, multipartPartSizeBytesSerializer, allowedMimeTypesSerializer};
	}

	public static final Lazy[] childSerializers;
	public static final HelpCenterLimitsCompanion Companion;
}
