package unnamed;

/** A payment record; DispatchTask kind 25 hands its detail to the click handler. */
public final class PaymentRecord {
    public final String detail;

    public PaymentRecord(String detail) {
        this.detail = detail;
    }
}
