// Stand-in for AppCompatActivity's "androidx:appcompat" saved-state provider.
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import androidx.savedstate.SavedStateRegistry;

public final class AppCompatStateSaver implements SavedStateRegistry.SavedStateProvider {
    public final Activity activity;

    public AppCompatStateSaver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Bundle saveState() {
        // Empty here; AppCompat's delegate fills its bundle.
        return new Bundle();
    }
}
