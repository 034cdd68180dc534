// Stands in for the Compose runtime's State/MutableState under the invented names the recovered files
// use. androidx.compose.runtime.SnapshotMutableStateImpl (what mutableStateOf returns) implements all of
// them, so casts between the names work.
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

interface ReadableState : State<Any?>
interface ValueHolder : ReadableState
interface MutableStateRef : ReadableState, MutableState<Any?>
interface MutableValue<T> : MutableState<T>
interface MutableState2<T> : MutableState<T>
interface ObservableState : MutableStateRef
interface ObservedState : MutableStateRef
interface MutableValueState : MutableStateRef
interface ValueState : MutableStateRef
interface UiState : MutableStateRef
