package unnamed;

import android.content.ContentResolver;
import android.content.Context;

import java.io.File;

public final class CacheFileHelper {

    public final ContentResolver resolver;
    public final File cacheDir;

    public CacheFileHelper(Context context) {
        this.cacheDir = new File(context.getCacheDir(), "MotionEx/HelpCenter");
        context.getClass();
        this.resolver = context.getApplicationContext().getContentResolver();
    }

    public static String buildCacheFileName(String uri, String extension, String prefix) {
        String path = uri.replace('\\', '/');
        path.getClass();
        String fileName = StringHelpers.substringAfterLast(path, '/', path);
        int dot = StringHelpers.lastIndexOf(fileName, '.', 0, 6);
        String safeName = StringEdits.replace(
                StringEdits.replace(
                        StringHelpers.trim(dot != -1 ? fileName.substring(0, dot) : uri).toString(), "/", "-"),
                "\u0000", "");
        String limited = StringHelpers.limitLength(240, !StringHelpers.isBlank(safeName) ? safeName : prefix);
        return StringJoin.concat(limited, ".", extension);
    }
}
