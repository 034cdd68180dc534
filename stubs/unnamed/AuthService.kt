// Stand-in for Coil's ImageLoader.Builder (coil3), under the name the app's image-loader factory uses.
package unnamed

import android.content.Context
import coil3.ImageLoader

class AuthService(context: Context) : ImageLoader.Builder(context) {
    override fun build(): DataSource = DataSource(context, components)
}
