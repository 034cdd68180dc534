// Stand-in for the lambda that hands Coil's network fetcher the app's OkHttp client, under the
// name the app uses (the int is the merged-lambda id the app passes).
package unnamed;

import kotlin.jvm.functions.Function0;
import okhttp3.Call;

public final class CallFactorySupplier implements Function0<Call.Factory> {
    private final Object client;

    public CallFactorySupplier(int kind, Object client) {
        this.client = client;
    }

    @Override
    public Call.Factory invoke() {
        return (Call.Factory) client;
    }
}
