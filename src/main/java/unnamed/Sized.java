/*
 * Declares one int-returning method, size(), for implementers to supply.
 */
package unnamed;

public interface Sized {
   int size();
}
