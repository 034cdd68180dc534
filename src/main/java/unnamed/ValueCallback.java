/*
 * Receives a single value of any type through accept2.
 */
package unnamed;

public interface ValueCallback {
    void accept2(Object value);
}
