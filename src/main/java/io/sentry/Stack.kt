package io.sentry

import android.content.Context
import java.io.File

/**
 * The pre-record check's input (the app's class under this name): [items] is the context the
 * permissions, battery and heat are read from, [logger] the directory whose free space counts.
 */
open class Stack(val items: Context, val logger: File)
