// Stand-in for Kawa 1.x's gnu.kawa.reflect.Invoke, which no registry here serves: make builds a new
// instance of the named class from the arguments that follow the name.
package gnu.kawa.reflect;

import gnu.mapping.Procedure;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

public class Invoke extends Procedure {
    public static final Invoke make = new Invoke();

    @Override
    public Object applyN(Object[] args) throws Throwable {
        Object[] initArgs = Arrays.copyOfRange(args, 1, args.length);
        for (Constructor<?> constructor : Class.forName(args[0].toString()).getConstructors()) {
            if (constructor.getParameterCount() == initArgs.length) {
                try {
                    return constructor.newInstance(initArgs);
                } catch (IllegalArgumentException e) {
                    // Another constructor of the same count may take these arguments.
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
        }
        throw new NoSuchMethodException(args[0] + " has no constructor for " + Arrays.toString(initArgs));
    }
}
