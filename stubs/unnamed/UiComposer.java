// Stands in for the Compose runtime composer under another invented name of the recovered files; it sits
// between ComposerHost and androidx.compose.runtime.ComposerImpl, so every composer is a UiComposer too.
package unnamed;

public abstract class UiComposer extends ComposerHost {
}
