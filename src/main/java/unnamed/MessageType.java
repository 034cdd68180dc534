/*
 * Four message kinds with fixed int codes 0 to 3, returned by a().
 */
package unnamed;

public enum MessageType implements ip3 {
    UNKNOWN(0),
    DATA_MESSAGE(1),
    TOPIC(2),
    DISPLAY_NOTIFICATION(3);

    public final int code;

    MessageType(int code) {
        this.code = code;
    }

    @Override
    public final int a() {
        return this.code;
    }
}
