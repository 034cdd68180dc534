// Stands in for the Compose runtime's restart scope (ScopeUpdateScope) under the invented name the
// recovered files use. Every recomposition re-runs from the root, so the restart block is only kept.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class RestartScope implements ScopeUpdateScope {
    public Object block;
    public Object updateBlock;

    @Override
    public void updateScope(Function2<? super Composer, ? super Integer, Unit> block) {
        this.updateBlock = block;
    }
}
