/*
 * Immutable bundle of the settings a recording uses: resolution, video codec and bitrate in kbps.
 * A shared default instance is built once when the class loads. Instances compare by value, so two
 * configs built from the same three values are interchangeable in equality checks and as map keys.
 */
package com.dravodor.motionex.config;

import com.dravodor.motionex.recording.model.RecordingResolution;
import com.dravodor.motionex.recording.model.RecordingVideoCodec;

public final class ResolvedRecordingConfig {
    /**
     * Fallback of HD1080, H265 and 6000 kbps, created in the static block below.
     */
    public static final ResolvedRecordingConfig BAKED_IN_DEFAULT;
    public final RecordingResolution resolution;
    public final RecordingVideoCodec videoCodec;
    public final int videoBitrateKbps;

    static {
        RecordingVideoCodec recordingVideoCodec = RecordingVideoCodec.H265;
        BAKED_IN_DEFAULT = new ResolvedRecordingConfig(RecordingResolution.HD1080, recordingVideoCodec, 6000);
    }

    public ResolvedRecordingConfig(RecordingResolution recordingResolution, RecordingVideoCodec recordingVideoCodec, int videoBitrateKbps) {
        // getClass() dereferences each enum, so a null resolution or codec throws
        // NullPointerException here; the bitrate is stored as given, with no range check, so zero
        // or negative values are accepted.
        recordingResolution.getClass();
        recordingVideoCodec.getClass();
        this.resolution = recordingResolution;
        this.videoCodec = recordingVideoCodec;
        this.videoBitrateKbps = videoBitrateKbps;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResolvedRecordingConfig)) {
            return false;
        }
        ResolvedRecordingConfig resolvedRecordingConfig = (ResolvedRecordingConfig) obj;
        return this.resolution == resolvedRecordingConfig.resolution && this.videoCodec == resolvedRecordingConfig.videoCodec && this.videoBitrateKbps == resolvedRecordingConfig.videoBitrateKbps;
    }

    public final int hashCode() {
        return Integer.hashCode(this.videoBitrateKbps) + ((this.videoCodec.hashCode() + (this.resolution.hashCode() * 31)) * 31);
    }

    public final String toString() {
        return "ResolvedRecordingConfig(resolution=" + this.resolution + ", videoCodec=" + this.videoCodec + ", videoBitrateKbps=" + this.videoBitrateKbps + ")";
    }
}
