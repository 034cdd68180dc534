package com.dravodor.motionex.tasks.model;

/**
 * Equals treats every instance as equal and hashCode is constant, so objects made by the public
 * constructor still match INSTANCE.
 */
public final class AcceptedTaskStoreError$NotFound extends Exception {
    public static final AcceptedTaskStoreError$NotFound INSTANCE = new AcceptedTaskStoreError$NotFound("No accepted task to update");

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AcceptedTaskStoreError$NotFound)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 688181520;
    }

    @Override
    public final String toString() {
        return "NotFound";
    }

    public AcceptedTaskStoreError$NotFound(String message) {
        super(message);
    }
}
