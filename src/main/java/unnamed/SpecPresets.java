/*
 * Two shared ComposableLambda presets, each with its own key and Scope and with the final flag set
 * to false.
 */
package unnamed;

public abstract class SpecPresets {

    public static final ComposableLambda firstSpec = new ComposableLambda(954879418, Scope.First, false);

    public static final ComposableLambda secondSpec = new ComposableLambda(1918065384, Scope.Second, false);
}
