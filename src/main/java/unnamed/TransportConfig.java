/*
 * Holds the executor, client, store and two p44 values given to the constructor in final fields,
 * with no behaviour of its own. LOGGER takes its name from c05.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class TransportConfig {
    public static final Logger LOGGER = Logger.getLogger(c05.class.getName());
    public final kt2 client;
    public final p44 backoff;
    public final Executor executor;
    public final cl store;
    public final p44 clock;

    public TransportConfig(Executor executor, kt2 client, cl store, p44 backoff, p44 clock) {
        this.executor = executor;
        this.client = client;
        this.store = store;
        this.backoff = backoff;
        this.clock = clock;
    }
}
