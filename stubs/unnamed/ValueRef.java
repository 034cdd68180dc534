// Stand-in for Kotlin's Ref.ObjectRef (a captured local a lambda can write) under the app's name.
package unnamed;

public final class ValueRef {
    public Object value;
}
