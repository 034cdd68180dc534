/*
 * Lazy supplier that builds one of many unrelated values, picked by kind: fresh mutable states
 * with initial values, Holder wrappers, serializers, iterables over service providers, the current
 * time, or a disk cache sized from free space. Each get call builds a new object where a
 * constructor or factory is called, so callers that need a shared instance must keep the first
 * result. Kinds outside the explicit cases fall back to the SignerCapacity serializer.
 */
package unnamed;

import android.os.StatFs;

import java.io.File;
import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public final class IndexedProvider implements Action {
    public final int kind;

    public IndexedProvider(int i) {
        this.kind = i;
    }

    /**
     * Dispatches on kind; each case returns at once, so there is no fall-through between distinct
     * values.
     */
    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return ComposeHelpers.mutableStateOf("", GroupingUtil.policy);
            case 1:
                return ComposeHelpers.mutableStateOf("", GroupingUtil.policy);
            case 2:
                return ComposeHelpers.mutableStateOf("", GroupingUtil.policy);
            case 3:
                return ComposeHelpers.mutableStateOf(Boolean.FALSE, GroupingUtil.policy);
            case 4:
                return new Holder(Empty2.INSTANCE);
            case 5: {
                Iterator iterator;
                try {
                    // The provider list is fixed in code rather than discovered at runtime; any
                    // failure building the iterator is rethrown as ServiceConfigurationError, as a
                    // service lookup would report it.
                    iterator = Arrays.asList(new ServiceProvider[]{new ServiceProvider()}).iterator();
                } catch (Throwable e) {
                    throw new ServiceConfigurationError(e.getMessage(), e);
                }
                // The iterator is wrapped as a sequence and then exposed as an Iterable for the
                // caller.
                return SequenceUtils.asIterable(SequenceBuilders.constrainOnce(SequenceBuilders.fromIterator(iterator)));
            }
            case 6: {
                Iterator iterator;
                try {
                    // The array is empty, so the resulting iterable yields no plugin factories.
                    iterator = Arrays.asList(new PluginFactory[0]).iterator();
                } catch (Throwable e) {
                    throw new ServiceConfigurationError(e.getMessage(), e);
                }
                return SequenceUtils.asIterable(SequenceBuilders.constrainOnce(SequenceBuilders.fromIterator(iterator)));
            }
            case 7:
                // Wall-clock milliseconds at the moment of the call, boxed as Long.
                return Long.valueOf(System.currentTimeMillis());
            case 8:
            case 24:
            case 25:
            case 26:
                return Unit.INSTANCE;
            case 9:
                return ComposeHelpers.mutableStateOf(Boolean.TRUE, GroupingUtil.policy);
            case 10:
                return ComposeHelpers.mutableStateOf(null, GroupingUtil.policy);
            case 11:
                return ComposeHelpers.mutableStateOf(Boolean.FALSE, GroupingUtil.policy);
            case 12:
            case 21:
                return ComposeHelpers.mutableStateOf(Boolean.FALSE, GroupingUtil.policy);
            case 13:
                return ComposeHelpers.mutableStateOf("", GroupingUtil.policy);
            case 14:
                return ComposeHelpers.mutableStateOf(Boolean.FALSE, GroupingUtil.policy);
            case 15:
                // Maps SignerCapacity.values() by position onto the serial names
                // "beneficial_owner" and "authorized_agent", with no annotations on either entry.
                return EnumSerializers.createAnnotatedEnumSerializer("com.dravodor.motionex.settlement.SignerCapacity", SignerCapacity.values(), new String[]{"beneficial_owner", "authorized_agent"}, new Annotation[][]{null, null});
            case 16:
                return new Holder(Collaborator.INSTANCE);
            case 17:
                return new Holder(Summary.INSTANCE);
            case 18:
                return SettlementRecord.Companion.serializer();
            case 19:
                return SignerCapacity.Companion.serializer();
            case 20:
                return Credentials.Companion.serializer();
            case 22:
                return new Holder(Descriptor.INSTANCE);
            case 23:
                return new Holder(Collaborator.INSTANCE);
            case 27:
                return new Holder(Cache.INSTANCE);
            case 28: {
                FileStore fileStore = FileStores.system;
                DiskPath diskPath = FileStores.tempDirectory.resolve("coil3_disk_cache");
                // Disk cache takes 2% of the volume, kept between 10 MiB and 250 MiB; 10 MiB if the volume can't be read
                long j = 10485760L;
                try {
                    File file = diskPath.toFile();
                    // StatFs needs an existing path, so the directory is created first; the mkdir
                    // result is ignored, which also covers a directory that already exists.
                    file.mkdir();
                    StatFs statFs = new StatFs(file.getAbsolutePath());
                    long blockCount = statFs.getBlockCountLong();
                    // Worked example: a 64 GiB volume gives 0.02 × 68,719,476,736 ≈ 1,374,389,534
                    // bytes, capped to 262,144,000; a 100 MiB volume gives about 2 MiB, raised to
                    // 10,485,760.
                    j = RangeUtils.coerceIn((long) (0.02d * (statFs.getBlockSizeLong() * blockCount)), 10485760L, 262144000L);
                } catch (Exception e) {
                }
                return new DiskCache(j, fileStore, diskPath);
            }
            default:
                // Unlisted kinds return the same serializer as kind 19.
                return SignerCapacity.Companion.serializer();
        }
    }
}
