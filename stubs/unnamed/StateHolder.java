// Stand-in for Hilt's SavedStateHandleHolder (creation extras kept by the retained component) and the
// application handed to Hilt's component supplier, merged as the app's classes use them.
package unnamed;

import android.app.Application;
import androidx.lifecycle.viewmodel.CreationExtras;

public class StateHolder {
    public final Application application;
    public CreationExtras extras;

    public StateHolder(Application application) {
        this.application = application;
    }

    public StateHolder() {
        this(null);
    }
}
