// Stand-in for the screen runtime's WebViewer, which no registry here serves: an Android WebView on
// the screen; going back uses the WebView's own history.
package com.google.appinventor.components.runtime;

import android.webkit.WebView;

public class WebViewer extends WebView implements Component {
    public WebViewer(Form container) {
        super(container);
        container.layout.addView(this);
    }

    public void HomeUrl(String url) {
        loadUrl(url);
    }

    public void ZoomDisplay(boolean shown) {
        getSettings().setDisplayZoomControls(shown);
    }

    public boolean CanGoBack() {
        return canGoBack();
    }

    public void GoBack() {
        goBack();
    }
}
