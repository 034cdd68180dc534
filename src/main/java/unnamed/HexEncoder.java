/*
 * Encodes bytes as two-character hex text using a caller-supplied 16-character alphabet. The
 * constructor builds one 512-entry lookup table, and encodeTo reads each byte's two digits from it
 * with no per-byte arithmetic beyond masking.
 */
package unnamed;

import java.io.IOException;

public final class HexEncoder extends AlphabetEncoding {
    /**
     * Indexes 0–255 give a byte's high digit; indexes 256–511 (byte OR 256) give its low digit.
     */
    public final char[] hexDigits = new char[512];

    public HexEncoder(CharAlphabet alphabet) {
        super(alphabet, null);
        char[] chars = alphabet.chars;
        if (chars.length != 16) {
            Checks.fail();
            throw null;
        } else {
            // First half holds the high-nibble digit of each byte, second half the low-nibble digit
            for(int i = 0; i < 256; ++i) {
                this.hexDigits[i] = chars[i >>> 4];
                this.hexDigits[i | 256] = chars[i & 15];
            }

        }
    }

    @Override
    public final void encodeTo(StringBuilder out, byte[] data, int length) throws IOException {
        // Validates the 0..length range against the array before any byte is read.
        ComposeHelpers.checkPositionIndexes(0, length, data.length);

        for (int i = 0; i < length; ++i) {
            // Masking turns a signed byte into 0–255; for example -85 becomes 171, which emits
            // chars[10] then chars[11].
            int b = data[i] & 255;
            out.append(hexDigits[b]);
            out.append(hexDigits[b | 256]);
        }

    }
}
