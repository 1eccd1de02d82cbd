// Stand-in for Kawa 1.x's gnu.expr.ModuleInfo, which no registry here serves. Nothing in this app
// looks a module instance up again, so registering one keeps nothing.
package gnu.expr;

public class ModuleInfo {
    public static void register(Object instance) {
    }
}
