// Stand-in for Compose ui-text input types (keyboard options and visual transformations).
package androidx.compose.ui.text.input

class KeyboardCapitalization private constructor(val name: String) {
    companion object {
        @JvmField val None = KeyboardCapitalization("None")
        @JvmField val Characters = KeyboardCapitalization("Characters")
        @JvmField val Words = KeyboardCapitalization("Words")
        @JvmField val Sentences = KeyboardCapitalization("Sentences")
    }
}

class KeyboardType private constructor(val name: String) {
    companion object {
        @JvmField val Text = KeyboardType("Text")
        @JvmField val Ascii = KeyboardType("Ascii")
        @JvmField val Number = KeyboardType("Number")
        @JvmField val Phone = KeyboardType("Phone")
        @JvmField val Uri = KeyboardType("Uri")
        @JvmField val Email = KeyboardType("Email")
        @JvmField val Password = KeyboardType("Password")
        @JvmField val NumberPassword = KeyboardType("NumberPassword")
        @JvmField val Decimal = KeyboardType("Decimal")
    }
}

class ImeAction private constructor(val name: String) {
    companion object {
        @JvmField val Default = ImeAction("Default")
        @JvmField val None = ImeAction("None")
        @JvmField val Go = ImeAction("Go")
        @JvmField val Search = ImeAction("Search")
        @JvmField val Send = ImeAction("Send")
        @JvmField val Next = ImeAction("Next")
        @JvmField val Done = ImeAction("Done")
    }
}

/**
 * Compose declares filter here to map the displayed text; this stub declares nothing, so None and
 * PasswordVisualTransformation carry no filter.
 */
interface VisualTransformation {
    companion object {
        @JvmField val None = object : VisualTransformation {}
    }
}

class PasswordVisualTransformation(val mask: Char = '\u2022') : VisualTransformation
