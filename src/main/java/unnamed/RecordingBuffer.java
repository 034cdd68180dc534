package unnamed;

import android.content.Context;

import java.io.File;

/**
 * The pre-record check's input (io.sentry.Stack: context and the folder whose free space counts)
 * as MainActivity builds it, with the quarantine folder and the activity's callbacks.
 */
public final class RecordingBuffer extends io.sentry.Stack {
    public final QuarantineIndex quarantine;
    public final FlowInterceptor interceptor;
    public final PreviewScope previewScope;

    public RecordingBuffer(Context context, File directory, QuarantineIndex quarantine, FlowInterceptor interceptor, PreviewScope previewScope) {
        super(context, directory);
        this.quarantine = quarantine;
        this.interceptor = interceptor;
        this.previewScope = previewScope;
    }
}
