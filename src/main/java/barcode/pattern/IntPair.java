/*
 * Immutable pair of ints with value equality on both fields, a hash built by XOR of them, and a
 * text form such as 3(7) for x=3, y=7.
 */
package barcode.pattern;

public
class IntPair {
    public final int x;
    public final int y;

    public
    IntPair(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof IntPair)) {
            return false;
        }
        IntPair otherPair = (IntPair) other;
        return this.x == otherPair.x && this.y == otherPair.y;
    }

    @Override
    public final int hashCode() {
        return this.x ^ this.y;
    }

    @Override
    public final String toString() {
        return this.x + "(" + this.y + ')';
    }
}
