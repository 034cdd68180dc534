/*
 * Adds a setValue operation to the ValueHolder contract.
 */
package unnamed;

public interface MutableState3 extends ValueHolder {
    void setValue(Object obj);
}
