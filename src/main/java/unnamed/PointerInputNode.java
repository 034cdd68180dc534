/*
 * Modifier node that feeds pointer events to suspended awaiters, run by a coroutine it launches on
 * the first event. onPointerEvent records the event, starts the coroutine if needed and resumes
 * each awaiter waiting on the current pass. awaitPointerEvent registers awaiters under a lock on
 * initialHandlers, and dispatchToHandlers copies them into mainHandlers for each dispatch. The
 * last event that still has an unreleased change is kept so replayPendingEvents can send a
 * synthetic release; cancel, detach and dispose all cancel the coroutine.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PointerInputNode extends ModifierNodeBase implements DensityAware, PointerInputModifier {
    public Object content;
    public Object key;
    public SuspendBlock block;
    /**
     * Registry of awaiters, guarded by its own monitor: awaitPointerEvent adds to it and
     * dispatchToHandlers copies from it, and neither removes entries.
     */
    public final ObjectVector initialHandlers;
    /**
     * Per-dispatch snapshot of initialHandlers, filled and cleared inside each dispatchToHandlers
     * call and used nowhere else.
     */
    public final ObjectVector mainHandlers;
    /**
     * Coroutine running the block; it is null before the first event and after resetPointerInput.
     */
    public CoroutineTask job;
    public PointerFrame currentEvent;
    public long lastEventTime;
    /**
     * Last event with at least one unreleased change, or null; replayPendingEvents consumes it.
     */
    public PointerFrame pendingEvent;

    public PointerInputNode(Object content, Object key, SuspendBlock block) {
        this.content = content;
        this.key = key;
        this.block = block;
        this.currentEvent = PointerFrames.EMPTY;
        // Both vectors start with room for 16 awaiters.
        this.initialHandlers = new ObjectVector(new PointerAwaiter[16]);
        this.mainHandlers = new ObjectVector(new PointerAwaiter[16]);
        this.lastEventTime = 0L;
    }

    @Override
    public final void onCancelPointerInput() {
        resetPointerInput();
    }

    @Override
    public final void onPointerEvent(PointerFrame pointerEvent, PointerPass pointerEventPass, long eventTime) {
        this.lastEventTime = eventTime;
        // currentEvent changes only on the Initial pass, so the Main and Final passes of the same
        // event see the frame set at its start.
        if (pointerEventPass == PointerPass.Initial) {
            this.currentEvent = pointerEvent;
        }
        // The coroutine is created lazily on the first event, and again after a reset has set job
        // back to null.
        if (this.job == null) {
            TaskScope scope = getCoroutineScope();
            PointerInputCoroutine coroutine = new PointerInputCoroutine(this, null, 8);
            this.job = TaskLauncher.launch(scope, null, StartMode.UNDISPATCHED, coroutine, 1);
        }
        dispatchToHandlers(pointerEvent, pointerEventPass);
        List changes = pointerEvent.changes;
        int size = changes.size();
        int i = 0;
        // Keep the event for a later replay unless every change is released
        while (true) {
            if (i >= size) {
                pointerEvent = null;
                break;
            } else if (!AppUtils.isReleased((PointerChange) changes.get(i))) {
                break;
            } else {
                i++;
            }
        }
        // For example, a frame whose only change was released stores null, so no replay follows,
        // while a frame with one change still down is kept.
        this.pendingEvent = pointerEvent;
    }

    /**
     * The awaiter is added and its handler coroutine started while initialHandlers is locked, so a
     * concurrent dispatch cannot copy the registry midway. A later dispatch resumes the
     * continuation with an event; on cancellation the CallbackLambda built around the awaiter
     * runs, and getResult supplies this method's return value.
     */
    public final Object awaitPointerEvent(SuspendBlock handler, Resumable continuation) {
        SuspendedCall cancellableContinuationImpl = new SuspendedCall(1, ContinuationHelper.intercepted(continuation));
        cancellableContinuationImpl.initCancellability();
        PointerAwaiter request = new PointerAwaiter(this, cancellableContinuationImpl);
        synchronized (this.initialHandlers) {
            this.initialHandlers.add(request);
            new GuardedResumable(ContinuationHelper.intercepted(ContinuationHelper.createCoroutine(request, request, handler)),
                    SuspendMarker.COROUTINE_SUSPENDED).resume(UnitValue.INSTANCE);
        }
        cancellableContinuationImpl.onCancellation(new CallbackLambda(20, request));
        return cancellableContinuationImpl.getResult();
    }

    /**
     * Delivers one pass of an event to the awaiters registered for that pass, clearing each one's
     * continuation before resuming it.
     */
    public final void dispatchToHandlers(PointerFrame pointerEvent, PointerPass pointerEventPass) {
        synchronized (this.initialHandlers) {
            // The awaiters are copied to the end of mainHandlers under the lock and iterated
            // outside it, so handlers that register during resumption land only in initialHandlers
            // and are not visited in this pass.
            mainHandlers.addAll(mainHandlers.size, initialHandlers);
        }
        try {
            int i = pointerEventPass.ordinal();
            // Ordinals 0 and 2 walk the snapshot front to back.
            if (i == 0 || i == 2) {
                ObjectVector handlers = this.mainHandlers;
                int size = handlers.size;
                if (size > 0) {
                    int i2 = 0;
                    Object[] awaiters = handlers.items;
                    do {
                        PointerAwaiter awaiter = (PointerAwaiter) awaiters[i2];
                        if (pointerEventPass == awaiter.pass) {
                            SuspendedCall pending = awaiter.continuation;
                            if (pending != null) {
                                // The continuation is nulled before resuming, so this awaiter is
                                // not resumed again with a later pass or event unless it sets a
                                // new continuation.
                                awaiter.continuation = null;
                                pending.resume(pointerEvent);
                            }
                        }
                        i2++;
                    } while (i2 < size);
                }
            } else if (i == 1) {
                // The Main pass visits the handlers in reverse order
                ObjectVector handlers = this.mainHandlers;
                int i3 = handlers.size;
                if (i3 > 0) {
                    int i4 = i3 - 1;
                    Object[] awaiters = handlers.items;
                    do {
                        PointerAwaiter awaiter = (PointerAwaiter) awaiters[i4];
                        if (pointerEventPass == awaiter.pass) {
                            SuspendedCall pending = awaiter.continuation;
                            if (pending != null) {
                                awaiter.continuation = null;
                                pending.resume(pointerEvent);
                            }
                        }
                        i4--;
                    } while (i4 >= 0);
                }
            }
        } finally {
            // Clearing in finally empties the snapshot even if a resumed continuation throws, so
            // the next dispatch does not see stale copies.
            mainHandlers.clear();
        }
    }

    public final void resetPointerInput() {
        Cancellable task = this.job;
        if (task != null) {
            // Cancelling and nulling job means the next onPointerEvent launches a fresh coroutine.
            task.cancel(new CancellationError("Pointer input was reset", 4));
            this.job = null;
        }
    }

    @Override
    public final void onDetach() {
        resetPointerInput();
    }

    @Override
    public final void replayPendingEvents() {
        PointerFrame event = pendingEvent;
        if (event == null) {
            return;
        }
        // Replay happens only when some change in the kept frame is still pressed; otherwise the
        // frame stays pending.
        boolean isPressed = false;
        List changes = event.changes;
        int size = changes.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                break;
            }
            if (((PointerChange) changes.get(i)).pressed) {
                isPressed = true;
                break;
            }
            i++;
        }
        if (isPressed) {
            // Send every change again as released through all passes
            List changes2 = new ArrayList<>(changes.size());
            int size2 = changes.size();
            for (int i2 = 0; i2 < size2; i2++) {
                PointerChange inputEvent = (PointerChange) changes.get(i2);
                long firstValue = inputEvent.id;
                long position = inputEvent.position;
                long secondValue = inputEvent.uptimeMillis;
                float pressure = inputEvent.pressure;
                boolean pressed = inputEvent.pressed;
                // Each copy keeps the id, position, pressure and uptime, sets pressed to false and
                // carries the original pressed flag in the later arguments, so handlers see a
                // press ending at the same place and time.
                changes2.add(new PointerChange(firstValue, secondValue, position, false, pressure, secondValue, position, pressed, pressed, 1, 0L));
            }
            PointerFrame newPointerEvent = new PointerFrame(changes2, null);
            currentEvent = newPointerEvent;
            // The synthetic frame goes through Initial, Main and Final in that order, as a real
            // event would, and only then is pendingEvent cleared.
            dispatchToHandlers(newPointerEvent, PointerPass.Initial);
            dispatchToHandlers(newPointerEvent, PointerPass.Main);
            dispatchToHandlers(newPointerEvent, PointerPass.Final);
            pendingEvent = null;
        }
    }

    @Override
    public final float getDensity() {
        // Density and font scale are read from the layout node on each call rather than cached.
        return NodeUtils.requireLayoutNode(this).density.getDensity();
    }

    @Override
    public final void onDispose() {
        resetPointerInput();
    }

    @Override
    public final float getFontScale() {
        return NodeUtils.requireLayoutNode(this).density.getFontScale();
    }
}
