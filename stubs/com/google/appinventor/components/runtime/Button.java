// Stand-in for the screen runtime's Button, which no registry here serves: an Android button on the
// screen whose tap raises Click.
package com.google.appinventor.components.runtime;

import android.graphics.Typeface;

public class Button extends android.widget.Button implements Component {
    public Button(Form container) {
        super(container);
        container.layout.addView(this);
        setOnClickListener(view -> EventDispatcher.dispatchEvent(container, this, "Click"));
    }

    public void BackgroundColor(int argb) {
        setBackgroundColor(argb);
    }

    public void FontBold(boolean bold) {
        setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
    }

    public void Text(String text) {
        setText(text);
    }

    public void TextColor(int argb) {
        setTextColor(argb);
    }
}
