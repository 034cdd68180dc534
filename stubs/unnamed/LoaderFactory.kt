// Stand-in for Coil's SingletonImageLoader.Factory (coil3), under the name and method the app's
// Application implements.
package unnamed

import android.content.Context
import coil3.ImageLoader
import coil3.SingletonImageLoader

interface LoaderFactory : SingletonImageLoader.Factory {
    fun newLoader(context: Context): DataSource

    override fun newImageLoader(context: Context): ImageLoader = newLoader(context)
}
