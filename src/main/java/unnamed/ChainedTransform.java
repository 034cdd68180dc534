/*
 * Composes transforms; then returns this unchanged when the follower is EmptyTransform.INSTANCE,
 * otherwise a CombinedTransform.
 */
package unnamed;

public interface ChainedTransform {
    Object transform(Object res, CoroutineFunction trailLifted);

    boolean accepts(ItemTransform predicate);

    default ChainedTransform then(ChainedTransform after) {
        if (after == EmptyTransform.INSTANCE) return this;
        return new CombinedTransform(this, after);
    }
}
