/*
 * Runs as a coroutine body whose behaviour is chosen by kind. Kind 0 copies a picked content Uri
 * into the helper's cache directory. It reads the display name and size from the resolver, then
 * either re-encodes images as JPEG or streams MP4 and QuickTime videos, enforces sizeLimit, and
 * returns a PickedAttachment describing the stored file. Other kinds read sizeLimit as epoch
 * milliseconds, format it with TaxFormScreenKt.getDOB_ISO(), and pass the text to the Function1
 * when the payload string is null. invoke always goes through create first, so each run works on a
 * fresh instance.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

import com.dravodor.motionex.settlement.TaxFormScreenKt;

/**
 * Once a cache file has been created, each failure path below deletes that file before the
 * exception leaves.
 */
public final class AttachmentImporter extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the branch in create, invoke and invokeSuspend; 0 imports an attachment, anything
     * else runs the date callback.
     */
    public final int kind;
    public final Object payload;
    public final Object argument;
    /**
     * For kind 0 this is the byte cap, checked against both the reported size and the bytes
     * actually written; for other kinds it is the millisecond time handed to new Date.
     */
    public final long sizeLimit;

    public AttachmentImporter(int kind, long sizeLimit, Continuation continuation, Object payload, Object argument) {
        super(2, continuation);
        this.kind = kind;
        this.payload = payload;
        this.argument = argument;
        this.sizeLimit = sizeLimit;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (i) {
            case 0:
                // Kind 0 hands invokeSuspend's result, the PickedAttachment, back to the caller;
                // other kinds drop the result and return Unit.
                return ((AttachmentImporter) create(coroutineScope, continuation)).invokeSuspend(unit);
            default:
                ((AttachmentImporter) create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                // Each call builds a fresh copy and casts the fields for its kind. Kind 0 needs a
                // CacheFileHelper and a Uri; other kinds need a String and a Function1.
                return new AttachmentImporter(this.kind, this.sizeLimit, continuation, (CacheFileHelper) this.payload, (Uri) this.argument);
            default:
                return new AttachmentImporter(this.kind, this.sizeLimit, continuation, (String) this.payload, (Function1) this.argument);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            long limit = this.sizeLimit;
            switch (this.kind) {
                case 0: {
                    ResultKt.throwOnFailure(obj);
                    CacheFileHelper helper = (CacheFileHelper) this.payload;
                    Uri uri = (Uri) this.argument;
                    ContentResolver resolver = helper.resolver;
                    File dir = helper.cacheDir;
                    // Only the first row is read; a null cursor, an empty result, or a missing or
                    // null column each leave the name or size as null.
                    Cursor cursor = resolver.query(uri, new String[]{"_display_name", "_size"}, null, null, null);
                    String displayName;
                    Long size;
                    if (cursor != null) {
                        try {
                            if (cursor.moveToFirst()) {
                                int nameIndex = cursor.getColumnIndex("_display_name");
                                int sizeIndex = cursor.getColumnIndex("_size");
                                if (nameIndex >= 0 && !cursor.isNull(nameIndex)) {
                                    displayName = cursor.getString(nameIndex);
                                } else {
                                    displayName = null;
                                }
                                if (sizeIndex >= 0 && !cursor.isNull(sizeIndex)) {
                                    size = cursor.getLong(sizeIndex);
                                } else {
                                    size = null;
                                }
                            } else {
                                displayName = null;
                                size = null;
                            }
                        } catch (Throwable e) {
                            CloseableKt.closeFinally(cursor, e);
                            throw e;
                        }
                        cursor.close();
                    } else {
                        displayName = null;
                        size = null;
                    }
                    // A null or blank name falls back to "attachment", which has no dot, so such
                    // files can only be recognised by their MIME type.
                    if (displayName == null || StringsKt.isBlank(displayName)) {
                        displayName = "attachment";
                    }
                    // Lower-cased extension of the display name, empty when it has none
                    String extension = StringsKt.substringAfterLast(displayName, '.', "").toLowerCase(Locale.ROOT);
                    String type = resolver.getType(uri);
                    // A provider that reports no type yields an empty string, which fails every
                    // MIME check below and leaves the decision to the extension.
                    String mimeType = type != null ? type.toLowerCase(Locale.ROOT) : "";
                    // The image path depends on the MIME type alone; a file named photo.png with
                    // no reported type goes on to the video checks and is rejected.
                    if (StringsKt.startsWith(mimeType, "image/", false)) {
                        // Images are re-encoded as JPEG into the cache directory
                        dir.mkdirs();
                        Bitmap bitmap;
                        try {
                            // Decoding Exceptions are replaced by ImageConversionException, so
                            // callers see one error type for unreadable images.
                            bitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(resolver, uri), new DecodeHeaderListener());
                        } catch (Exception e) {
                            throw ImageConversionException.INSTANCE;
                        }
                        File file = new File(dir, UUID.randomUUID() + ".jpg");
                        try {
                            FileOutputStream stream = new FileOutputStream(file);
                            try {
                                // Quality is 86; compress returning false counts as a conversion
                                // failure rather than leaving an empty file.
                                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 86, stream)) {
                                    throw ImageConversionException.INSTANCE;
                                }
                            } catch (Throwable e) {
                                CloseableKt.closeFinally(stream, e);
                                throw e;
                            }
                            stream.close();
                        } catch (Throwable e) {
                            // A failure while writing deletes the partial JPEG, and the finally
                            // block recycles the bitmap on both success and failure.
                            file.delete();
                            throw e;
                        } finally {
                            bitmap.recycle();
                        }
                        long length = file.length();
                        // For images the limit applies to the re-encoded JPEG, not to the size the
                        // provider reported; an empty output is rejected the same way as an
                        // oversized one.
                        if (length <= 0L || length > limit) {
                            file.delete();
                            throw FileTooLargeException.INSTANCE;
                        }
                        // The attachment id is a second UUID, separate from the one in the cache
                        // file name.
                        return new PickedAttachment(UUID.randomUUID().toString(),
                                CacheFileHelper.buildCacheFileName(displayName, "jpg", "photo"), "image/jpeg", length,
                                file.getAbsolutePath());
                    }
                    // Only MP4 and QuickTime videos are accepted besides images
                    String storedExtension = "mov";
                    // Either a matching MIME type or a matching extension is enough; for example,
                    // clip.mov with no reported type passes.
                    if (!mimeType.equals("video/mp4") && !mimeType.equals("video/quicktime") && !extension.equals("mp4") && !extension.equals("mov")) {
                        throw UnsupportedTypeException.INSTANCE;
                    }
                    // Rejecting on the reported size avoids copying a file already known to be too
                    // big; an unknown size skips this and relies on the copy loop.
                    if (size != null && size > limit) {
                        throw FileTooLargeException.INSTANCE;
                    }
                    // MP4 takes priority: an .mp4 extension or a video/mp4 type selects mp4 even
                    // when the other says QuickTime; otherwise the file is stored as mov.
                    if (!extension.equals("mp4") && !StringsKt.equals(type, "video/mp4", true)) {
                        if (!extension.equals("mov") && !StringsKt.equals(type, "video/quicktime", true)) {
                            throw UnsupportedTypeException.INSTANCE;
                        }
                    } else {
                        storedExtension = "mp4";
                    }
                    String videoMimeType = storedExtension.equals("mp4") ? "video/mp4" : "video/quicktime";
                    dir.mkdirs();
                    File file = new File(dir, UUID.randomUUID() + "." + storedExtension);
                    try {
                        InputStream input = resolver.openInputStream(uri);
                        if (input == null) {
                            throw ReadFailedException.INSTANCE;
                        }
                        try {
                            FileOutputStream output = new FileOutputStream(file);
                            try {
                                // Bytes are counted as they are read, so a provider that
                                // under-reports or omits the size is still stopped at the limit.
                                byte[] buffer = new byte[8192];
                                long copied = 0L;
                                while (true) {
                                    int read = input.read(buffer);
                                    if (read < 0) {
                                        break;
                                    }
                                    copied += (long) read;
                                    // With a limit of 10000, the first 8192-byte chunk is written;
                                    // the second brings the count to 16384, which throws before
                                    // that chunk is written.
                                    if (copied > limit) {
                                        throw FileTooLargeException.INSTANCE;
                                    }
                                    output.write(buffer, 0, read);
                                }
                            } catch (Throwable e) {
                                CloseableKt.closeFinally(output, e);
                                throw e;
                            }
                            output.close();
                        } catch (Throwable e) {
                            CloseableKt.closeFinally(input, e);
                            throw e;
                        }
                        input.close();
                    } catch (AttachmentException e) {
                        file.delete();
                        throw e;
                    } catch (Exception e) {
                        file.delete();
                        throw ReadFailedException.INSTANCE;
                    }
                    long length = file.length();
                    if (length <= 0L || length > limit) {
                        file.delete();
                        throw FileTooLargeException.INSTANCE;
                    }
                    return new PickedAttachment(UUID.randomUUID().toString(),
                            CacheFileHelper.buildCacheFileName(displayName, storedExtension, "video"), videoMimeType, length,
                            file.getAbsolutePath());
                }
                default:
                    ResultKt.throwOnFailure(obj);
                    // The callback runs only when payload is null; a non-null string makes this
                    // kind do nothing but return Unit.
                    if ((String) this.payload == null) {
                        ((Function1) this.argument).invoke(TaxFormScreenKt.getDOB_ISO().format(new Date(this.sizeLimit)));
                    }
                    return Unit.INSTANCE;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased and never checked, so the original throwable leaves unchanged;
        // the RuntimeException return type only lets a caller write throw.
        throw (T) thrown;
    }
}
