/*
 * Forwards each event and its int argument unchanged to the wrapped EventSink.
 */
package unnamed;

public final class ForwardingCallback implements EventCallback {
    public final EventSink delegate;

    public ForwardingCallback(EventSink delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onEvent(EventPayload event, int i) {
        this.delegate.accept(event, i);
    }
}
