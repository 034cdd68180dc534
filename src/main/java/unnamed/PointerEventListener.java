/*
 * Listener for pointer input: the start, stop and pointer-data callbacks default to doing nothing,
 * and implementations must supply createHandler, which builds a handler from a context.
 */
package unnamed;

public interface PointerEventListener {
    default void onStart() {
    }

    default void onStop() {
    }

    default void onPointerInput(PointerData pointerData) {
    }

    PointerInputHandler createHandler(HandlerContext context);
}
