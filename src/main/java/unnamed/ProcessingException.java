/*
 * Abstract checked exception with no members, so only its subclasses can be thrown.
 */
package unnamed;

public abstract class ProcessingException extends Exception {
}
