// Stand-in for the screen runtime's HandlesEventDispatching, which no registry here serves: a
// screen that takes the events registered for it.
package com.google.appinventor.components.runtime;

public interface HandlesEventDispatching {
    /** Returns true when a handler took the event. */
    boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args);
}
