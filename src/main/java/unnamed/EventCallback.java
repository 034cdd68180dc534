/*
 * Callback that receives an ItemEvent together with an int argument.
 */
package unnamed;

public interface EventCallback {
    void onEvent(ItemEvent event, int i);
}
