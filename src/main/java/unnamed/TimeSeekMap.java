/*
 * Maps a time in microseconds to a stream position for seeking. The converter gives a first
 * estimate, and SearchPositions.next refines it within the stored position and time bounds. The
 * result becomes one seek point used for both sides of the pair. The map always reports itself
 * seekable and returns the stored duration.
 */
package unnamed;

public final class TimeSeekMap implements SeekableMap {

  public final TimestampConverter extractor;
  public final long durationUs;
  public final long startPosition;
  public final long endPosition;
  public final long startTimeUs;
  public final long endTimeUs;

  public TimeSeekMap(
      TimestampConverter extractor,
      long durationUs,
      long startPosition,
      long endPosition,
      long startTimeUs,
      long endTimeUs) {
    this.extractor = extractor;
    this.durationUs = durationUs;
    this.startPosition = startPosition;
    this.endPosition = endPosition;
    this.startTimeUs = startTimeUs;
    this.endTimeUs = endTimeUs;
  }

  @Override
  public final boolean isSeekable() {
    return true;
  }

  @Override
  public final SeekPointPair getSeekPoints(long timeUs) {
    long positionEstimate = extractor.toTargetTime(timeUs);
    long position =
        SearchPositions.next(
            positionEstimate, 0L, startPosition, endPosition, startTimeUs, endTimeUs);
    SeekPosition point = new SeekPosition(timeUs, position);
    return new SeekPointPair(point, point);
  }

  @Override
  public final long getDurationUs() {
    return durationUs;
  }
}
