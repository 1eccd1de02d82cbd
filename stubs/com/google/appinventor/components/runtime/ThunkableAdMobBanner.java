// Stand-in for an ad banner, whose ad service is not rebuilt here: no ad service is reached.
// LoadAd loads a blank placeholder, this view itself, and raises AdLoaded. The banner is hidden
// until its Visible is set.
package com.google.appinventor.components.runtime;

import android.view.View;

public class ThunkableAdMobBanner extends View implements Component {
    private final Form container;
    private String adUnitId;
    private boolean testMode;

    public ThunkableAdMobBanner(Form container) {
        super(container);
        this.container = container;
        setVisibility(GONE);
        container.layout.addView(this);
    }

    public String AdUnitID() {
        return adUnitId;
    }

    public void AdUnitID(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public boolean TestMode() {
        return testMode;
    }

    public void TestMode(boolean testMode) {
        this.testMode = testMode;
    }

    public void Visible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    public void LoadAd() {
        EventDispatcher.dispatchEvent(container, this, "AdLoaded");
    }
}
