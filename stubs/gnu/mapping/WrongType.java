// Stand-in for Kawa 1.x's gnu.mapping.WrongType, which no registry here serves: an argument of the
// wrong type, by procedure and argument position.
package gnu.mapping;

public class WrongType extends RuntimeException {
    public WrongType(Throwable cause, String procedureName, int argumentNumber, Object argument) {
        super("argument " + argumentNumber + " to " + procedureName + " has the wrong type: " + argument, cause);
    }
}
