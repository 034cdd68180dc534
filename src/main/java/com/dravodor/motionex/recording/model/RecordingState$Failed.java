package com.dravodor.motionex.recording.model;

/**
 * Failure state with a reason and a flag for a permission block. Equality and hashing use both
 * fields, so two failures match only when both the reason text and the flag match.
 */
public final class RecordingState$Failed implements RecordingState {
	public final String reason;
	public final boolean permissionBlocked;

	public RecordingState$Failed(String reason, boolean permissionBlocked) {
		this.reason = reason;
		this.permissionBlocked = permissionBlocked;
	}

	@Override
	@SuppressWarnings("EqualsReplaceableByObjectsCall")
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof RecordingState$Failed)) return false;
		RecordingState$Failed that = (RecordingState$Failed) o;
		return this.reason.equals(that.reason) &&
		this.permissionBlocked == that.permissionBlocked;
	}

	@Override
	public int hashCode() {
		int result = reason.hashCode();
		result = 31 * result + Boolean.hashCode(permissionBlocked);
		return result;
	}

	@Override
	public String toString() {
		return "Failed(reason=" + reason + ", permissionBlocked=" + permissionBlocked + ")";
	}
}
