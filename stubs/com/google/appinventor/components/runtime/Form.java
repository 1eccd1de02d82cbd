// Stand-in for the screen runtime's Form, which no registry here serves: the Activity that each
// screen extends. Creating it runs the screen's $define and then raises its Initialize event; the
// back key raises BackPressed.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import java.lang.reflect.Method;

public abstract class Form extends Activity implements Component, HandlesEventDispatching {
    private static Form activeForm;
    /** Holds the views of the screen's components, top to bottom. */
    LinearLayout layout;
    private boolean actionBar;
    private String appName;
    private String sizing;

    /** The screen created last. */
    public static Form getActiveForm() {
        return activeForm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activeForm = this;
        layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        setContentView(layout);
        $define();
        EventDispatcher.dispatchEvent(this, this, "Initialize");
    }

    public abstract void $define();

    /** Calls the component's own Initialize, where it has one. */
    public void callInitialize(Object component) throws Throwable {
        for (Method method : component.getClass().getMethods()) {
            if (method.getName().equals("Initialize") && method.getParameterCount() == 0) {
                method.invoke(component);
            }
        }
    }

    /** Where no handler takes BackPressed, the back key does what it does on any Activity. */
    @Override
    public void onBackPressed() {
        if (!EventDispatcher.dispatchEvent(this, this, "BackPressed")) {
            super.onBackPressed();
        }
    }

    public boolean ActionBar() {
        return actionBar;
    }

    public void ActionBar(boolean actionBar) {
        this.actionBar = actionBar;
    }

    public String AppName() {
        return appName;
    }

    public void AppName(String appName) {
        this.appName = appName;
    }

    public String Sizing() {
        return sizing;
    }

    public void Sizing(String sizing) {
        this.sizing = sizing;
    }

    public void Title(String title) {
        setTitle(title);
    }

    /** The title is shown in the action bar. */
    public boolean TitleVisible() {
        return getActionBar().isShowing();
    }

    public void TitleVisible(boolean titleVisible) {
        if (titleVisible) {
            getActionBar().show();
        } else {
            getActionBar().hide();
        }
    }
}
