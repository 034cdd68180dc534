/*
 * A marker interface with no methods, implemented by the singleton component.
 */
package com.dravodor.motionex;

public interface MotionExApplication_GeneratedInjector {
}
