// Stand-in for AndroidX navigation's Navigator as the app's root names it (extra navigators handed to the controller; the app passes none).
package unnamed;

public abstract class NavigatorSpec {
}
