/*
 * Abstract base that joins WidgetBase with the DelegateHolder contract and adds no members of its
 * own.
 */
package unnamed;

public abstract class AbstractBoundedWidget extends WidgetBase implements DelegateHolder {
}
