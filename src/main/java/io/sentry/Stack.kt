package io.sentry

import android.content.Context
import java.io.File

/**
 * The pre-record check's input (the app's class under this name): [context] is the context the
 * permissions, battery and heat are read from, [directory] the directory whose free space counts.
 */
open class Stack(val context: Context, val directory: File)
