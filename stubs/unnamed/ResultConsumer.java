// Stand-in for AndroidX's OnContextAvailableListener as the app's classes name it.
package unnamed;

public interface ResultConsumer {
    void accept(ResultEvent event);
}
