// Stand-in for Compose ui semantics Role.
package androidx.compose.ui.semantics

class Role private constructor(val name: String) {
    override fun toString() = name
    companion object {
        @JvmField val Button = Role("Button")
        @JvmField val Checkbox = Role("Checkbox")
        @JvmField val Switch = Role("Switch")
        @JvmField val RadioButton = Role("RadioButton")
        @JvmField val Tab = Role("Tab")
        @JvmField val Image = Role("Image")
        @JvmField val DropdownList = Role("DropdownList")
    }
}
