package unnamed;

import android.content.Context;
import androidx.lifecycle.LifecycleOwner;
import com.dravodor.motionex.recording.Camera2Recorder;
import com.dravodor.motionex.recording.handdetection.HandDetectorConfig;
import java.io.File;
import kotlin.jvm.functions.Function5;
import kotlinx.coroutines.CoroutineScope;

/**
 * The recording environment's recorder factory (kind 0 over the recordings folder): (context, lifecycle owner,
 * scope, hand detection on, hand detector config) gives a Camera2Recorder that writes its takes there and their
 * metadata to files/MotionEx/RecordingMetadata.
 */
public final class ConfigLambda implements Function5<Object, Object, Object, Object, Object, Object> {
    public final int kind;
    public final Object arg;

    public ConfigLambda(int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public Object invoke(Object context, Object owner, Object scope, Object handDetection, Object config) {
        Context app = ((Context) context).getApplicationContext();
        return new Camera2Recorder(app, (CoroutineScope) scope, (RecordingStorage) arg,
                new FileMetadataStore(new File(app.getFilesDir(), "MotionEx/RecordingMetadata"), null),
                (LifecycleOwner) owner, (Boolean) handDetection, (HandDetectorConfig) config);
    }
}
