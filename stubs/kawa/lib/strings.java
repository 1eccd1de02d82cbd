// Stand-in for Kawa 1.x's kawa.lib.strings, which no registry here serves: string-append, as a
// static method and as a procedure of any number of strings.
package kawa.lib;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.lists.FString;

public class strings extends ModuleBody {
    public static final strings $instance = new strings();
    public static final ModuleMethod string$Mnappend = new ModuleMethod($instance, 1, "string-append", -4096);

    public static FString stringAppend(Object... strings) {
        StringBuilder out = new StringBuilder();
        for (Object string : strings) {
            out.append((CharSequence) string);
        }
        return new FString(out.toString());
    }

    @Override
    public Object applyN(ModuleMethod method, Object[] args) {
        return stringAppend(args);
    }
}
