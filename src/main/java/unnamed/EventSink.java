/*
 * Receiver of event items: accept takes one item and returns a boolean, while submit hands over an
 * item together with a flag.
 */
package unnamed;

public interface EventSink {
    boolean accept(EventItem item);

    void submit(EventItem item, boolean flag);
}
