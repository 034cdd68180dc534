// Stand-in for Coil's SingletonImageLoader (coil3): one loader per process, made by the
// application when it is a Factory.
package coil3

import android.content.Context

object SingletonImageLoader {
    fun interface Factory {
        fun newImageLoader(context: Context): ImageLoader
    }

    @Volatile private var loader: ImageLoader? = null

    @JvmStatic
    fun get(context: Context): ImageLoader = loader ?: synchronized(this) {
        loader ?: run {
            val app = context.applicationContext
            (if (app is Factory) app.newImageLoader(app) else ImageLoader.Builder(context).build()).also { loader = it }
        }
    }
}
