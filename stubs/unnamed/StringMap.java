// Stand-in for the ArrayMap Firebase Messaging fills a RemoteMessage's data into, under the name the app uses.
package unnamed;

public class StringMap extends DataMap {
    public StringMap(int capacity) {
    }
}
