package com.dravodor.motionex.upload

import java.util.concurrent.atomic.AtomicLong

/**
 * Byte counter a part upload bumps as its body streams.
 */
class ProgressSink(val counter: AtomicLong = AtomicLong()) {
    operator fun invoke(bytes: Long) {
        counter.addAndGet(bytes)
    }
}
