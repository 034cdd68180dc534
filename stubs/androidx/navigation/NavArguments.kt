// Stand-in for AndroidX navigation's argument types (NavType, NavArgument, NamedNavArgument, navArgument).
package androidx.navigation

import android.os.Bundle

abstract class NavType<T>(open val isNullableAllowed: Boolean) {
    abstract val name: String
    abstract fun put(bundle: Bundle, key: String, value: T)
    abstract fun get(bundle: Bundle, key: String): T?
    abstract fun parseValue(value: String): T
    override fun toString() = name

    private class Simple<T>(override val name: String, nullable: Boolean, val parse: (String) -> T) : NavType<T>(nullable) {
        override fun put(bundle: Bundle, key: String, value: T) {
            when (value) {
                null -> bundle.putString(key, null)
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Float -> bundle.putFloat(key, value)
                is Boolean -> bundle.putBoolean(key, value)
                else -> bundle.putString(key, value.toString())
            }
        }
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        override fun get(bundle: Bundle, key: String): T? = bundle.get(key) as T?
        override fun parseValue(value: String): T = parse(value)
    }

    companion object {
        @JvmField val IntType: NavType<Int> = Simple("integer", false) { if (it.startsWith("0x")) it.substring(2).toInt(16) else it.toInt() }
        /**
         * A hex value such as "0x1F" throws NumberFormatException here; the library's LongType
         * also parses hex.
         */
        @JvmField val LongType: NavType<Long> = Simple("long", false) { it.removeSuffix("L").toLong() }
        @JvmField val FloatType: NavType<Float> = Simple("float", false) { it.toFloat() }
        @JvmField val BoolType: NavType<Boolean> = Simple("boolean", false) {
            when (it) { "true" -> true; "false" -> false; else -> throw IllegalArgumentException("A boolean NavType only accepts \"true\" or \"false\" values.") }
        }
        @JvmField val StringType: NavType<String?> = Simple("string", true) { if (it == "null") null else it }
    }
}

/**
 * The library's constructor rejects a nullable argument whose type disallows null, and a null
 * default on a non-nullable argument; this stub checks neither.
 */
class NavArgument @JvmOverloads constructor(
    val type: NavType<Any?>,
    val isNullable: Boolean,
    val defaultValue: Any? = null,
    val isDefaultValuePresent: Boolean = false,
) {
    @Suppress("UNCHECKED_CAST")
    constructor(type: NavType<*>, isNullable: Boolean, defaultValuePresent: Boolean) :
        this(type as NavType<Any?>, isNullable, null, defaultValuePresent)

    class Builder {
        @JvmField var type: NavType<*>? = null
        @JvmField var isNullable: Boolean = false
        @JvmField var defaultValue: Any? = null
        @JvmField var defaultValuePresent: Boolean = false

        fun setType(type: NavType<*>): Builder = apply { this.type = type }
        fun setIsNullable(isNullable: Boolean): Builder = apply { this.isNullable = isNullable }
        fun setDefaultValue(defaultValue: Any?): Builder = apply { this.defaultValue = defaultValue; defaultValuePresent = true }

        @Suppress("UNCHECKED_CAST")
        fun build() = NavArgument((type ?: NavType.StringType) as NavType<Any?>, isNullable, defaultValue, defaultValuePresent)
    }
}

class NamedNavArgument(val name: String, val argument: NavArgument) {
    operator fun component1() = name
    operator fun component2() = argument
}

class NavArgumentBuilder {
    private val builder = NavArgument.Builder()
    /** The builder underneath (compiled callers read it after `setType()`). */
    val delegate: NavArgument.Builder get() = builder
    /** Compiled form of `type = NavType.StringType`. */
    fun setType() { type = NavType.StringType }
    var type: NavType<*>
        get() = builder.type ?: NavType.StringType
        set(value) { builder.setType(value) }
    var nullable: Boolean
        get() = builder.isNullable
        set(value) { builder.setIsNullable(value) }
    var defaultValue: Any?
        get() = builder.defaultValue
        set(value) { builder.setDefaultValue(value) }
    fun build() = builder.build()
}

fun navArgument(name: String, builder: NavArgumentBuilder.() -> Unit): NamedNavArgument =
    NamedNavArgument(name, NavArgumentBuilder().apply(builder).build())
