// Stand-in for Coil's Image and BitmapImage (coil3): a decoded picture.
package coil3

import android.graphics.Bitmap

interface Image {
    val width: Int
    val height: Int
}

class BitmapImage(val bitmap: Bitmap) : Image {
    override val width: Int get() = bitmap.width
    override val height: Int get() = bitmap.height
}

fun Bitmap.asImage(): Image = BitmapImage(this)

fun Image.toBitmap(): Bitmap = (this as BitmapImage).bitmap
