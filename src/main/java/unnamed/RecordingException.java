/*
 * Abstract checked exception; subclasses supply the message text.
 */
package unnamed;

public abstract class RecordingException extends Exception {
    public RecordingException(String message) {
        super(message);
    }
}
