// Stand-in for Compose foundation's API 34 helper that asks the input method to start stylus handwriting.
package androidx.compose.foundation.text.input.internal

import android.view.View
import android.view.inputmethod.InputMethodManager

object Api34StartStylusHandwriting {
    fun startStylusHandwriting(imm: InputMethodManager, view: View) = imm.startStylusHandwriting(view)
}
