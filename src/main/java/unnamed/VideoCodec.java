/*
 * Two video codec constants; H265 is declared first, so its ordinal is 0.
 */
package unnamed;

public enum VideoCodec {
    H265,
    H264,
    ;
}
