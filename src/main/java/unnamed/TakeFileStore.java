/*
 * Keeps recorded takes in one directory: a take with id X is stored as X.mp4, its metadata as JSON
 * in X.quarantine.json, plus any retired files AppUtils.listRetiredFiles finds for X. adoptFile
 * writes metadata before moving the media in. listTakes lists takes and rebuilds missing or
 * mismatched metadata. deleteTake removes all of a take's files. Failing renames, deletes, reads
 * and writes are caught and replaced by null, false, zero or a fallback value.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.io.File;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class TakeFileStore {
    public static final ConcurrentHashMap locksByPath = new ConcurrentHashMap();
    public static final ConcurrentHashMap storesByPath = new ConcurrentHashMap();

    public final File directory;
    public final MediaUtils dispatcher;
    public final Gate2 lock;

    /**
     * Directories are keyed by canonical path, or by absolute path if canonicalisation throws, so
     * stores on the same directory share one Gate2 from locksByPath.
     */
    public TakeFileStore(File file) {
        MediaUtils coroutineDispatcher = MediaUtils.KIND_3;
        this.directory = file;
        this.dispatcher = coroutineDispatcher;
        Object canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (Throwable th) {
            canonicalPath = new Failure(th);
        }
        String str = file.getAbsolutePath();
        if (canonicalPath instanceof Failure) {
            canonicalPath = str;
        }
        String str2 = (String) canonicalPath;
        ConcurrentHashMap rcHashMap = locksByPath;
        Object replication = rcHashMap.get(str2);
        if (replication == null) {
            replication = new Gate2();
            // putIfAbsent settles a race: if another thread stored a gate first, that gate is kept
            // and the new one is dropped.
            Object replicationPut = rcHashMap.putIfAbsent(str2, replication);
            if (replicationPut != null) {
                replication = replicationPut;
            }
        }
        this.lock = (Gate2) replication;
    }

    /**
     * Returns the media file's size, read before deleting, as the bytes freed.
     */
    public final long deleteTake(FileMetadata fileMetadata) {
        String str = fileMetadata.id;
        File fileTakeFile = takeFile(str);
        Object length;
        try {
            length = fileTakeFile.length();
        } catch (Throwable th) {
            length = new Failure(th);
        }

        Long storedSize = fileMetadata.sizeBytes;
        // File.length() gives 0 for a missing file instead of throwing, so sizeBytes is used only
        // when the call throws.
        long size = ((Number) (length instanceof Failure ? storedSize : length)).longValue();

        // failed deletions are ignored
        try {
            fileTakeFile.delete();
        } catch (Throwable th) {
        }

        try {
            quarantineFile(str).delete();
        } catch (Throwable th) {
        }

        for (File retired : (List<File>) AppUtils.listRetiredFiles(this.directory, str)) {
            try {
                retired.delete();
            } catch (Throwable th) {
            }
        }

        return size;
    }

    /**
     * Hands StepContinuation(this, null, 2) to CoroutineBuilders.withContext on
     * SharedDispatcher.INSTANCE and returns what that call returns.
     */
    public final Object loadInBackground(ContinuationImpl continuationImpl2) {
        IoDispatcher io = Dispatchers2.IO;

        return CoroutineBuilders.withContext(SharedDispatcher.INSTANCE, new StepContinuation(this, null, 2), continuationImpl2);
    }

    /**
     * Example: id take42 maps to take42.quarantine.json here, and takeFile maps it to take42.mp4.
     */
    public final File quarantineFile(String str) {
        String string = str + ".quarantine.json";

        return new File(this.directory, string);
    }

    public final File takeFile(String str) {
        String string = str.concat(".mp4");

        return new File(this.directory, string);
    }

    public final FileMetadata adoptFile(File file, FileMetadata fileMetadata) {
        File file2 = this.directory;

        if (!file2.exists()) {
            file2.mkdirs();
        }

        // Metadata goes first, so if writing it fails the source file is left where it was and
        // null is returned.
        if (!saveMetadata(fileMetadata)) {
            return null;
        }

        String str = fileMetadata.id;
        File file3 = takeFile(str);

        Object renamed;
        try {
            renamed = file.renameTo(file3);
        } catch (Throwable th) {
            renamed = new Failure(th);
        }

        Boolean bool = false;
        if (renamed instanceof Failure) {
            renamed = bool;
        }

        // A failed or thrown rename deletes the metadata just written, so no metadata file is left
        // without its media, and returns null.
        if (!((Boolean) renamed).booleanValue()) {
            try {
                quarantineFile(str).delete();
            } catch (Throwable th) {
            }

            return null;
        }

        // Retired files are searched next to the source file, not in this directory, and each is
        // renamed to the one target X.mp4.retired; one that cannot be moved is deleted instead.
        if (fileMetadata.hasRetiredFiles) {
            File stray = new File(file2, str + ".mp4.retired");
            for (File legacy : (List<File>) AppUtils.listRetiredFiles(file.getParentFile(), str)) {
                if (legacy.isFile()) {
                    Object legacyRenamed;
                    try {
                        legacyRenamed = legacy.renameTo(stray);
                    } catch (Throwable th) {
                        legacyRenamed = new Failure(th);
                    }
                    Boolean bool2 = false;
                    if (legacyRenamed instanceof Failure) {
                        legacyRenamed = bool2;
                    }

                    if (!((Boolean) legacyRenamed).booleanValue()) {
                        try {
                            legacy.delete();
                        } catch (Throwable th) {
                        }
                    }
                }
            }

            // If nothing ended up at the target, it is created as a text file holding the current
            // instant and a fixed note.
            if (!stray.isFile()) {
                try {
                    FileIo.writeText(stray, Instant.now() + " quarantined-retired-take");
                } catch (Throwable th) {
                }
            }
        }

        return fileMetadata;
    }

    public final ArrayList listTakes() {
        File file = this.directory;
        File[] files = file.listFiles();

        // listFiles returns null when the path is not a directory or cannot be read; that case is
        // treated as an empty directory.
        if (files == null) {
            files = new File[0];
        }

        ArrayList arrayList = new ArrayList();
        for (File file2 : files) {
            if (file2.isFile()) {
                arrayList.add(file2);
            }
        }

        ArrayList arrayList2 = new ArrayList();
        for (Object obj : arrayList) {
            String name = ((File) obj).getName();
            name.getClass();

            if (StringChecks.endsWith(name, ".mp4", false)) {
                arrayList2.add(obj);
            }

        }

        Collection collection = new LinkedHashSet();
        Iterator it = arrayList2.iterator();

        while (it.hasNext()) {
            String name2 = ((File) it.next()).getName();
            name2.getClass();
            collection.add(TextUtils2.removeSuffix(name2, ".mp4"));

        }

        // files whose name matches no take are removed
        FilterIterator it2 = new FilterIterator(new FilterIterable(new FileSource(0, arrayList), true, new ItemUpdate(17, collection)));

        while (it2.hasNext()) {
            File next = (File) it2.next();
            try {
                next.delete();
            } catch (Throwable th) {
            }

        }

        // Results follow the order of the .mp4 files in the listing, one FileMetadata each.
        ArrayList arrayList3 = new ArrayList(SurfaceListKt.sizeOrDefault(arrayList2, 10));
        for (File file5 : (ArrayList<File>) arrayList2) {
            String name3 = file5.getName();
            name3.getClass();

            String takeId = TextUtils2.removeSuffix(name3, ".mp4");

            Object decoded;
            try {
                decoded = (FileMetadata) JsonFormat.DEFAULT.decode((DataSerializer) FileMetadata.Companion.serializer(), FileIo.readText(quarantineFile(takeId)));
            } catch (Throwable th) {
                decoded = new Failure(th);
            }

            if (decoded instanceof Failure) {
                decoded = null;
            }

            FileMetadata fileMetadata = (FileMetadata) decoded;

            // Metadata that cannot be read or decoded, or whose id differs from the file name,
            // counts as missing.
            if (fileMetadata == null || !Objects2.areEqual(fileMetadata.id, takeId)) {
                fileMetadata = null;
            }

            // Missing metadata is rebuilt from the file: lastModified and length each fall back to
            // 0 if they throw, and the last argument records whether any retired file for the id
            // is a regular file.
            if (fileMetadata == null) {
                Object fallback = 0L;
                Object lastModified;
                try {
                    lastModified = file5.lastModified();
                } catch (Throwable th) {
                    lastModified = new Failure(th);
                }

                if (lastModified instanceof Failure) {
                    lastModified = fallback;
                }

                long modifiedAt = ((Number) lastModified).longValue();

                Object length;
                try {
                    length = file5.length();
                } catch (Throwable th) {
                    length = new Failure(th);
                }

                if (!(length instanceof Failure)) {
                    fallback = length;
                }

                long size = ((Number) fallback).longValue();

                List retiredFiles = AppUtils.listRetiredFiles(file, takeId);

                boolean z = false;
                if (!retiredFiles.isEmpty()) {
                    Iterator retiredIterator = retiredFiles.iterator();
                    while (retiredIterator.hasNext()) {
                        if (((File) retiredIterator.next()).isFile()) {
                            z = true;

                            break;
                        }
                    }
                }

                fileMetadata = new FileMetadata(takeId, "", modifiedAt, size, modifiedAt, false, 0L, null, null, null, null, 0, 0L, z);
                // The rebuilt record is written back; the save's result is ignored and the record
                // is returned either way.
                saveMetadata(fileMetadata);

            }

            arrayList3.add(fileMetadata);

        }

        return arrayList3;
    }

    /**
     * Returns true once the JSON reaches X.quarantine.json: it is written to X.quarantine.json.tmp
     * and renamed into place, and if the rename fails the text is written directly and the
     * temporary file removed. Any throw, including from encoding or mkdirs, yields false.
     */
    public final boolean saveMetadata(FileMetadata fileMetadata) {
        File file = this.directory;

        Object result;

        try {
            if (!file.exists()) {
                file.mkdirs();
            }

            String json = JsonFormat.DEFAULT.encode((DataSerializer) FileMetadata.Companion.serializer(), fileMetadata);
            String str = fileMetadata.id;
            File file2 = new File(file, str + ".quarantine.json.tmp");
            FileIo.writeText(file2, json);

            if (!file2.renameTo(quarantineFile(str))) {
                FileIo.writeText(quarantineFile(str), json);
                file2.delete();

            }

            result = true;
        } catch (Throwable th) {
            result = new Failure(th);
        }

        if (result instanceof Failure) {
            result = false;
        }

        return ((Boolean) result).booleanValue();
    }
}
