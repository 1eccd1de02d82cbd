// Stand-in for the screen runtime's Scheme module, which no registry here serves: the members that
// the screens call. Properties, methods and names go to the current form, reached through the
// screen's own form-environment procedures.
package com.google.youngandroid;

import android.app.Activity;

import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.lists.LList;
import gnu.mapping.Procedure;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import kawa.standard.Scheme;

public class runtime extends ModuleBody {
    public static final runtime $instance = new runtime();
    /** Set by the live-development companion; FALSE in a built app. */
    public static Object $Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
    /** The screen that names, properties and methods are looked up in. */
    public static Object $Stthis$Mnform$St;
    public static final ModuleMethod close$Mnscreen = new ModuleMethod($instance, 1, "close-screen", 0);

    /** The module's definitions are the statics above, so its body has nothing left to run. */
    public void run() {
    }

    public static void initRuntime() {
        setThisForm();
    }

    public static void setThisForm() {
        $Stthis$Mnform$St = Form.getActiveForm();
    }

    /** Coerces the value to the property's type (number, text or boolean) and calls the setter. */
    public static Object setAndCoerceProperty$Ex(Object componentName, Object propertyName, Object value, Object type) throws Throwable {
        return invoke(componentName, propertyName, coerce(value, type.toString()));
    }

    /** Hands back the method's result as it is. */
    public static Object callComponentMethod(Object componentName, Object methodName, Object args, Object types) throws Throwable {
        return invoke(componentName, methodName, ((LList) args).toArray());
    }

    /** A failure of the primitive is reported under the name given. */
    public static Object callYailPrimitive(Object primitive, Object args, Object types, Object name) throws Throwable {
        try {
            return Scheme.apply.apply2(primitive, args);
        } catch (RuntimeException e) {
            throw new YailRuntimeError(String.valueOf(e.getMessage()), "Error in " + name);
        }
    }

    public static void addToCurrentFormEnvironment(Symbol name, Object value) throws Throwable {
        formProcedure("add$Mnto$Mnform$Mnenvironment").apply2(name, value);
    }

    /** Makes the component in its container, binds it under its name and runs its init thunk. */
    public static Object addComponentWithinRepl(Object containerName, Object type, Object componentName, Object initThunk) throws Throwable {
        Object component = Invoke.make.apply2(type, formProcedure("lookup$Mnin$Mnform$Mnenvironment").apply1(containerName));
        addToCurrentFormEnvironment((Symbol) componentName, component);
        return Scheme.applyToArgs.apply1(initThunk);
    }

    @Override
    public Object apply0(ModuleMethod method) {
        ((Activity) $Stthis$Mnform$St).finish();
        return Values.empty;
    }

    private static Procedure formProcedure(String field) throws Throwable {
        return (Procedure) SlotGet.field.apply2($Stthis$Mnform$St, field);
    }

    private static Object coerce(Object value, String type) {
        switch (type) {
            case "number":
                if (value instanceof Number) {
                    return value;
                }
                try {
                    return Double.valueOf(value.toString());
                } catch (RuntimeException e) {
                    break;
                }
            case "text":
                if (value instanceof CharSequence || value instanceof Number) {
                    return value.toString();
                }
                break;
            case "boolean":
                if (value instanceof Boolean) {
                    return value;
                }
                break;
            default:
                return value;
        }
        throw new YailRuntimeError("The value " + value + " is not a " + type, "Bad value for a property");
    }

    private static Object invoke(Object componentName, Object memberName, Object... args) throws Throwable {
        Object component = formProcedure("lookup$Mnin$Mnform$Mnenvironment").apply1(componentName);
        if (component == Boolean.FALSE) {
            throw new YailRuntimeError("There is no component named " + componentName, "Component not found");
        }
        try {
            return ((Procedure) GetNamedPart.getNamedPart.apply2(component, memberName)).applyN(args);
        } catch (NoSuchMethodException e) {
            throw new YailRuntimeError(componentName + " has no property or method " + memberName, "No such property or method");
        }
    }
}
