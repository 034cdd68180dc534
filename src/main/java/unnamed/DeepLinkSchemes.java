package unnamed;

import java.util.Collections;
import java.util.Set;

/** The URI schemes of the app's own deep links (see notifications.DeepLinkRoute). */
public final class DeepLinkSchemes {
    public static final Set<String> schemes = Collections.singleton("worldsight");

    private DeepLinkSchemes() {}
}
