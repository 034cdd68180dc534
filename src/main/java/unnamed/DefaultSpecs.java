/*
 * Holds one shared FloatSpec built from 0 and Spec.DEFAULT for reuse.
 */
package unnamed;

public abstract class DefaultSpecs {

    public static final FloatSpec defaultSpec = new FloatSpec(0, Spec.DEFAULT);
}
