/*
 * Robolectric tests of the Weather screen, each on a fresh screen from start(). They raise events
 * through the EventDispatcher, swap handlers by rebinding symbols in the form environment, and
 * read alerts from RuntimeErrorAlert. They also check the error types that runtime raises, the
 * REPL path and the screen's Kawa procedures. runtime's static current form and REPL flag are
 * shared by all tests, so the REPL test puts the flag back in a finally block.
 */
package com.lanvilio.android.ankurdasrock.Fast_Browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.WebViewer;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.youngandroid.runtime;

import gnu.lists.LList;
import gnu.mapping.Procedure;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.WrongType;
import kawa.lib.misc;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest {
    private static final String HOME = "https://www.accuweather.com/";

    /**
     * Form.onCreate makes the new screen the active form and runs $define, so the screen comes
     * back with its components already built.
     */
    private static Weather start() {
        return Robolectric.buildActivity(Weather.class).setup().get();
    }

    /** A handler that runs the given body. */
    private static Procedure handler(ThrowingRunnable body) {
        // Ignores the event's arguments and returns null. Whatever the body throws leaves applyN
        // unchanged, which lets tests feed the screen a failing handler.
        return new Procedure() {
            @Override
            public Object applyN(Object[] args) throws Throwable {
                body.run();
                return null;
            }
        };
    }

    /**
     * RuntimeErrorAlert's only button is the neutral one, and clicking it finishes the screen.
     */
    private static void assertAlert(String title, String message) {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(alert).getTitle().toString());
        assertEquals(message, shadowOf(alert).getMessage().toString());
        assertEquals("End Application", alert.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
    }

    @Test
    public void openingTheScreenSetsTheFormAndItsComponents() {
        Weather weather = start();
        assertEquals("Weather", weather.getTitle().toString());
        assertFalse(weather.TitleVisible());
        assertTrue(weather.ActionBar());
        assertEquals("Fast_Browser", weather.AppName());
        assertEquals("Responsive", weather.Sizing());
        assertEquals(HOME, weather.Web_Viewer1.getUrl());
        assertFalse(weather.Web_Viewer1.getSettings().getDisplayZoomControls());
        assertEquals("Go to home", weather.Button1.getText().toString());
        assertEquals(Typeface.BOLD, weather.Button1.getTypeface().getStyle());
        assertEquals(0xFFFFFFFF, weather.Button1.getCurrentTextColor());
        assertEquals(0xFF3F51B5, ((ColorDrawable) weather.Button1.getBackground()).getColor());
        assertEquals("YOUR_ADMOB_AD_UNIT_ID", weather.AdMob_Banner1.AdUnitID());
        assertFalse(weather.AdMob_Banner1.TestMode());
        assertSame(weather.Button1.getParent(), weather.AdMob_Banner1.getParent());
    }

    /**
     * The banner's constructor leaves it GONE, so VISIBLE right after start means the screen
     * turned it on. Once it is hidden again, LoadAd raises AdLoaded, and only the screen's handler
     * can bring it back.
     */
    @Test
    public void theBannerShowsOnceAnAdHasLoaded() {
        Weather weather = start();
        assertEquals(View.VISIBLE, weather.AdMob_Banner1.getVisibility());
        weather.AdMob_Banner1.Visible(false);
        weather.AdMob_Banner1.LoadAd();
        assertEquals(View.VISIBLE, weather.AdMob_Banner1.getVisibility());
    }

    /**
     * Three history entries give two steps back. After them isFinishing is still false, so the
     * screen took BackPressed and stepped the WebView back instead of closing. The third press,
     * with no page left, ends the screen.
     */
    @Test
    public void theBackKeyGoesBackThroughPagesThenClosesTheScreen() {
        Weather weather = start();
        ShadowWebView history = shadowOf(weather.Web_Viewer1);
        history.pushEntryToHistory(HOME);
        history.pushEntryToHistory(HOME + "first");
        history.pushEntryToHistory(HOME + "second");
        weather.onBackPressed();
        assertEquals(HOME + "first", weather.Web_Viewer1.getUrl());
        weather.onBackPressed();
        assertEquals(HOME, weather.Web_Viewer1.getUrl());
        assertFalse(weather.isFinishing());
        weather.onBackPressed();
        assertTrue(weather.isFinishing());
    }

    @Test
    public void goToHomeClosesTheScreen() {
        Weather weather = start();
        weather.Button1.performClick();
        assertTrue(weather.isFinishing());
    }

    @Test
    public void handlerErrorsAreShownInAnAlertAndNotRethrown() {
        Weather weather = start();
        weather.addToFormEnvironment(Weather.button1ClickSymbol, handler(() -> {
            throw new IllegalStateException("no network");
        }));
        // The screen catches the handler's exception, shows its message in an alert titled Runtime
        // Error, and reports the event as not handled.
        assertFalse(weather.dispatchEvent(weather.Button1, "Button1", "Click", new Object[0]));
        assertAlert("Runtime Error", "no network");

        // A value that doesn't fit the property's type: the runtime's error type is the title.
        weather.addToFormEnvironment(Weather.button1ClickSymbol, handler(
                () -> runtime.setAndCoerceProperty$Ex(Weather.button1Name, Weather.textColorProp, "white", Weather.numberType)));
        weather.Button1.performClick();
        assertAlert("Bad value for a property", "The value white is not a number");
        // In coerce, Double.valueOf("white") fails, the catch breaks out of the switch, and the
        // YailRuntimeError's type becomes the alert title. The dialog's button listener runs only
        // once the main looper is idled.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(weather.isFinishing());
    }

    @Test
    public void theRuntimeReportsWhatItCannotFind() {
        start(); // the started screen is the runtime's current form
        // Nowhere has no binding, so the form lookup answers FALSE and invoke raises Component not
        // found.
        assertEquals("Component not found", assertThrows(YailRuntimeError.class,
                () -> runtime.callComponentMethod(misc.string$To$Symbol("Nowhere"), Weather.goBackName, LList.Empty, LList.Empty)).getErrorType());
        // Button has no HomeUrl method, so GetNamedPart's procedure throws NoSuchMethodException,
        // which invoke turns into this error type.
        assertEquals("No such property or method", assertThrows(YailRuntimeError.class,
                () -> runtime.setAndCoerceProperty$Ex(Weather.button1Name, Weather.homeUrlProp, HOME, Weather.textType)).getErrorType());
    }

    @Test
    public void anEventForAnUnboundNameIsUnregistered() {
        Weather weather = start();
        // Ghost is registered for AdLoaded while nothing is bound under that name. The test then
        // shows that the first LoadAd drops the registration: binding Ghost and a handler
        // afterwards never gets a call.
        EventDispatcher.registerEventForDelegation(weather, "Ghost", "AdLoaded");
        weather.AdMob_Banner1.LoadAd();
        int[] calls = {0};
        weather.addToFormEnvironment(misc.string$To$Symbol("Ghost"), weather.AdMob_Banner1);
        weather.addToFormEnvironment(misc.string$To$Symbol("Ghost$AdLoaded"), handler(() -> calls[0]++));
        weather.AdMob_Banner1.LoadAd();
        assertEquals(0, calls[0]);
    }

    @Test
    public void sendErrorHandsTheMessageToTheCompanion() throws Throwable {
        Weather weather = start();
        weather.send$Mnerror.apply1("lost the companion");
        // RetValManager.sendError logs under its own tag with a send-error prefix.
        assertEquals("send-error: lost the companion", ShadowLog.getLogsForTag("RetValManager").get(0).msg);
    }

    @Test
    public void replDeclarationsTakeEffectOnTheLiveScreen() {
        Weather live = start();
        live.setTitle("Before");
        // With the REPL flag set and live as the current form, running a second Weather's module
        // body applies its declarations to live instead of starting a screen.
        runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.TRUE;
        runtime.$Stthis$Mnform$St = live;
        try {
            new Weather().run();
        } finally {
            // Reset so that later tests see a built app's flag.
            runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
        }
        assertEquals("Weather", live.getTitle().toString());
        WebViewer viewer = (WebViewer) live.lookupInFormEnvironment(Weather.webViewer1Name);
        // The REPL path makes a new WebViewer in the same layout and rebinds the name to it,
        // leaving the field on the old one.
        assertNotSame(live.Web_Viewer1, viewer);
        assertSame(live.Web_Viewer1.getParent(), viewer.getParent());
        assertEquals(HOME, viewer.getUrl());
        Button button = (Button) live.lookupInFormEnvironment(Weather.button1Name);
        assertEquals("Go to home", button.getText().toString());
        button.performClick();
        assertTrue(live.isFinishing());
    }

    @Test
    public void theScreenProceduresAnswerByArity() throws Throwable {
        Weather weather = start();
        SimpleSymbol unbound = misc.string$To$Symbol("Nowhere");
        // Unbound names give FALSE with one argument or the given default with two. Three
        // arguments and a two-argument send-error are refused as wrong arity. symbolAppend joins
        // the symbols' names, and a plain String among them throws WrongType.
        assertEquals(Boolean.FALSE, weather.lookup$Mnin$Mnform$Mnenvironment.apply1(unbound));
        assertEquals("default", weather.lookup$Mnin$Mnform$Mnenvironment.apply2(unbound, "default"));
        assertThrows(IllegalArgumentException.class, () -> weather.lookup$Mnin$Mnform$Mnenvironment.apply3(unbound, 1, 2));
        assertThrows(IllegalArgumentException.class, () -> weather.send$Mnerror.apply2("a", "b"));
        assertEquals("Button1Click", Weather.symbolAppend(new Object[] {Weather.button1Name, Weather.clickName}).getName());
        assertThrows(WrongType.class, () -> Weather.symbolAppend(new Object[] {Weather.button1Name, "Click"}));
    }
}
