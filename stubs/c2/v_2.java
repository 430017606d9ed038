// Stands in for kotlin.KotlinNothingValueException under the name its callers use (c2.v_2); the Kotlin class is
// internal to the standard library, so code outside it cannot throw it by name.
package c2;

public final class v_2 extends RuntimeException {
}
