package com.dravodor.motionex.recording.ui;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;

/**
 * Thin wrapper around [Vibrator] for the recording UX. Calls are no-ops
 * when the device has no vibrator hardware.
 */
public final class RecordingHaptics {
	public final Vibrator vibrator;

	/** Looks up the device's default vibrator from the given context. */
	public RecordingHaptics(Context context) {
		if (context == null) throw new NullPointerException("context");
		// VibratorManager exists only from API 31 onward, and older levels use the
		// VIBRATOR_SERVICE lookup. Either path can leave vibrator null.
		if (Build.VERSION.SDK_INT >= 31) {
			android.os.VibratorManager manager = context.getSystemService(android.os.VibratorManager.class);
			this.vibrator = manager != null ? manager.getDefaultVibrator() : null;
		}
		else {
			Object rawVibrator = context.getSystemService(Context.VIBRATOR_SERVICE);
			this.vibrator = rawVibrator instanceof Vibrator ? (Vibrator) rawVibrator : null;
		}
	}

	/** Plays pulseCount 50 ms pulses at the given amplitude, one every periodMs. */
	@SuppressWarnings("deprecation")
	public void pulseTrain(int pulseCount, int amplitude, long periodMs) {
		Vibrator vibrator = this.vibrator;
		// With no vibrator or no hardware the call does nothing.
		if (vibrator == null || !vibrator.hasVibrator()) return;
		long onMs = 50L;
		// Gap between pulses, clamped at zero. For example, periodMs 200 gives 150 ms off and 50
		// ms on, while periodMs 30 gives a 0 ms gap.
		long offMs = Math.max(0L, periodMs - onMs);
		// The arrays alternate off and on segments, two per pulse. A negative pulseCount throws
		// NegativeArraySizeException.
		long[] timings = new long[pulseCount * 2];
		int[] amplitudes = new int[pulseCount * 2];
		for (int i = 0; i < pulseCount; i++) {
			// The leading off segment is 0 ms, so the first pulse starts at once.
			timings[i * 2] = i == 0 ? 0L : offMs;
			timings[i * 2 + 1] = onMs;
			amplitudes[i * 2] = 0;
			amplitudes[i * 2 + 1] = amplitude;
		}
		// A repeat index of -1 plays the pattern once. Without amplitude control only the timings
		// are used.
		VibrationEffect effect = vibrator.hasAmplitudeControl() ? VibrationEffect.createWaveform(timings, amplitudes, -1) : VibrationEffect.createWaveform(timings, -1);
		vibrator.vibrate(effect);
	}
}
