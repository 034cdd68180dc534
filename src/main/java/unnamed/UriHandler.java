/*
 * Variant 0 takes one nullable Uri and turns it into a list with SurfaceListKt.asList, and every
 * other variant takes a List directly. A non-empty list sets uploadManager.mutableLoading to TRUE
 * and then launches a CoroutineBody in scope with the list, cacheFileHelper and uploadManager. A
 * null Uri or an empty list changes nothing, and Unit is returned either way.
 */
package unnamed;

import android.net.Uri;

import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class UriHandler implements CameraEvent {
    public final int variant;
    public final UploadManager uploadManager;
    public final CoroutineScope scope;
    public final CacheFileHelper cacheFileHelper;

    public UriHandler(UploadManager uploadManager, CoroutineScope scope, CacheFileHelper cacheFileHelper, int variant) {
        this.variant = variant;
        this.uploadManager = uploadManager;
        this.scope = scope;
        this.cacheFileHelper = cacheFileHelper;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                Uri uri = (Uri) obj;
                if (uri != null) {
                    List list = SurfaceListKt.asList(uri);
                    if (!list.isEmpty()) {
                        // The flag is set before launch, so it is already TRUE when the coroutine
                        // is started.
                        this.uploadManager.mutableLoading.setValue(Boolean.TRUE);
                        CoroutineLauncher.launch(this.scope, null, null, new CoroutineBody(list, this.cacheFileHelper, this.uploadManager, null, 8), 3);
                    }
                }
                break;
            default:
                // This branch expects a non-null List, because the cast and isEmpty run with no
                // null check.
                List uris = (List) obj;
                if (!uris.isEmpty()) {
                    UploadManager uploadManager = this.uploadManager;
                    uploadManager.mutableLoading.setValue(Boolean.TRUE);
                    CoroutineLauncher.launch(this.scope, null, null, new CoroutineBody(uris, this.cacheFileHelper, uploadManager, null, 8), 3);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
