// Stand-in for Kawa 1.x's gnu.kawa.functions.Format, which no registry here serves: formats with
// ~A, which puts the next argument in as displayed.
package gnu.kawa.functions;

public class Format {
    /** args[argOffset] is the format; the arguments follow it. */
    public static String formatToString(int argOffset, Object... args) {
        String[] parts = args[argOffset].toString().split("~A", -1);
        StringBuilder out = new StringBuilder(parts[0]);
        for (int i = 1; i < parts.length; i++) {
            out.append(args[argOffset + i]).append(parts[i]);
        }
        return out.toString();
    }
}
