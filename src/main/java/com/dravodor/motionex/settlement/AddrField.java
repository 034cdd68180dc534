/*
 * Names the five parts of a postal address.
 */
package com.dravodor.motionex.settlement;

public enum AddrField {
    Street,
    City,
    Region,
    Postal,
    Country
}
