// Stand-in for the context handed to AndroidX's OnContextAvailableListener, as the app's classes name it.
package unnamed;

public interface ResultEvent {
}
