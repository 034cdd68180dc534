package unnamed;

/**
 * getNumber returns these wire numbers; never renumber existing constants.
 */
public enum EventType implements ProtoEnum {

    UNKNOWN_EVENT(0),
    MESSAGE_DELIVERED(1),
    MESSAGE_OPEN(2);

    public final int number;
    
    // Message delivery event type

    EventType(int value) {
        this.number = value;
    }

    @Override
    public final int getNumber() {
        return number;
    }
}
