/*
 * Two legal types, private and business, as enum constants.
 */
package com.dravodor.motionex.settlement;

public enum WiseLegalType {
    PRIVATE,
    BUSINESS
}
