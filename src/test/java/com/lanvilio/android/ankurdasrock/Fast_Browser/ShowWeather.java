/*
 * Starts the app the way the launcher would and prints what its first screen shows, asserting
 * nothing. The package manager's launch intent names the activity class. Robolectric drives that
 * class through its lifecycle with the intent, and the Weather screen it yields has its form
 * properties, web viewer, button and banner read back and written to standard output.
 */
package com.lanvilio.android.ankurdasrock.Fast_Browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: launches the app's launcher activity under Robolectric as Android does, through its
 * lifecycle, and prints what the screen shows. Run it with: mvn -q test -Dtest=ShowWeather
 */
@RunWith(RobolectricTestRunner.class)
public class ShowWeather {
    @Test
    public void show() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when the manifest declares no launcher activity,
        // and the next line needs one.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> screenClass = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create through resume. Form.onCreate builds the layout, runs $define and
        // raises Initialize, all before get() returns the screen.
        Weather screen = (Weather) Robolectric.buildActivity(screenClass, launch).setup().get();
        System.out.printf("Screen %s: title \"%s\" %s, ActionBar %s, AppName %s, Sizing %s%n", screen.getLocalClassName(), screen.getTitle(),
                screen.TitleVisible() ? "shown" : "not shown", screen.ActionBar(), screen.AppName(), screen.Sizing());
        System.out.printf("Web_Viewer1: %s, zoom controls %s%n", screen.Web_Viewer1.getUrl(),
                screen.Web_Viewer1.getSettings().getDisplayZoomControls() ? "on" : "off");
        // setBackgroundColor gives the view a ColorDrawable, which the cast below relies on.
        System.out.printf("Button1: \"%s\"%s, text colour 0x%08X on 0x%08X%n", screen.Button1.getText(),
                screen.Button1.getTypeface().getStyle() == android.graphics.Typeface.BOLD ? ", bold" : "", screen.Button1.getCurrentTextColor(),
                ((ColorDrawable) screen.Button1.getBackground()).getColor());
        System.out.printf("AdMob_Banner1: ad unit %s, test mode %s, %s%n", screen.AdMob_Banner1.AdUnitID(),
                screen.AdMob_Banner1.TestMode() ? "on" : "off", screen.AdMob_Banner1.getVisibility() == View.VISIBLE ? "shown" : "hidden");
    }
}
