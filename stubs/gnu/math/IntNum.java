// Stand-in for Kawa 1.x's gnu.math.IntNum, which no registry here serves: an exact integer, here
// of at most two 32-bit words.
package gnu.math;

public class IntNum extends Number {
    private final long value;

    private IntNum(long value) {
        this.value = value;
    }

    /** The words come low word first; the high word carries the sign. */
    public static IntNum make(int[] words) {
        long value = 0;
        for (int i = words.length; --i >= 0; ) {
            value = value << 32 | words[i] & 0xffffffffL;
        }
        return new IntNum(value);
    }

    @Override
    public int intValue() {
        return (int) value;
    }

    @Override
    public long longValue() {
        return value;
    }

    @Override
    public float floatValue() {
        return value;
    }

    @Override
    public double doubleValue() {
        return value;
    }

    @Override
    public String toString() {
        return Long.toString(value);
    }
}
