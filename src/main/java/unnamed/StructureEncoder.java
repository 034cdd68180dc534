/*
 * Writes object, int and long values for fields named by descriptors; each write returns an
 * encoder, so calls can chain.
 */
package unnamed;

import java.io.IOException;

public interface StructureEncoder {
   StructureEncoder writeObject(StructureDescriptor field, Object value) throws IOException;

   StructureEncoder writeInt(StructureDescriptor field, int value) throws IOException;

   StructureEncoder writeLong(StructureDescriptor field, long value) throws IOException;
}
