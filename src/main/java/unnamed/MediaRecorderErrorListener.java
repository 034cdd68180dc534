/*
 * Reports a MediaRecorder failure for one recording owned by a Camera2Recorder. The numeric what
 * code is turned into a name. A recording event and an error entry with the device manufacturer
 * and model go to the shared logger. Finally the recorder is told that the recording failed.
 */
package unnamed;

import com.dravodor.motionex.recording.Camera2Recorder;

import android.media.MediaRecorder;
import android.os.Build;

import java.util.Map;

public final class MediaRecorderErrorListener implements MediaRecorder.OnErrorListener {
    public final Camera2Recorder owner;
    public final String recordingId;

    public MediaRecorderErrorListener(Camera2Recorder camera2Recorder, String str) {
        owner = camera2Recorder;
        recordingId = str;
    }

    @Override
    public final void onError(MediaRecorder m, int p1, int p2) {
        Camera2Recorder o2 = owner;
        String s = recordingId;
        String whatName;
        // Codes 1 and 100 get fixed names; any other code, e.g. what=-1007, is named by
        // StringHelper.prefixed(-1007, "ERROR_").
        if (p1 != 1) {
            if (p1 != 100) {
                whatName = StringHelper.prefixed(p1, "ERROR_");
            } else {
                whatName = "MEDIA_ERROR_SERVER_DIED";
            }
        } else {
            whatName = "MEDIA_RECORDER_ERROR_UNKNOWN";
        }
        // Event fields are the recording id plus what and extra as decimal strings, so the logged
        // map holds only strings.
        Pair[] eventFields = new Pair[4];
        eventFields[0] = new Pair("recordingId", s);
        eventFields[1] = new Pair("what", String.valueOf(p1));
        eventFields[2] = new Pair("whatName", whatName);
        eventFields[3] = new Pair("extra", String.valueOf(p2));
        Map eventMap = Maps.mapOf(eventFields);
        EventLogger logger = LoggerHolder.LOGGER;
        LoggerHolder.LOGGER.logEvent("recording", "camera2.mediaRecorderError", eventMap);
        // The exception is created only to carry a message and stack trace into the error log and
        // is not thrown here.
        IllegalStateException error = new IllegalStateException(Mode.appendTail(new StringBuilder("MediaRecorder error: ").append(whatName)
                .append(" (what=").append(p1).append(" extra="), p2, ")"));
        Pair[] errorFields = new Pair[8];
        errorFields[0] = new Pair("flow", "recording");
        errorFields[1] = new Pair("stage", "camera2.mediaRecorder");
        errorFields[2] = new Pair("recordingId", s);
        errorFields[3] = new Pair("what", String.valueOf(p1));
        errorFields[4] = new Pair("whatName", whatName);
        errorFields[5] = new Pair("extra", String.valueOf(p2));
        errorFields[6] = new Pair("deviceManufacturer", Build.MANUFACTURER);
        errorFields[7] = new Pair("deviceModel", Build.MODEL);
        Map errorMap = Maps.mapOf(errorFields);
        LoggerHolder.LOGGER.error(error, errorMap, null);
        // The recorder is notified last, after both log calls have run.
        Camera2Recorder.onRecordingError(o2, "MediaRecorder error: ".concat(whatName), false, 6);
    }
}
