// Stand-in for AndroidX's AppCompatDelegate as the app's classes name it (prepare = installViewFactory, finish = onCreate).
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

public class ActivityDelegate extends AppCompatDelegate {
    public boolean prepared;
    public boolean created;

    public ActivityDelegate(AppCompatActivity activity) {
        super(activity);
    }

    public void prepare() {
        prepared = true;
    }

    public void finish() {
        created = true;
    }
}
