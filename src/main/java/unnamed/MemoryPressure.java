/*
 * Process-wide memory state kept in static fields: a pressure level, an upload counter, launch and
 * enable flags, a registry map and a cached resident set size. getMemoryBucket reads the resident
 * set size through a replaceable method reference and maps it to a coarse size label. setLevel
 * updates the level under a shared lock and drops the cached size when the level returns to None.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class MemoryPressure {
    /**
     * setLevel holds this lock so that the level change and the clearing of the cached size happen
     * as one step.
     */
    public static final Object lock = new Object();
    public static Priority level = Priority.None;
    public static final AtomicInteger activeUploads = new AtomicInteger(0);
    public static volatile boolean launching = true;
    public static volatile boolean enabled = true;
    public static final HashMap registry = new HashMap<>();
    public static volatile boolean monitoringEnabled = false;
    public static Long residentSetSizeBytes = null;
    /**
     * This field is volatile, so a reader assigned from any thread is used by the next
     * getMemoryBucket call; by default it calls readResidentSetSize on a fresh instance.
     */
    public static volatile MethodRef residentSetSizeReader = new MethodRef(0, new MemoryPressure(), MemoryPressure.class, "readResidentSetSize", "readResidentSetSize()Ljava/lang/Long;", 0, 5);

    public static String getMemoryBucket() {
        Long l = (Long) residentSetSizeReader.invoke();
        // A null reading becomes -1, which the first check maps to unknown.
        long longValue = l != null ? l : -1L;
        if (longValue < 0) {
            return "unknown";
        }
        // The thresholds are byte counts matching the labels: 134217728 is 128 MiB, 536870912 is
        // 512 MiB and 1073741824 is 1 GiB. For example, 300000000 bytes returns 128-512MB.
        if (longValue < 134217728) {
            return "<128MB";
        }
        if (longValue < 536870912) {
            return "128-512MB";
        }
        if (longValue < 1073741824) {
            return "512MB-1GB";
        }
        // 1.5 GiB
        return longValue < 1610612736L ? "1-1.5GB" : ">=1.5GB";
    }

    public static void setLevel(Priority priority) {
        synchronized (lock) {
            level = priority;
            // Once pressure is back at None, no cached size is left behind.
            if (priority == Priority.None) {
                residentSetSizeBytes = null;
            }
        }
    }

    /** The process's resident set size in bytes, from /proc/self/status, or null when unreadable. */
    public final Long readResidentSetSize() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/status"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("VmRSS:")) {
                    // The VmRSS value is given in kB, so only its digits are kept and the result
                    // is multiplied by 1024; for example, VmRSS: 2048 kB yields 2097152. A missing
                    // VmRSS line or a parse failure ends in null.
                    return Long.parseLong(line.replaceAll("[^0-9]", "")) * 1024L;
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
