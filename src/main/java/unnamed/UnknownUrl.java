/*
 * URL target holding a raw URL string; equality and hashing use only that string, and a null
 * string is rejected at construction.
 */
package unnamed;

public final class UnknownUrl extends UrlTarget {
    public final String url;

    public UnknownUrl(String str) {
        super();
        str.getClass();
        this.url = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UnknownUrl)) {
            return false;
        }
        return FlowBuilder.equal(this.url, ((UnknownUrl) obj).url);
    }

    public final int hashCode() {
        return this.url.hashCode();
    }

    public final String toString() {
        return Mode.concat("Unknown(url=", this.url, ")");
    }
}
