/*
 * Small helpers for string building and arithmetic. Most join their arguments in a fixed order,
 * either into a new StringBuilder or by appending to the caller's builder and returning its full
 * text. The order often differs from the parameter order, e.g. concatIntString(5, "n=") gives
 * "n=5". Helpers that take a builder change it, so the caller's builder keeps what was added.
 */
package app.util

import kotlin.math.sin

object StringHelpers {
    /**
     * When s equals s1, the second put overwrites, so that key ends up holding i1.
     */
    fun putPair(i: Int, map: HashMap<String, Any>, s: String, i1: Int, s1: String) {
        map[s] = i
        map[s1] = i1
    }

    fun appendAll(target: StringBuilder, a: String, b: String, suffix: String) {
        target.append(a)
        target.append(b)
        target.append(suffix)
    }

    fun concatPair(a: String, b: String): String {
        return a + b
    }

    fun concatTriple(a: String, b: String, c: String): String {
        return a + b + c
    }

    /**
     * Returns 1 to 4 unchanged; any other input, e.g. 0 or 5, throws NullPointerException.
     */
    fun mapToSlot(i: Int): Int {
        return when (i) {
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            else -> throw NullPointerException()
        }
    }

    /**
     * base is in radians: base 0, scale 2, offset 1 gives 1.0.
     */
    fun sineScaleOffset(base: Double, scale: Double, offset: Double): Double {
        return sin(base) * scale + offset
    }

    /**
     * span 10, start 4, end 0.5, min 1 gives (10 - 4) * 0.5 + 1 = 4.0.
     */
    fun scaleOffsetDiff(span: Float, start: Float, end: Float, min: Float): Float {
        return (span - start) * end + min
    }

    /**
     * i counts back from the end: 1 gives the last element. An i of 0 or above the size is out of
     * range and throws IndexOutOfBoundsException.
     */
    fun getFromEnd(list: List<*>, i: Int): Any? {
        return list[list.size - i]
    }

    /**
     * Returns the builder's whole contents after appending ch.
     */
    fun appendCharChecked(ch: Char, current: String, sb: StringBuilder): String {
        sb.append(ch)
        return sb.toString()
    }

    fun concatIntString(i: Int, s: String): String {
        return StringBuilder().append(s).append(i).toString()
    }

    fun concatIntStrings(i: Int, s: String, s2: String): String {
        return StringBuilder()
            .append(s)
            .append(i)
            .append(s2)
            .toString()
    }

    fun concatLongString(i: Long, s: String): String {
        return StringBuilder().append(s).append(i).toString()
    }

    fun concatMixed(s: String, i: Int, s2: String, i2: Int, s3: String): String {
        return StringBuilder()
            .append(s).append(i)
            .append(s2).append(i2)
            .append(s3)
            .toString()
    }

    fun concatTwo(s: String, s2: String): String {
        return StringBuilder().append(s).append(s2).toString()
    }

    fun concatThree(s: String, s2: String, s3: String): String {
        return StringBuilder().append(s).append(s2).append(s3).toString()
    }

    /**
     * A builder holding "a" with 3 and ':' becomes and returns "a3:".
     */
    fun appendIntChar(sb: StringBuilder, i: Int, ch: Char): String {
        sb.append(i)
        sb.append(ch)
        return sb.toString()
    }

    fun appendLongString(sb: StringBuilder, i: Long, s: String): String {
        sb.append(i)
        sb.append(s)
        return sb.toString()
    }

    /**
     * s comes first, then the builder's text; sb itself is not changed.
     */
    fun concatBuilderString(sb: StringBuilder, s: String): String {
        return StringBuilder().append(s).append(sb).toString()
    }

    /**
     * Appends i before s, against the parameter order: "x", 2 on an empty builder gives "2x".
     */
    fun appendIntString(sb: StringBuilder, s: String, i: Int): String {
        sb.append(i)
        sb.append(s)
        return sb.toString()
    }

    @JvmStatic
    fun appendTwoStrings(sb: StringBuilder, s: String, s2: String): String {
        sb.append(s)
        sb.append(s2)
        return sb.toString()
    }

    fun newBuilderIntStrings(i: Int, s: String, s2: String): StringBuilder {
        return StringBuilder().append(s).append(i).append(s2)
    }

    /**
     * The result is a new builder holding only last.
     */
    fun appendLastChecked(
        first: CharSequence,
        firstName: String,
        second: CharSequence,
        secondName: String,
        last: CharSequence
    ): StringBuilder {
        return StringBuilder().append(last)
    }

    /**
     * The result is a new builder holding only last.
     */
    fun appendLastFunction(
        sequence: CharSequence,
        sequenceName: String,
        function: Function1<*, *>,
        functionName: String,
        last: CharSequence
    ): StringBuilder {
        return StringBuilder().append(last)
    }

    /**
     * The result is a new builder holding only last.
     */
    fun appendLastProvider(
        sequence: CharSequence,
        sequenceName: String,
        provider: Function2<*, *, *>,
        providerName: String,
        last: CharSequence
    ): StringBuilder {
        return StringBuilder().append(last)
    }

    fun newBuilderOf(s: String): StringBuilder {
        return StringBuilder().append(s)
    }

    fun buildMixed(ctx: String, i: Int, s: String, i2: Int, s2: String): StringBuilder {
        return StringBuilder().append(ctx).append(i).append(s).append(i2).append(s2)
    }

    fun buildLongString(ctx: String, i: Long, s: String): StringBuilder {
        return StringBuilder().append(ctx).append(i).append(s)
    }

    fun buildPair(a: String, b: String): StringBuilder {
        return StringBuilder().append(a).append(b)
    }

    fun buildTriple(a: String, b: String, c: String): StringBuilder {
        return StringBuilder().append(a).append(b).append(c)
    }

    /**
     * Int addition wraps on overflow, so Int.MAX_VALUE and 1 pass Int.MIN_VALUE to block.
     */
    fun invokeSum(a: Int, b: Int, block: (Int) -> Unit) {
        block(a + b)
    }
}
