/*
 * Wraps a MessageBase in a builder whose clone returns a builder copy.
 */
package unnamed;

public final class ClonableWrapper extends MessageBuilderBase implements MessageAccessor {
    public ClonableWrapper(MessageBase message) {
        super(message);
    }

    @Override
    public final Object clone() {
        return cloneBuilder();
    }
}
