/*
 * Immutable AbstractValue subtype pairing a string label with an integer count, both fixed at
 * construction.
 */
package unnamed;

public final class LabeledValue extends AbstractValue {
    public final String label;
    public final int count;

    public LabeledValue(String label, int count) {
        this.label = label;
        this.count = count;
    }
}
