// Stand-in for Coil's Uri (coil3.Uri), under the name the app registers its network fetcher for.
package unnamed;

public final class ImageUri {
    public final String value;

    public ImageUri(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
