/*
 * Creates service instances from a dependency container, with the branch chosen by kind. Kind 0
 * assembles a HeartbeatController from the container's context, the app's persistence key, the set
 * of MediaUtils instances, a UserAgentSource provider, and an Executor looked up by the stored
 * key. Every other kind hands the key and container to the messaging registrar instead.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import java.util.concurrent.Executor;

public final class ServiceFactory implements InstanceFactory {
    public final int kind;

    @Override
    public final Object create(DependencyContainer container) {
        int kind = this.kind;
        TypeKey typeKey = this.blockingExecutor;
        switch (kind) {
            case 0:
                return new HeartbeatController((Context) container.get(Context.class), ((AppHandle) container.get(AppHandle.class)).getPersistenceKey(), container.setOf(TypeKey.ofType(MediaUtils.class)), container.getProvider(UserAgentSource.class), (Executor) container.getByKey(typeKey));
            default:
                return FirebaseMessagingRegistrar.a(typeKey, container);
        }
    }

    public ServiceFactory(TypeKey typeKey, int i) {
        this.kind = i;
        this.blockingExecutor = typeKey;
    }

    public final TypeKey blockingExecutor;
}
