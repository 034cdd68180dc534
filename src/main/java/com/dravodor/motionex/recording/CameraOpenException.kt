package com.dravodor.motionex.recording

/** The camera could not be opened; [errorCode] is a CameraDevice.StateCallback error. */
class CameraOpenException(val errorCode: Int) : Exception("Camera open failed (error $errorCode)")
