// Stand-in for Hilt's supplier of @HiltViewModel keys; the app binds none, so the set is empty.
package unnamed;

import java.util.Collections;
import java.util.Set;

public final class ModelKeySupplier {
    public final int kind;

    public ModelKeySupplier(int kind) {
        this.kind = kind;
    }

    public Set<String> get() {
        return Collections.emptySet();
    }
}
