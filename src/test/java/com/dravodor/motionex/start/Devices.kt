// Stand-ins for the device's hardware, for the start and the tests: a back camera with its sensor and profiles,
// an accelerometer (how the device is held), free storage, a media recorder that writes its output file while it
// records, a capture session that streams the camera's frames, and a text-to-speech engine that prints what it says
// (Robolectric shadows, see robolectric.properties).
package com.dravodor.motionex.start

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.media.CamcorderProfile
import android.media.MediaRecorder
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.speech.tts.TextToSpeech
import android.util.SizeF
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl
import org.robolectric.shadows.ShadowCamcorderProfile
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowTextToSpeech
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import org.robolectric.util.ReflectionHelpers

/** The device's camera for the start and the tests: one back camera (about 24 mm equivalent) with 720p/1080p profiles. */
object Devices {
    /** 64 GB free in the app's storage (the pre-record check wants 2 GB). */
    fun addStorage(context: Context) {
        for (dir in listOf(context.filesDir, context.dataDir)) ShadowStatFs.registerStats(dir, 32_000_000, 16_000_000, 16_000_000)
    }

    fun addBackCamera(context: Context) {
        // The accelerometer the recorder's landscape gate listens to.
        val sensors = shadowOf(context.getSystemService(SensorManager::class.java))
        if (sensors.getSensorList(Sensor.TYPE_ACCELEROMETER).isEmpty()) sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        val chars = ShadowCameraCharacteristics.newCameraCharacteristics()
        val shadow = shadowOf(chars)
        shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL)
        shadow.set(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS, floatArrayOf(4.2f))
        shadow.set(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE, SizeF(6.17f, 4.55f))
        shadow.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, intArrayOf(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
        shadowOf(context.getSystemService(CameraManager::class.java)).addCamera("0", chars)
        for ((quality, w, h) in listOf(Triple(CamcorderProfile.QUALITY_720P, 1280, 720), Triple(CamcorderProfile.QUALITY_1080P, 1920, 1080))) {
            ShadowCamcorderProfile.addProfile(0, quality, ShadowCamcorderProfile.createProfile(
                30, quality, MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264, 8_000_000, 30, w, h,
                MediaRecorder.AudioEncoder.AAC, 128_000, 48_000, 1))
        }
    }
}

/** Turns the device: gravity along x (held in landscape) or along y (portrait); the app's orientation listeners hear it. */
fun holdDevice(context: Context, landscape: Boolean) {
    val sensors = shadowOf(context.getSystemService(SensorManager::class.java))
    val accelerometer = sensors.getSensorList(Sensor.TYPE_ACCELEROMETER).firstOrNull() ?: return
    val values = if (landscape) floatArrayOf(9.81f, 0f, 0f) else floatArrayOf(0f, 9.81f, 0f)
    sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, values).setTimestamp(SystemClock.elapsedRealtimeNanos()).build())
}

/** The media recorder: writes its output file while it records (64 KB per second of the device clock). */
@Implements(MediaRecorder::class)
class WritingMediaRecorder : ShadowMediaRecorder() {
    private var segmentStart = -1L

    @Implementation
    override fun start() {
        super.start()
        File(outputPath).writeBytes("ftypmp42".toByteArray())
        segmentStart = SystemClock.uptimeMillis()
    }

    @Implementation
    protected fun pause() = write().also { segmentStart = -1L }

    @Implementation
    protected fun resume() { segmentStart = SystemClock.uptimeMillis() }

    @Implementation
    override fun stop() {
        write()
        super.stop()
    }

    private fun write() {
        if (segmentStart < 0) return
        val bytes = (SystemClock.uptimeMillis() - segmentStart) * 64
        FileOutputStream(outputPath, true).use { it.write(ByteArray(bytes.toInt().coerceAtLeast(1024))) }
        segmentStart = SystemClock.uptimeMillis()
    }
}

/**
 * The camera's capture session: a repeating request streams frames (30 a second of the device clock, the first one frame later) until it is
 * stopped, replaced or the session closed; each frame starts a capture the callback hears of, and reaches the
 * surface texture behind each target surface (the preview) as a new frame, as the camera's buffers would.
 */
@Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl")
class StreamingCaptureSession : ShadowCameraCaptureSessionImpl() {
    @field:RealObject private lateinit var session: CameraCaptureSession
    @Volatile private var frames: Runnable? = null

    @Implementation
    override fun setRepeatingRequest(request: CaptureRequest, callback: CameraCaptureSession.CaptureCallback?, handler: Handler?): Int {
        stopRepeating()
        val target = handler ?: Handler(Looper.myLooper()!!)
        var frameNumber = 0L
        val frame = object : Runnable {
            override fun run() {
                if (frames !== this) return
                callback?.onCaptureStarted(session, request, SystemClock.elapsedRealtimeNanos(), frameNumber++)
                for (surface in request.targets) shadowOf(surface).surfaceTexture?.let {
                    ReflectionHelpers.callStaticMethod<Unit>(android.graphics.SurfaceTexture::class.java, "postEventFromNative",
                        ReflectionHelpers.ClassParameter(WeakReference::class.java, WeakReference(it)))
                }
                target.postDelayed(this, 33)
            }
        }
        frames = frame
        target.postDelayed(frame, 33)
        return 1
    }

    @Implementation
    protected fun stopRepeating() { frames = null }

    @Implementation
    override fun close() {
        stopRepeating()
        super.close()
    }
}

/** Text-to-speech: the engine is ready at once and what it says is written to standard output. */
@Implements(TextToSpeech::class)
class SpeakingTextToSpeech : ShadowTextToSpeech() {
    @Implementation
    override fun __constructor__(context: Context?, listener: TextToSpeech.OnInitListener?, engine: String?, packageName: String?, useFallback: Boolean) {
        super.__constructor__(context, listener, engine, packageName, useFallback)
        Handler(Looper.getMainLooper()).post { listener?.onInit(TextToSpeech.SUCCESS) }
    }

    @Implementation
    override fun speak(text: CharSequence?, queueMode: Int, params: Bundle?, utteranceId: String?): Int {
        println("(speaks) $text")
        return super.speak(text, queueMode, params, utteranceId)
    }
}
