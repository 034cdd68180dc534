/*
 * Closeable byte source that reads into a sink and exposes its timeout.
 */
package unnamed;

import java.io.Closeable;

public interface StreamSource extends Closeable {
	long read(ByteSink sink, long byteCount);

	TimeoutInfo timeout();
}
