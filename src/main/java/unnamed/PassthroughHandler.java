/*
 * Adds nothing to BaseHandler; the constructor forwards both arguments unchanged.
 */
package unnamed;

public final class PassthroughHandler extends BaseHandler {

    public PassthroughHandler(HandlerConfig config, HandlerTarget target) {
        super(config, target);
    }
}
