/*
 * Holds the settings an image loader is built from: the application context, request defaults,
 * lazily supplied memory and disk caches, and a component registry. equals, hashCode and toString
 * cover these stored fields. They also include fixed values for an event listener factory and a
 * logger, which the object does not hold.
 */
package unnamed;

import android.content.Context;

public final class ImageLoaderOptions {

    public ImageLoaderOptions(Context application, RequestDefaults defaults, LazyValue2 memoryCacheLazy, LazyValue2 diskCacheLazy, ComponentRegistry componentRegistry) {
        this.application = application;
        this.defaults = defaults;
        this.memoryCacheLazy = memoryCacheLazy;
        this.diskCacheLazy = diskCacheLazy;
        this.componentRegistry = componentRegistry;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ImageLoaderOptions)) return false;
        ImageLoaderOptions that = (ImageLoaderOptions) other;
        // Application and defaults compare by value, while the two lazy cache holders and the
        // registry compare by identity. Two options built with separate but equivalent lazies are
        // therefore unequal.
        if (!Objects2.areEqual(this.application, that.application)) return false;
        if (!this.defaults.equals(that.defaults)) return false;
        if (this.memoryCacheLazy != that.memoryCacheLazy) return false;
        if (this.diskCacheLazy != that.diskCacheLazy) return false;
        if (this.componentRegistry != that.componentRegistry) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // hashCode calls application.hashCode() directly, so application must be non-null here.
        int result = this.application.hashCode() * 31;
        result = (this.defaults.hashCode() + result) * 31;
        result = (this.memoryCacheLazy.hashCode() + result) * 31;
        result = (this.diskCacheLazy.hashCode() + result) * 31;
        // ErrorHelper.NONE is mixed in at the event listener position and is the same for every
        // instance, so it never tells two options apart.
        result = (ErrorHelper.NONE.hashCode() + result) * 31;
        return (this.componentRegistry.hashCode() + result) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Options(application=");
        sb.append(this.application);
        sb.append(", defaults=");
        sb.append(this.defaults);
        sb.append(", memoryCacheLazy=");
        sb.append(this.memoryCacheLazy);
        sb.append(", diskCacheLazy=");
        sb.append(this.diskCacheLazy);
        sb.append(", eventListenerFactory=");
        sb.append(ErrorHelper.NONE);
        sb.append(", componentRegistry=");
        sb.append(this.componentRegistry);
        sb.append(", logger=");
        // The logger entry always prints null because no logger is held.
        return sb.append((Object) null).append(')').toString();
    }

    public final Context application;
    public final RequestDefaults defaults;
    public final LazyValue2 memoryCacheLazy;
    public final LazyValue2 diskCacheLazy;
    public final ComponentRegistry componentRegistry;
}
