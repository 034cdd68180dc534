/*
 * A Callable run against a shared heartbeat controller. In mode 0 it drains every stored heartbeat
 * into a compressed text payload; in any other mode it records one heartbeat for the current time.
 * Both modes lock the controller, so a drain and a store never interleave on its storage.
 */
package unnamed;

import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HeartbeatStoreTask implements Callable {
    public final int mode;
    public final HeartbeatController store;

    public HeartbeatStoreTask(HeartbeatController store, int mode) {
        this.mode = mode;
        this.store = store;
    }

    @Override
    public final Object call() throws IOException, JSONException {
        switch (this.mode) {
            case 0: {
                HeartbeatController controller = this.store;
                synchronized (controller) {
                    SurfaceSource storage = (SurfaceSource) controller.storageProvider.get();
                    ArrayList entries = storage.getAllHeartbeats();
                    // The entries are already copied into a list, and the delete happens inside
                    // the same synchronized block, so no store can slip in between the read and
                    // the delete.
                    storage.deleteAllHeartbeats();
                    JSONArray array = new JSONArray();
                    for (int i = 0; i < entries.size(); i++) {
                        HeartbeatEntry entry = (HeartbeatEntry) entries.get(i);
                        JSONObject object = new JSONObject();
                        object.put("agent", entry.agent);
                        object.put("dates", new JSONArray(entry.dates));
                        array.put(object);
                    }
                    JSONObject payload = new JSONObject();
                    payload.put("heartbeats", array);
                    // The resulting payload has the shape
                    // {"heartbeats":[{"agent":…,"dates":[…]}],"version":"2"}.
                    payload.put("version", "2");
                    // Flag value 11 is Base64.URL_SAFE | NO_WRAP | NO_PADDING (8 + 2 + 1), so the
                    // result has no line breaks or padding.
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    // gzip-compressed, then Base64-encoded
                    try (Base64OutputStream base64 = new Base64OutputStream(output, 11);
                         OutputStream gzip = new GZIPOutputStream(base64)) {
                        gzip.write(payload.toString().getBytes("UTF-8"));
                    }
                    // try-with-resources closes the gzip stream before the Base64 stream, which
                    // writes out the gzip trailer and the last Base64 characters before output is
                    // read here.
                    return output.toString("UTF-8");
                }
            }
            default: {
                HeartbeatController controller = this.store;
                // This stores the current wall-clock time in milliseconds together with the agent
                // from the controller's agent provider.
                synchronized (controller) {
                    ((SurfaceSource) controller.storageProvider.get()).storeHeartbeat(System.currentTimeMillis(), ((AgentSource) controller.agentProvider.get()).getAgent());
                }
                return null;
            }
        }
    }
}
