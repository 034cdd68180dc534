package unnamed;

/** Holds the callback that DispatchTask sets on it. */
public final class CallbackHost {
    public CameraEvent callback;
}
