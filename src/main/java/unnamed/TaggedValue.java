/*
 * Immutable pair of a JobHandle and an arbitrary tag object.
 */
package unnamed;

public final class TaggedValue {
    public final JobHandle value;
    public final Object tag;

    public TaggedValue(JobHandle value, Object tag) {
        this.value = value;
        this.tag = tag;
    }
}
