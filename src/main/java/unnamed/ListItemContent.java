/*
 * Renders one entry of a lazy list: renderItem casts its three arguments to an item scope, a
 * ComposerHost and int flags. It then either skips the group or draws the stored list, index, key
 * and content through ListItemRenderer.render.
 */
package unnamed;

import java.util.List;

public final class ListItemContent implements TripleFunction {

    public final CameraEvent content;

    public final String key;

    public final int index;

    public final List items;

    public ListItemContent(List list, int index, String str, CameraEvent function3) {
        items = list;
        this.index = index;
        key = str;
        content = function3;
    }

    /**
     * The third argument is unboxed from Integer, so a null there throws NullPointerException.
     */
    @Override
    public final Object renderItem(Object obj, Object o2, Object o3) {
        androidx.compose.foundation.lazy.a itemScope = (androidx.compose.foundation.lazy.a) obj;
        ComposerHost composerHost = (ComposerHost) o2;
        int flags = (Integer) o3;
        itemScope.getClass();
        // skip when nothing changed and the composer allows skipping
        if ((flags & 17) == 16 && composerHost.isSkipping()) {
            composerHost.skipToGroupEnd();
        } else {
            // Reached when flags has bit 16 clear or bit 1 set, or when the composer is not
            // skipping. For example, flags 17 always renders, while flags 16 renders only if
            // isSkipping is false.
            ListItemRenderer.render(items, index, key, content, composerHost, 0);
        }
        return Unit.INSTANCE;
    }
}
