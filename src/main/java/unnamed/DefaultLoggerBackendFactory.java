/*
 * Singleton whose only behavior is returning a fixed description from toString.
 */
package unnamed;

public final class DefaultLoggerBackendFactory {

    public static final DefaultLoggerBackendFactory INSTANCE = new DefaultLoggerBackendFactory();

    @Override
    public final String toString() {
        return "Default logger backend factory";
    }
}
