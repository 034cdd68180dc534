/*
 * Holds a request's url, method, headers and extras as an immutable value with field-wise equality
 * and hashing.
 */
package unnamed;

/**
 * A network request.
 * */
public final class NetworkRequest {

    public final String url;
    public final String method;
    public final RequestHeaders headers;
    public final RequestExtras extras;

    public NetworkRequest(
            final String url,
            final String method,
            final RequestHeaders headers,
            final RequestExtras extras
    ) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.extras = extras;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NetworkRequest)) return false;
        // url and headers are compared with equals directly and must be non-null on this side;
        // method and extras go through Objects2.e.
        final NetworkRequest request = (NetworkRequest) other;
        if (!this.url.equals(request.url)) return false;
        if (!Objects2.e(this.method, request.method)) return false;
        if (!this.headers.equals(request.headers)) return false;
        return Objects2.e(this.extras, request.extras);
    }

    @Override
    public final int hashCode() {
        final int result = StringBuilderFactory.c(this.method, this.url.hashCode() * 31, 31);
        // 961 is 31 squared, so the headers term is scaled by two steps before extras is added;
        // hashing reads headers.a and extras.a, so both objects must be non-null.
        return  (this.headers.a.hashCode() + result)
                * 961
                + this.extras.a.hashCode();
    }

    @Override
    public final String toString() {
        return  "NetworkRequest(url="
                + this.url
                + ", method="
                + this.method
                + ", headers="
                + this.headers
                + ", body="
                + null
                + ", extras="
                + this.extras
                + ")";
    }
}
