/*
 * Sets NONE to zero and builds two discarded SuspendTask objects during class initialization.
 */
package unnamed;

public abstract class ConstantsHolder2 {
    public static final int NONE;

    static {
        NONE = 0;
        new SuspendTask(3, null, 0);
        new SuspendTask(3, null, 1);
    }
}
