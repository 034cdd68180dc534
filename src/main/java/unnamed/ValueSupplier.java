/*
 * Combines BaseSupplier and Action with a single get returning an Object.
 */
package unnamed;

public interface ValueSupplier extends BaseSupplier, Action {
    Object get();
}
