package unnamed;

/**
 * Declares no members; subclasses implement EventHandler themselves.
 */
public abstract class BaseHandler implements EventHandler {
}
