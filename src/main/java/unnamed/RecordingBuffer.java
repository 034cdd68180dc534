package unnamed;

import android.content.Context;

import java.io.File;

/**
 * The pre-record check's input as MainActivity builds it: the context that permissions, battery
 * and heat are read from and the folder whose free space counts, with the quarantine folder and
 * the activity's callbacks.
 */
public final class RecordingBuffer {
    public final Context context;
    public final File directory;
    public final QuarantineIndex quarantine;
    public final FlowInterceptor interceptor;
    public final PreviewScope previewScope;

    public RecordingBuffer(Context context, File directory, QuarantineIndex quarantine, FlowInterceptor interceptor, PreviewScope previewScope) {
        this.context = context;
        this.directory = directory;
        this.quarantine = quarantine;
        this.interceptor = interceptor;
        this.previewScope = previewScope;
    }
}
