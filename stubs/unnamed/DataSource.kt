// Stand-in for Coil's RealImageLoader (coil3), under the name the app's image-loader factory returns.
package unnamed

import android.content.Context
import coil3.ComponentRegistry
import coil3.RealImageLoader

class DataSource(context: Context, components: ComponentRegistry) : RealImageLoader(context, components)
