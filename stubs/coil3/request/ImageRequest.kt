// Stand-in for Coil's ImageRequest (coil3.request): what to load (a URL string, android.net.Uri or File).
package coil3.request

import android.content.Context

class ImageRequest private constructor(val context: Context, val data: Any?) {
    class Builder(private val context: Context) {
        private var data: Any? = null

        fun data(data: Any?) = apply { this.data = data }
        fun build() = ImageRequest(context, data)
    }
}
