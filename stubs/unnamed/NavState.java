// Stand-in for navigation-compose's NavHostController under the name the app's root uses for it.
package unnamed;

import android.content.Context;
import androidx.navigation.NavHostController;

public class NavState extends NavHostController {
    public NavState(Context context) {
        super(context);
    }
}
