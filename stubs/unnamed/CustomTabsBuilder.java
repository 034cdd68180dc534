// Stand-in for androidx.browser's CustomTabsIntent.Builder under the app's name: no custom-tab service here,
// so the built intent is a plain VIEW intent that opens the page in the browser.
package unnamed;

import android.content.Intent;

public final class CustomTabsBuilder {
    public final Object intent;
    public final Object startAnimationBundle;

    public CustomTabsBuilder(int flags) {
        this.intent = new Intent(Intent.ACTION_VIEW);
        this.startAnimationBundle = null;
    }

    public CustomTabsBuilder build() {
        return this;
    }
}
