// Stand-in for Kawa 1.x's gnu.kawa.functions.GetNamedPart, which no registry here serves: given an
// object and a name, the procedure that calls that public method of the object.
package gnu.kawa.functions;

import gnu.mapping.Procedure;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class GetNamedPart extends Procedure {
    public static final GetNamedPart getNamedPart = new GetNamedPart();

    @Override
    public Object applyN(Object[] args) {
        Object object = args[0];
        String name = args[1].toString();
        return new Procedure() {
            /** Takes the method with this many parameters; a number passed for an int is narrowed. */
            @Override
            public Object applyN(Object[] methodArgs) throws Throwable {
                for (Method method : object.getClass().getMethods()) {
                    Class<?>[] types = method.getParameterTypes();
                    if (method.getName().equals(name) && types.length == methodArgs.length) {
                        for (int i = 0; i < types.length; i++) {
                            if (types[i] == int.class && methodArgs[i] instanceof Number) {
                                methodArgs[i] = ((Number) methodArgs[i]).intValue();
                            }
                        }
                        try {
                            Object result = method.invoke(object, methodArgs);
                            // Reflection may box a boolean afresh; Scheme's #t and #f are the one TRUE and FALSE.
                            return result instanceof Boolean ? Boolean.valueOf((Boolean) result) : result;
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                    }
                }
                throw new NoSuchMethodException(object.getClass().getName() + "." + name + " with " + methodArgs.length + " arguments");
            }
        };
    }
}
