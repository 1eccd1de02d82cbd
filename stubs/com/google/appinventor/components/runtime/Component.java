// Stand-in for the screen runtime's Component, which no registry here serves: anything on a screen
// that raises events, the screen itself included.
package com.google.appinventor.components.runtime;

public interface Component {
}
