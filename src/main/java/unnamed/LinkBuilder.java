/*
 * Collects a URI, intent flags and extras, then builds them into a SharedContent value.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

public interface LinkBuilder {
    void setData(Uri path);

    void setFlags(int flags);

    void setExtras(Bundle extras);

    SharedContent build();
}
