/*
 * Holds three captured values and a kind number. On invoke, it casts those values and the single
 * argument to the types that kind expects, then runs one of seven branches: filling a lazy list,
 * attaching player listeners for a disposable effect, launching a named coroutine for a preserved
 * take or a notification deep link, or handling a camera permission result. Kinds 0 to 5 each have
 * their own branch, and any other kind takes the list-of-items branch. If the stored values don't
 * match the kind, invoke throws ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;

import java.util.List;
import java.util.Map;

/**
 * The three Object fields have no fixed type. Each branch of invoke reads them as the types it
 * needs, so the constructor arguments and the kind must agree.
 */
public final class ActionFunction implements CameraEvent {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The second and third parameters are stored crosswise: the argument in position two goes into
     * third and the one in position three into second. The casts in invoke read them back under
     * those field names.
     */
    public ActionFunction(Object first, MutableState3 third, MutableState3 second, int kind) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
    }

    public ActionFunction(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object arg) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Object thirdValue = this.third;
        Object secondValue = this.second;
        Object firstValue = this.first;
        switch (i) {
            case 0:
                Action firstAction = (Action) firstValue;
                Action secondAction = (Action) secondValue;
                MutableState3 itemState = (MutableState3) thirdValue;
                LazyListBuilder listBuilder = (LazyListBuilder) arg;
                // getClass() runs only to throw NullPointerException when arg is null. Every
                // branch repeats this pattern on its argument.
                listBuilder.getClass();
                ItemContentLambda itemContent = new ItemContentLambda(firstAction, secondAction, itemState, 0);
                // Adds one item whose content wraps the two actions and the item state, then a
                // fixed trailing item, so this branch always adds exactly these two entries.
                LazyListBuilder.item(listBuilder, null, new ComposableLambda(-330433328, itemContent, true), 3);
                LazyListBuilder.item(listBuilder, null, DeepLinkTarget.trailingItemContent, 3);
                return unit;
            case 1:
                ExoPlayer player = (ExoPlayer) firstValue;
                MutableState3 firstListenerState = (MutableState3) thirdValue;
                MutableState3 secondListenerState = (MutableState3) secondValue;
                ((DisposableScope) arg).getClass();
                // The listener gets third and then second, the reverse of the field order. The
                // player object must also be a PlayerControl for the cast below, which exposes its
                // listeners list directly.
                PlayerStateListener playerStateListener = new PlayerStateListener(firstListenerState, secondListenerState);
                PlayerControl playerControl = (PlayerControl) player;
                playerControl.listeners.add(playerStateListener);
                // The returned ListenerRemover holds the same player and listener, which gives the
                // disposable effect an object that can reach the registration.
                return new ListenerRemover(player, 3, playerStateListener);
            case 2:
                AppScope scope = (AppScope) firstValue;
                HostModel host = (HostModel) secondValue;
                String takeId = (String) thirdValue;
                PreservedTake preservedTake = (PreservedTake) arg;
                preservedTake.getClass();
                ComposeHelpers.launchNamed(scope, "taskready.preservedTake.discard", new SuspendTask(host, preservedTake, takeId, null, 24));
                return unit;
            case 3:
                AppScope notificationScope = (AppScope) firstValue;
                Navigator navigator = (Navigator) secondValue;
                HostModel notificationHost = (HostModel) thirdValue;
                NotificationItem notificationItem = (NotificationItem) arg;
                notificationItem.getClass();
                String deepLink = notificationItem.deepLink;
                // Nothing is launched when the item has no deep link, when parsing gives null, or
                // when it gives UnknownUrl.
                if (deepLink != null) {
                    DeepLinkTarget target = DeepLinkParser.parse(deepLink);
                    if (target != null && !(target instanceof UnknownUrl)) {
                        ComposeHelpers.launchNamed(notificationScope, "notification.deepLink.navigate", new SuspendTask(target, navigator, notificationHost, null, 23));
                    }
                }
                return unit;
            case 4:
                Context context = (Context) firstValue;
                MutableState3 deniedState = (MutableState3) thirdValue;
                MutableState3 requestCount = (MutableState3) secondValue;
                Map map = (Map) arg;
                map.getClass();
                Object cameraResult = map.get("android.permission.CAMERA");
                Boolean bool = Boolean.TRUE;
                // A missing CAMERA key gives null, which is not TRUE, so it is treated the same as
                // a denial.
                if (!Objects2.areEqual(cameraResult, bool)) {
                    Activity activity = ActivityFinder.findActivity(context);
                    // The denied state is set to true only when an Activity can be found and no
                    // rationale should be shown. If a rationale should be shown, the state is left
                    // unchanged.
                    if (activity != null && !PermissionUtils.shouldShowRequestPermissionRationale(activity, "android.permission.CAMERA")) {
                        deniedState.setValue(bool);
                    }
                }
                // The counter goes up on every result, granted or not; for example, 2 becomes 3.
                requestCount.setValue(((Number) requestCount.getValue()).intValue() + 1);
                return unit;
            case 5:
                ExoPlayer player2 = (ExoPlayer) firstValue;
                LifecycleOwner lifecycleOwner = (LifecycleOwner) secondValue;
                MutableState3 playbackState = (MutableState3) thirdValue;
                ((DisposableScope) arg).getClass();
                PlaybackListener playbackListener = new PlaybackListener(playbackState);
                PlayerControl playerControl2 = (PlayerControl) player2;
                playerControl2.listeners.add(playbackListener);
                // Besides the playback listener, this registers a lifecycle observer built around
                // the player. PlayerCleanupTask receives the owner, observer, player and listener,
                // so both registrations stay reachable when the effect is disposed.
                LifecycleEventCallback lifecycleCallback = new LifecycleEventCallback(4, player2);
                lifecycleOwner.getLifecycle().addObserver(lifecycleCallback);
                return new PlayerCleanupTask(lifecycleOwner, lifecycleCallback, player2, playbackListener, 1);
            default:
                MutableList itemList = (MutableList) firstValue;
                ItemListState listState = (ItemListState) secondValue;
                CameraEvent itemCallback = (CameraEvent) thirdValue;
                LazyListBuilder itemsBuilder = (LazyListBuilder) arg;
                itemsBuilder.getClass();
                List items = itemList.items;
                // The key, content type and content lookups all index the same items list captured
                // here, and size is read once, so the builder gets the list's length at this
                // moment.
                KeySelector keySelector = new KeySelector(12);
                int size = items.size();
                ItemKeyFunction itemKey = new ItemKeyFunction(keySelector, 18, items);
                ItemTypeFunction itemType = new ItemTypeFunction(9, items);
                ItemsContent itemsContent = new ItemsContent(items, listState, itemCallback, 1);
                itemsBuilder.items(size, itemKey, itemType, new ComposableLambda(-632812321, itemsContent, true));
                return unit;
        }
    }
}
