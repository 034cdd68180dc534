/*
 * Produces seek maps by loading a manifest for each request through the stored StreamLoader;
 * equality and hash code both depend only on that loader.
 */
package unnamed;

public final class SeekMapFactory implements Anchor {
    public final StreamLoader loader;

    public SeekMapFactory(StreamLoader streamLoader) {
        this.loader = streamLoader;
    }

    @Override
    public final SeekTimeline createSeekMap(SeekRequest request) {
        TimedManifest manifest = this.loader.load(request);
        TimedSeekMap seekMap = new TimedSeekMap(0);
        seekMap.manifest = manifest;
        int headerValue = manifest.getOffsetSeconds();
        // Duration adds offset and length seconds, then multiplies by the long literal 1000000L to
        // get microseconds. For example, length 30 and offset 2 give 32,000,000.
        seekMap.durationUs = (manifest.getLengthSeconds() + headerValue) * 1000000L;
        seekMap.startUs = 0L;
        return seekMap;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof SeekMapFactory && ((SeekMapFactory) o).loader.equals(this.loader);
    }

    @Override
    public final int hashCode() {
        int hash = this.loader.hashCode() * 31;
        int modeHash = (Mode.hashOf(1) + hash) * 31;
        return Long.hashCode(0L) + modeHash;
    }
}
