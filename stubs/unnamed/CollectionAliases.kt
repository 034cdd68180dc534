// Stand-ins for Kotlin stdlib collection, text and intrinsics helpers that the recovered classes reach
// under invented names; each hands on to the stdlib function of the same job.
package unnamed

/** kotlin.Pair under the app's name; as a log attribute its first is the key. */
class LogField(@JvmField val first: Any?, @JvmField val second: Any?)

/** A mutable attribute map being built (kotlin's map builder). */
class EventPayload : LinkedHashMap<String, Any?>()

object LogFieldsKt {
    /**
     * Unlike the stdlib's mapOf, every key must be a String: a null or other-typed first makes the
     * cast throw. On duplicate keys the last pair wins, as in the stdlib.
     */
    @JvmStatic fun mapOf(fields: Array<LogField>): Map<String, Any?> = fields.associate { it.first as String to it.second }
    @JvmStatic fun toMap(vararg fields: LogField): Map<String, Any?> = fields.associate { it.first as String to it.second }
    @JvmStatic fun mapBuilder(): EventPayload = EventPayload()
    /**
     * Hands back the same mutable map. The stdlib's map builder makes its result read-only, so
     * writes after build throw there but succeed here.
     */
    @JvmStatic fun build(payload: EventPayload): EventPayload = payload
    @JvmStatic fun newParams(): EventPayload = EventPayload()
    @JvmStatic fun copyParams(params: EventPayload): EventPayload = EventPayload().apply { putAll(params) }
}

/** The hashing and toString steps of compiled data classes (each folds one field into the running value). */
object StringBuilderFactory {
    @JvmStatic fun newBuilder(value: Long, prefix: String, next: String): StringBuilder = StringBuilder(prefix).append(value).append(next)
    @JvmStatic fun startBuilder(a: String, b: Any?, c: String, d: Any?, e: String): StringBuilder =
        StringBuilder(a).append(b).append(c).append(d).append(e)
    @JvmStatic fun hashWith(value: String, hash: Int, factor: Int): Int = (hash + value.hashCode()) * factor
    @JvmStatic fun mixString(value: String, hash: Int, factor: Int): Int = (hash + value.hashCode()) * factor
    @JvmStatic fun hashWithBoolean(hash: Int, factor: Int, value: Boolean): Int = (hash + value.hashCode()) * factor
    @JvmStatic fun mixBoolean(hash: Int, factor: Int, value: Boolean): Int = (hash + value.hashCode()) * factor
}

object StringBuilderHelper {
    @JvmStatic fun combineHash(hash: Int, factor: Int, value: Long): Int = (hash + value.hashCode()) * factor
    @JvmStatic fun mixLong(hash: Int, factor: Int, value: Long): Int = combineHash(hash, factor, value)
    @JvmStatic fun c(hash: Int, factor: Int, value: Long): Int = combineHash(hash, factor, value)
    @JvmStatic fun appendFields(sb: StringBuilder, a: Any?, b: String, c: Any?, d: String) { sb.append(a).append(b).append(c).append(d) }
    @JvmStatic fun appendPair(sb: StringBuilder, a: Any?, b: String, c: Any?, d: String) { sb.append(a).append(b).append(c).append(d) }
}

/** String concatenation helpers (what `a + b (+ c)` compiles to). */
object StringConcat {
    @JvmStatic fun concat(a: String, b: String): String = a + b
    @JvmStatic fun join(a: String, b: String, c: String): String = a + b + c
}

object AnalyticEventsKt {
    @JvmStatic fun toMap(fields: Array<LogField>): Map<String, Any?> = fields.associate { it.first as String to it.second }
}

/** The stdlib's setOf under the app's name. */
object BitmaskUtil {
    @JvmStatic fun <T> setOf(elements: Array<T>): Set<T> = elements.toSet()
}

object Lists {
    @JvmStatic fun <T> copyOf(list: Iterable<T>): List<T> = list.toList()
    @JvmStatic fun <T> listOf(vararg items: T): List<T> = items.toList()
}

object SurfaceListKt {
    @JvmStatic fun <T> listOf(items: Array<T>): List<T> = items.toList()
    @JvmStatic fun <T> singleList(item: T): List<T> = kotlin.collections.listOf(item)
    @JvmStatic fun <T> asList(item: T): List<T> = kotlin.collections.listOf(item)
    @JvmStatic fun wrap(pair: LogField): List<Pair<Any?, Any?>> = kotlin.collections.listOf(pair.first to pair.second)
    @JvmStatic fun lastIndex(list: List<*>): Int = list.lastIndex
    @JvmStatic fun sizeOrDefault(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default
    @JvmStatic fun collectionSize(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default
    @JvmStatic fun require(value: Boolean) = kotlin.require(value)
}

object CollectionUtils {
    @JvmStatic fun <T> firstOrNull(list: List<T>): T? = list.firstOrNull()
    @JvmStatic fun <T> contains(items: Iterable<T>, item: T): Boolean = items.contains(item)
    @JvmStatic fun <T> toList(items: Iterable<T>): List<T> = items.toList()
    @JvmStatic fun <T> toSet(items: Iterable<T>): Set<T> = items.toSet()
    @JvmStatic fun <T> immutableCopy(items: Iterable<T>): List<T> = items.toList()
    /**
     * The mask is ignored, so a defaulted separator never becomes the stdlib's ", " here. Only a
     * null prefix or postfix falls back to empty, and there is no limit or truncated argument.
     */
    @JvmStatic
    fun joinToString(items: Iterable<*>, separator: CharSequence, prefix: CharSequence?, postfix: CharSequence?,
                     transform: Function1<Any?, CharSequence>?, mask: Int): String =
        items.joinToString(separator, prefix ?: "", postfix ?: "", transform = transform)
}

object TextUtils2 {
    @JvmStatic fun trim(text: CharSequence): CharSequence = text.trim()
    @JvmStatic fun trimmed(text: CharSequence): CharSequence = text.trim()
    @JvmStatic fun isBlank(text: CharSequence): Boolean = text.isBlank()
    @JvmStatic fun removeSuffix(text: String, suffix: String): String = text.removeSuffix(suffix)
    @JvmStatic fun stripPrefix(text: String, prefix: String): String = text.removePrefix(prefix)
    @JvmStatic fun substringBefore(text: String, delimiter: String): String = text.substringBefore(delimiter)
    @JvmStatic fun firstPart(text: String, delimiter: Char): String = text.substringBefore(delimiter)
    @JvmStatic fun take(count: Int, text: String): String = text.take(count)
    @JvmStatic fun prefix(count: Int, text: String): String = text.take(count)
    @JvmStatic fun drop(count: Int, text: String): String = text.drop(count)
    @JvmStatic fun contains(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)
}

/** Kotlin's intrinsics: equality and the errors its compiled code throws. */
object FlowBuilder {
    @JvmStatic fun equal(a: Any?, b: Any?): Boolean = a == b
    @JvmStatic fun areEqual(a: Any?, b: Any?): Boolean = a == b
    @JvmStatic fun same(a: Any?, b: Any?): Boolean = a == b
    @JvmStatic fun compare(a: Int, b: Int): Int = a.compareTo(b)
    @JvmStatic fun throwUninitialized(name: String): Nothing =
        throw UninitializedPropertyAccessException("lateinit property $name has not been initialized")
}

object ErrorHelper {
    @JvmStatic fun fail(message: Any): Nothing = throw IllegalStateException(message.toString())
    @JvmStatic fun illegalState(message: Any): Nothing = throw IllegalStateException(message.toString())
    @JvmStatic fun throwIllegalState(message: Any): Nothing = throw IllegalStateException(message.toString())
    @JvmStatic fun illegalArgument(message: Any): Nothing = throw IllegalArgumentException(message.toString())
    @JvmStatic fun throwIllegalArgument(message: Any): Nothing = throw IllegalArgumentException(message.toString())
    @JvmStatic fun failRequirement(message: Any): Nothing = throw IllegalArgumentException(message.toString())
    @JvmStatic fun noMatch(): Nothing = throw NoWhenBranchMatchedException()
    @JvmStatic fun noBranchMatched(): Nothing = throw NoWhenBranchMatchedException()
    @JvmStatic fun throwNoBranch(): Nothing = throw NoWhenBranchMatchedException()
    @JvmStatic fun throwNoWhenBranchMatched(): Nothing = throw NoWhenBranchMatchedException()
    @JvmStatic fun unreachable(): Nothing = throw NoWhenBranchMatchedException()
    @JvmStatic fun throwConcurrentModification(): Nothing = throw ConcurrentModificationException()
    @JvmStatic fun unknownIndex(index: Int): Nothing = throw IllegalArgumentException("Unknown index $index")
    @JvmStatic fun throwUnknownIndex(index: Int): Nothing = throw IllegalArgumentException("Unknown index $index")
    @JvmStatic fun unknownFieldIndex(index: Int): Nothing = throw IllegalArgumentException("Unknown field index $index")
    @JvmStatic fun throwUnknownField(index: Int): Nothing = throw IllegalArgumentException("Unknown field index $index")
    @JvmStatic fun failUnknownField(index: Int): Nothing = throw IllegalArgumentException("Unknown field index $index")
}

object StringHelpers {
    @JvmStatic fun trimEnd(text: String, vararg chars: Char): String = text.trimEnd(*chars)
    @JvmStatic fun substringAfterLast(text: String, delimiter: Char, missing: String): String = text.substringAfterLast(delimiter, missing)
    /** lastIndexOf with its defaults (search from the end, case-sensitive); [mask] marks the defaulted arguments. */
    @JvmStatic fun lastIndexOf(text: String, char: Char, startIndex: Int, mask: Int): Int =
        text.lastIndexOf(char, if (mask and 2 != 0) text.lastIndex else startIndex)
    @JvmStatic fun trim(text: String): CharSequence = text.trim()
    @JvmStatic fun limitLength(max: Int, text: String): String = text.take(max)
    @JvmStatic fun isBlank(text: String): Boolean = text.isBlank()
}

object StringEdits {
    @JvmStatic fun replace(text: String, old: String, new: String): String = text.replace(old, new)
}

object StringJoin {
    @JvmStatic fun concat(a: String, b: String, c: String): String = a + b + c
}

/** kotlin.Result's failure holder under the app's name. */
class ResultFailure(@JvmField val j: Throwable)
