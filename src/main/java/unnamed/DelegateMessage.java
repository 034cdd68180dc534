/*
 * Message type for the protobuf runtime, whose dynamicMethod answers requests by kind: fixed
 * values for kinds 0 and 1, field info, new instances and builders, the shared default instance,
 * and a parser created on first use.
 */
package unnamed;

public final class DelegateMessage extends GeneratedMessage implements DelegateHolder {
    public static volatile MessageParser parser;
    public static final DelegateMessage defaultInstance = new DelegateMessage();

    static {
        // Runs after defaultInstance is assigned, because static initializers run in textual
        // order, so a non-null instance is registered.
        GeneratedMessage.registerDefaultInstance(DelegateMessage.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage arg) {
        MessageParser current = null;
        switch (StringBuilders.kindOf(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Names the value field and the case field of one delegate choice, then the four
                // classes that the choice can hold.
                Object[] fieldInfo = {"delegate_", "delegateCase_", AbstractSuspendTask.class, DelegateCaseTwo.class, DelegateCaseThree.class, DelegateCaseFour.class};
                DelegateMessage instance = DelegateMessage.defaultInstance;
                return new MessageInfo(instance, "", fieldInfo);
            case 3:
                return new DelegateMessage();
            case 4:
                return new DelegateBuilder(DelegateMessage.defaultInstance);
            case 5:
                return DelegateMessage.defaultInstance;
            case 6:
                // Double-checked locking: the volatile read skips the lock once the parser exists,
                // and the second read inside the lock stops two threads from each creating one.
                MessageParser parser = DelegateMessage.parser;
                if (parser == null) {
                    synchronized (DelegateMessage.class) {
                        current = DelegateMessage.parser;
                        if (current == null) {
                            MessageParser messageParser = new MessageParser(DelegateMessage.defaultInstance);
                            DelegateMessage.parser = messageParser;
                            current = messageParser;
                        }
                    }
                    return current;
                }
                return parser;
            case 7:
                break;
            default:
                break;
        }
        // Reached only for kind 7 or an unlisted kind.
        ProtoRuntime.throwUnsupported();
        return null;
    }
}
