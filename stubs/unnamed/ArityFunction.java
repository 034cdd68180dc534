// Stand-in for kotlin.jvm.internal.Lambda under the app's name: the base of its compiled lambda classes.
package unnamed;

public abstract class ArityFunction extends kotlin.jvm.internal.Lambda<Object> {
    public ArityFunction(int arity) {
        super(arity);
    }
}
