/*
 * Loads the messagingClientEventExtension native library when the class initializes; handle throws
 * whatever Mode.failure builds from the receiver.
 */
package unnamed;

public final class MessagingClientEventHandler implements ExtensionHandler {
    public static final MessagingClientEventHandler INSTANCE = new MessagingClientEventHandler();

    static {
        NativeLoader.load("messagingClientEventExtension");
    }

    @Override
    public final void handle(Object thiz, Object payload) {
        throw Mode.failure(thiz);
    }
}
