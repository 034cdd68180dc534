/*
 * Records one recording's upload: file identity, size, checksum, duration and times, multipart
 * progress, a pause flag and a success time. A job is built by the full constructor, by a short
 * constructor for a new job, by copy, which keeps fields chosen by a bit mask, or by a constructor
 * that takes a presence mask from deserialization. copy always carries the first seven properties
 * over from the given job, and only the later nine can change. equals and hashCode cover all
 * sixteen fields in declaration order.
 */
package unnamed;

import java.util.List;

public final class UploadJob {

    public final String recordingId;
    public final String taskId;
    public final String filePath;
    public final long sizeBytes;
    public final String checksumSha256;
    public final double durationSeconds;
    public final long createdAtEpochMs;
    /**
     * Defaults to createdAtEpochMs in the short constructor and when it is absent from
     * deserialized input.
     */
    public final long lastUpdatedAtEpochMs;
    public final String uploadId;
    public final String serverRecordingId;
    public final Integer totalParts;
    /**
     * Defaults to an empty list in the short and deserializing constructors; copy throws
     * NullPointerException if the resulting list is null.
     */
    public final List completedParts;
    public final List presignedParts;
    public final Integer partSizeBytes;
    /**
     * Defaults to false wherever it is not given.
     */
    public final boolean paused;
    public final Long succeededAtEpochMs;
    public static final UploadJobCompanion Companion = new UploadJobCompanion();
    // Lazily built serializers, one slot per property; only the two list properties need one
    public static final LazyValue[] childSerializers;

    static {
        // The lazy entries at indices 11 and 12 line up with completedParts and presignedParts,
        // the twelfth and thirteenth properties.
        IndexedInitializer completedPartsInitializer = new IndexedInitializer(22);
        LazyThreadMode mode = LazyThreadMode.PUBLICATION;
        childSerializers = new LazyValue[]{null, null, null, null, null, null, null, null, null, null, null,
                KotlinUtils.lazy(mode, completedPartsInitializer), KotlinUtils.lazy(mode, new IndexedInitializer(23)),
                null, null, null};
    }

    public UploadJob(String recordingId, String taskId, String filePath, long sizeBytes, String checksumSha256,
            double durationSeconds, long createdAtEpochMs, long lastUpdatedAtEpochMs, String uploadId,
            String serverRecordingId, Integer totalParts, List completedParts, List presignedParts,
            Integer partSizeBytes, boolean paused, Long succeededAtEpochMs) {
        // The four required strings fail fast with NullPointerException; every other reference
        // argument may be null here.
        recordingId.getClass();
        taskId.getClass();
        filePath.getClass();
        checksumSha256.getClass();
        this.recordingId = recordingId;
        this.taskId = taskId;
        this.filePath = filePath;
        this.sizeBytes = sizeBytes;
        this.checksumSha256 = checksumSha256;
        this.durationSeconds = durationSeconds;
        this.createdAtEpochMs = createdAtEpochMs;
        this.lastUpdatedAtEpochMs = lastUpdatedAtEpochMs;
        this.uploadId = uploadId;
        this.serverRecordingId = serverRecordingId;
        this.totalParts = totalParts;
        this.completedParts = completedParts;
        this.presignedParts = presignedParts;
        this.partSizeBytes = partSizeBytes;
        this.paused = paused;
        this.succeededAtEpochMs = succeededAtEpochMs;
    }

    public UploadJob(String recordingId, String taskId, String filePath, long sizeBytes, String checksumSha256,
            double durationSeconds, long createdAtEpochMs) {
        // A fresh job: the last update equals the creation time, there is no upload state yet, the
        // completed list is empty and the job is not paused.
        this(recordingId, taskId, filePath, sizeBytes, checksumSha256, durationSeconds, createdAtEpochMs,
                createdAtEpochMs, null, null, null, EmptyList.INSTANCE, null, null, false, null);
    }

    /**
     * Builds a new job; job itself is left as it is.
     */
    public static UploadJob copy(UploadJob job, long lastUpdatedAtEpochMs, String uploadId, String serverRecordingId,
            Integer totalParts, List completedParts, List presignedParts, Integer partSizeBytes, boolean paused,
            Long succeededAtEpochMs, int mask) {
        // Mask bits 0x80 to 0x8000 map in order to the nine later properties, and lower bits are
        // ignored. For example, mask 0xFE00 takes only the given lastUpdatedAtEpochMs and
        // uploadId, and keeps the other seven from job.
        String recordingId = job.recordingId;
        String taskId = job.taskId;
        String filePath = job.filePath;
        long sizeBytes = job.sizeBytes;
        String checksumSha256 = job.checksumSha256;
        double durationSeconds = job.durationSeconds;
        long createdAtEpochMs = job.createdAtEpochMs;
        // a set bit in mask keeps the job's current value instead of the given one
        long newLastUpdated = (mask & 0x80) != 0 ? job.lastUpdatedAtEpochMs : lastUpdatedAtEpochMs;
        String newUploadId = (mask & 0x100) != 0 ? job.uploadId : uploadId;
        String newServerRecordingId = (mask & 0x200) != 0 ? job.serverRecordingId : serverRecordingId;
        Integer newTotalParts = (mask & 0x400) != 0 ? job.totalParts : totalParts;
        List newCompletedParts = (mask & 0x800) != 0 ? job.completedParts : completedParts;
        List newPresignedParts = (mask & 0x1000) != 0 ? job.presignedParts : presignedParts;
        Integer newPartSizeBytes = (mask & 0x2000) != 0 ? job.partSizeBytes : partSizeBytes;
        boolean newPaused = (mask & 0x4000) != 0 ? job.paused : paused;
        Long newSucceededAt = (mask & 0x8000) != 0 ? job.succeededAtEpochMs : succeededAtEpochMs;
        job.getClass();
        recordingId.getClass();
        taskId.getClass();
        filePath.getClass();
        checksumSha256.getClass();
        // Checked after the mask is applied, so a null completedParts argument is rejected only
        // when bit 0x800 is clear.
        newCompletedParts.getClass();
        return new UploadJob(recordingId, taskId, filePath, sizeBytes, checksumSha256, durationSeconds,
                createdAtEpochMs, newLastUpdated, newUploadId, newServerRecordingId, newTotalParts, newCompletedParts,
                newPresignedParts, newPartSizeBytes, newPaused, newSucceededAt);
    }

    @Override
    public final String toString() {
        // Prints all sixteen properties in declaration order as name=value pairs.
        return DataClassSupport.startToString("UploadJob(recordingId=", recordingId, ", taskId=", taskId,
                ", filePath=").append(filePath).append(", sizeBytes=")
                .append(sizeBytes).append(", checksumSha256=").append(checksumSha256).append(", durationSeconds=")
                .append(durationSeconds).append(", createdAtEpochMs=").append(createdAtEpochMs)
                .append(", lastUpdatedAtEpochMs=").append(lastUpdatedAtEpochMs)
                .append(", uploadId=").append(uploadId).append(", serverRecordingId=").append(serverRecordingId)
                .append(", totalParts=").append(totalParts).append(", completedParts=").append(completedParts)
                .append(", presignedParts=").append(presignedParts)
                .append(", partSizeBytes=").append(partSizeBytes).append(", paused=").append(paused)
                .append(", succeededAtEpochMs=").append(succeededAtEpochMs).append(")").toString();
    }

    // Bit n of seen marks property n as present; the first seven are required
    public UploadJob(int seen, String recordingId, String taskId, String filePath, long sizeBytes,
            String checksumSha256, double durationSeconds, long createdAtEpochMs, long lastUpdatedAtEpochMs,
            String uploadId, String serverRecordingId, Integer totalParts, List completedParts, List presignedParts,
            Integer partSizeBytes, boolean paused, Long succeededAtEpochMs) {
        // 0x7f covers bits 0 to 6. Seen 0x7f passes with defaults for everything else, while 0x3f
        // lacks createdAtEpochMs and throws the missing-field exception.
        if (127 != (seen & 0x7f)) {
            // always throws
            SerializerChecks.throwMissingFieldException(seen, 127, UploadJobSerializer.descriptor);
            throw null;
        }
        this.recordingId = recordingId;
        this.taskId = taskId;
        this.filePath = filePath;
        this.sizeBytes = sizeBytes;
        this.checksumSha256 = checksumSha256;
        this.durationSeconds = durationSeconds;
        this.createdAtEpochMs = createdAtEpochMs;
        // Defaults for absent properties match the short constructor, so input holding only the
        // required seven reads back equal to a job built by it.
        if ((seen & 0x80) == 0) {
            this.lastUpdatedAtEpochMs = createdAtEpochMs;
        } else {
            this.lastUpdatedAtEpochMs = lastUpdatedAtEpochMs;
        }
        // Each optional reference property except completedParts falls back to null when its bit
        // is clear.
        if ((seen & 0x100) == 0) {
            this.uploadId = null;
        } else {
            this.uploadId = uploadId;
        }
        if ((seen & 0x200) == 0) {
            this.serverRecordingId = null;
        } else {
            this.serverRecordingId = serverRecordingId;
        }
        if ((seen & 0x400) == 0) {
            this.totalParts = null;
        } else {
            this.totalParts = totalParts;
        }
        this.completedParts = (seen & 0x800) == 0 ? EmptyList.INSTANCE : completedParts;
        if ((seen & 0x1000) == 0) {
            this.presignedParts = null;
        } else {
            this.presignedParts = presignedParts;
        }
        if ((seen & 0x2000) == 0) {
            this.partSizeBytes = null;
        } else {
            this.partSizeBytes = partSizeBytes;
        }
        this.paused = (seen & 0x4000) == 0 ? false : paused;
        if ((seen & 0x8000) == 0) {
            this.succeededAtEpochMs = null;
            return;
        }
        this.succeededAtEpochMs = succeededAtEpochMs;
    }

    @Override
    public final int hashCode() {
        // Folds the fields into a running value with multiplier 31 in declaration order; each null
        // optional field contributes 0.
        int result = recordingId.hashCode() * 31;
        int taskHash = DataClassSupport.hashField(this.taskId, result, 31);
        int sizeHash = LongHashing.hashLong(DataClassSupport.hashField(this.filePath, taskHash, 31), 31, sizeBytes);
        int checksumHash = DataClassSupport.hashField(checksumSha256, sizeHash, 31);
        // Double.hashCode pairs with Double.compare in equals: both treat NaN as equal to itself
        // and 0.0 and -0.0 as different.
        int timeHash = LongHashing.hashLong(
                LongHashing.hashLong((Double.hashCode(durationSeconds) + checksumHash) * 31, 31, createdAtEpochMs), 31,
                lastUpdatedAtEpochMs);
        int none = 0;
        String uploadId = this.uploadId;
        int uploadHash = (timeHash + (uploadId == null ? 0 : uploadId.hashCode())) * 31;
        String serverRecordingId = this.serverRecordingId;
        int serverHash = (uploadHash + (serverRecordingId == null ? 0 : serverRecordingId.hashCode())) * 31;
        Integer totalParts = this.totalParts;
        int totalHash = (serverHash + (totalParts == null ? 0 : totalParts.hashCode())) * 31;
        int completedHash = (completedParts.hashCode() + totalHash) * 31;
        List presignedParts = this.presignedParts;
        int presignedHash = (completedHash + (presignedParts == null ? 0 : presignedParts.hashCode())) * 31;
        Integer partSizeBytes = this.partSizeBytes;
        int pausedHash = DataClassSupport.hashFlag(
                (presignedHash + (partSizeBytes == null ? 0 : partSizeBytes.hashCode())) * 31, 31, paused);
        Long succeededAtEpochMs = this.succeededAtEpochMs;
        return pausedHash + (succeededAtEpochMs != null ? succeededAtEpochMs.hashCode() : none);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof is enough because the class is final; comparison stops at the first differing
        // field.
        if (!(other instanceof UploadJob)) {
            return false;
        }
        UploadJob job = (UploadJob) other;
        // Reference fields go through Equality.areEqual, and primitives through == or
        // Double.compare.
        if (!Equality.areEqual(recordingId, job.recordingId)) {
            return false;
        }
        if (!Equality.areEqual(taskId, job.taskId)) {
            return false;
        }
        if (!Equality.areEqual(filePath, job.filePath)) {
            return false;
        }
        if (sizeBytes != job.sizeBytes) {
            return false;
        }
        if (!Equality.areEqual(checksumSha256, job.checksumSha256)) {
            return false;
        }
        if (Double.compare(durationSeconds, job.durationSeconds) != 0) {
            return false;
        }
        if (createdAtEpochMs != job.createdAtEpochMs) {
            return false;
        }
        if (lastUpdatedAtEpochMs != job.lastUpdatedAtEpochMs) {
            return false;
        }
        if (!Equality.areEqual(uploadId, job.uploadId)) {
            return false;
        }
        if (!Equality.areEqual(serverRecordingId, job.serverRecordingId)) {
            return false;
        }
        if (!Equality.areEqual(totalParts, job.totalParts)) {
            return false;
        }
        if (!Equality.areEqual(completedParts, job.completedParts)) {
            return false;
        }
        if (!Equality.areEqual(presignedParts, job.presignedParts)) {
            return false;
        }
        if (!Equality.areEqual(partSizeBytes, job.partSizeBytes)) {
            return false;
        }
        if (this.paused != job.paused) {
            return false;
        }
        if (!Equality.areEqual(succeededAtEpochMs, job.succeededAtEpochMs)) {
            return false;
        }
        return true;
    }
}
