/*
 * Turns the bytes read from a ByteSource into a decoded object, and may fail with IOException.
 */
package unnamed;

import java.io.IOException;

public interface ResponseDecoder {

   Object read(ByteSource source) throws IOException;
}
