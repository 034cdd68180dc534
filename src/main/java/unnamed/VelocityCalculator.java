/*
 * Single-method interface that computes a long from two longs and a Direction.
 */
package unnamed;

public interface VelocityCalculator {
    public abstract long calculate(long x, long y, Direction z);
}
