/*
 * A marker interface with no methods, implemented by the activity component.
 */
package com.dravodor.motionex;

public interface MainActivity_GeneratedInjector {
}
