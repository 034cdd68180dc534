package unnamed;

import java.util.UUID;

/**
 * Where the device id comes from: the platform's Android id, else the id kept in preferences,
 * else a new random one that is then kept. The order is applied by DispatchTask kind 1.
 */
public final class DeviceIdProvider {
    public final Object androidIdSource;
    public final Object storedIdSource;
    public final Object idStore;
    public final Object idGenerator;

    public DeviceIdProvider(Object androidIdSource, Object storedIdSource, Object idStore) {
        this.androidIdSource = androidIdSource;
        this.storedIdSource = storedIdSource;
        this.idStore = idStore;
        this.idGenerator = (Action) () -> UUID.randomUUID().toString();
    }
}
