/*
 * Singleton holding one shared corner shape and one FlowInteractions instance, both created at
 * class load.
 */
package unnamed;

public final class Defaults2 {
    public static final Defaults2 INSTANCE = new Defaults2();

    public static final CornerShape shape = FlowUtils.createShape(7, null);

    public static final FlowInteractions interactions = new FlowInteractions();
}
