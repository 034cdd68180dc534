// Stand-in for Kotlin's FunctionReferenceImpl under the app's name: a reference to a no-argument method of
// a receiver, called when the reference is invoked or read.
package unnamed;

import java.lang.reflect.Method;

public final class MethodRef {
    private final Object receiver;
    private final Method method;

    public MethodRef(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        this.receiver = receiver;
        try {
            this.method = owner.getDeclaredMethod(name);
            this.method.setAccessible(true);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public Object invoke() {
        try {
            return method.invoke(receiver);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public Object read() {
        return invoke();
    }
}
