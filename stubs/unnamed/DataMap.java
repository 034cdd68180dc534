// Stand-in for the string map Firebase Messaging's RemoteMessage keeps its data in (an ArrayMap), under the name the app uses.
package unnamed;

import java.util.LinkedHashMap;

public class DataMap extends LinkedHashMap<String, String> {
}
