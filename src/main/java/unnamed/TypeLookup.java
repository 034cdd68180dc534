/*
 * Interface that maps a class to its RawMessageInfo adapter and reports whether one exists.
 */
package unnamed;

public interface TypeLookup {
    RawMessageInfo getAdapter(Class<?> clazz);
    boolean hasAdapter(Class<?> clazz);
}
