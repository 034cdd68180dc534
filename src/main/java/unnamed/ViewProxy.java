/*
 * A ProxyBase bound to the given owner that adds no behaviour of its own.
 */
package unnamed;

public final class ViewProxy extends ProxyBase {
   public ViewProxy(ProxyOwner owner) {
      super(owner);
   }
}
