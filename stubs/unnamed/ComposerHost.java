// Stands in for the Compose runtime composer under the invented name the recovered files use (they read
// `inserting` and the key hash as fields). The runtime's androidx.compose.runtime.ComposerImpl extends it,
// so every composer is a ComposerHost.
package unnamed;

import androidx.compose.runtime.Composer;

public abstract class ComposerHost implements Composer {
    public boolean inserting;
    public int compoundKeyHash;
    public int currentCompoundKeyHash;
    /** The composition this composer composes (its effect coroutine context). */
    public androidx.compose.runtime.CompositionContext parentContext;

    protected final void syncFields(boolean inserting, int hash) {
        this.inserting = inserting;
        this.compoundKeyHash = hash;
        this.currentCompoundKeyHash = hash;
    }

    @Override
    public abstract RestartScope endRestartGroup();

    @Override
    public abstract LocalsMap currentCompositionLocalMap();

    @Override
    public LocalsMap currentCompositionLocalScope() {
        return currentCompositionLocalMap();
    }

    @Override
    public LocalsMap currentLocalMap() {
        return currentCompositionLocalMap();
    }

    @Override
    public LocalsMap currentLocalsMap() {
        return currentCompositionLocalMap();
    }

    @Override
    public LocalsMap currentLocals() {
        return currentCompositionLocalMap();
    }

    /** Called in this shape where the locals are read. */
    public LocalsMap currentDensity() {
        return currentCompositionLocalMap();
    }

    @Override
    public boolean getSkipping() {
        return false;
    }

    @Override
    public boolean getDefaultsInvalid() {
        return false;
    }
}
