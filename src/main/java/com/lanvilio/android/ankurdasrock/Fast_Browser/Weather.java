/*
 * Declares the Weather screen as an App Inventor form whose parts are a web viewer, a button and
 * an ad banner, with handlers for screen start, the back key, button clicks and ad loading, all
 * run through the Kawa Scheme runtime. run(CallContext) resets the form's bookkeeping. Outside the
 * REPL it only records work in instance fields: property thunks, handler bindings, event pairs and
 * component descriptors. $define calls run and then carries out those records in a fixed order: it
 * registers events, creates global variables, applies form properties, and creates, configures and
 * initializes each component. Every ModuleMethod built in the constructor calls back into this
 * class through WeatherFrame by its selector, and dispatchEvent finds handlers by full event name
 * in the form environment.
 */
package com.lanvilio.android.ankurdasrock.Fast_Browser;

import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.ThunkableAdMobBanner;
import com.google.appinventor.components.runtime.WebViewer;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.Format;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;

/**
 * Runnable gives the Kawa machinery a no-argument entry, run(), that drives the module body
 * through run(CallContext).
 */
public class Weather extends Form implements Runnable {
    /**
     * These symbols name runtime helpers, events, properties and property types, and the FStrings
     * hold the class names used to create components; the static initializer sets each of them
     * once.
     */
    static final SimpleSymbol lookupHandlerSymbol;
    static final SimpleSymbol dispatchEventSymbol;
    static final SimpleSymbol sendErrorSymbol;
    static final SimpleSymbol addToFormDoAfterCreationSymbol;
    static final SimpleSymbol addToGlobalVarsSymbol;
    static final SimpleSymbol addToComponentsSymbol;
    static final SimpleSymbol addToEventsSymbol;
    static final SimpleSymbol addToGlobalVarEnvironmentSymbol;
    static final SimpleSymbol isBoundInFormEnvironmentSymbol;
    static final SimpleSymbol lookupInFormEnvironmentSymbol;
    static final SimpleSymbol addToFormEnvironmentSymbol;
    static final SimpleSymbol androidLogFormSymbol;
    static final SimpleSymbol adLoadedName;
    static final SimpleSymbol adMobAdLoadedSymbol;
    static final SimpleSymbol visibleProp;
    /**
     * Each component class name is held in two FStrings with the same text: the ...TypeName one is
     * recorded through addToComponents, and the ...ClassName one goes to
     * runtime.addComponentWithinRepl.
     */
    static final FString adMobTypeName;
    static final SimpleSymbol testModeProp;
    static final SimpleSymbol adUnitIdProp;
    static final FString adMobClassName;
    static final SimpleSymbol clickName;
    static final SimpleSymbol button1ClickSymbol;
    static final FString buttonTypeName;
    static final IntNum textColorValue;
    static final SimpleSymbol textColorProp;
    static final SimpleSymbol textProp;
    static final SimpleSymbol fontBoldProp;
    static final SimpleSymbol numberType;
    static final IntNum backgroundColorValue;
    static final SimpleSymbol backgroundColorProp;
    static final SimpleSymbol button1Name;
    static final FString buttonClassName;
    static final FString webViewerTypeName;
    static final SimpleSymbol zoomDisplayProp;
    static final SimpleSymbol homeUrlProp;
    static final FString webViewerClassName;
    static final SimpleSymbol backPressedName;
    static final SimpleSymbol weatherBackPressedSymbol;
    static final SimpleSymbol goBackName;
    static final SimpleSymbol canGoBackName;
    static final SimpleSymbol webViewer1Name;
    static final SimpleSymbol initializeName;
    static final SimpleSymbol weatherInitializeSymbol;
    static final SimpleSymbol loadAdName;
    static final SimpleSymbol adMobBanner1Name;
    static final SimpleSymbol titleVisibleProp;
    static final SimpleSymbol titleProp;
    static final SimpleSymbol sizingProp;
    static final SimpleSymbol textType;
    static final SimpleSymbol appNameProp;
    static final SimpleSymbol booleanType;
    static final SimpleSymbol actionBarProp;
    /**
     * This is the name of the global variable that $define binds to whatever nullValueThunk
     * returns.
     */
    static final SimpleSymbol nullValueSymbol;
    static final SimpleSymbol getMessageSymbol;
    static final SimpleSymbol formNameSymbol;
    /**
     * Holds the live form only after $define has finished calling run(); run() sets it back to
     * null first.
     */
    public static Weather Weather;
    public Boolean $Stdebug$Mnform$St;
    /**
     * $define fills these fields by reflection using each component's name, so every field name
     * must equal the name symbol recorded in addToComponents, for example Web_Viewer1.
     */
    public ThunkableAdMobBanner AdMob_Banner1;
    public Button Button1;
    public WebViewer Web_Viewer1;
    /**
     * run() fills these lists and $define reads them; each add method conses onto the front, so a
     * list holds the newest entry first until $define reverses it.
     */
    public LList components$Mnto$Mncreate;
    public LList events$Mnto$Mnregister;
    public LList form$Mndo$Mnafter$Mncreation;
    /**
     * The form environment maps names to components, to the form itself and to event handler
     * closures; the global var environment holds the values produced for global-vars-to-create.
     */
    public Environment form$Mnenvironment;
    public Symbol form$Mnname$Mnsymbol;
    public Environment global$Mnvar$Mnenvironment;
    public LList global$Mnvars$Mnto$Mncreate;
    /**
     * These zero-argument thunks are static, so each time a Weather is constructed they are
     * replaced with methods tied to the newest instance's frame.
     */
    static ModuleMethod nullValueThunk = null;
    static ModuleMethod formPropertiesThunk = null;
    static ModuleMethod webViewerReplInitThunk = null;
    static ModuleMethod webViewerInitThunk = null;
    static ModuleMethod buttonReplInitThunk = null;
    static ModuleMethod buttonInitThunk = null;
    static ModuleMethod adMobReplInitThunk = null;
    static ModuleMethod adMobInitThunk = null;
    /**
     * Per-instance ModuleMethods let Scheme code call this form's operations; each carries a
     * selector that WeatherFrame maps back to the matching Java method.
     */
    public final ModuleMethod $define;
    public final ModuleMethod AdMob_Banner1$AdLoaded;
    public final ModuleMethod Button1$Click;
    public final ModuleMethod Weather$BackPressed;
    public final ModuleMethod Weather$Initialize;
    public final ModuleMethod add$Mnto$Mncomponents;
    public final ModuleMethod add$Mnto$Mnevents;
    public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;
    public final ModuleMethod add$Mnto$Mnform$Mnenvironment;
    public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;
    public final ModuleMethod add$Mnto$Mnglobal$Mnvars;
    public final ModuleMethod android$Mnlog$Mnform;
    public final ModuleMethod dispatchEvent;
    public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;
    public final ModuleMethod lookup$Mnhandler;
    public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;
    public final ModuleMethod process$Mnexception;
    public final ModuleMethod send$Mnerror;

    static {
        // Each symbol is passed through readResolve, which returns the interned instance for its
        // name, so a symbol built here is the same object as one with that name elsewhere and
        // environment lookups match it.
        try {
            lookupHandlerSymbol = (SimpleSymbol) new SimpleSymbol("lookup-handler").readResolve();
            dispatchEventSymbol = (SimpleSymbol) new SimpleSymbol("dispatchEvent").readResolve();
            sendErrorSymbol = (SimpleSymbol) new SimpleSymbol("send-error").readResolve();
            addToFormDoAfterCreationSymbol = (SimpleSymbol) new SimpleSymbol("add-to-form-do-after-creation").readResolve();
            addToGlobalVarsSymbol = (SimpleSymbol) new SimpleSymbol("add-to-global-vars").readResolve();
            addToComponentsSymbol = (SimpleSymbol) new SimpleSymbol("add-to-components").readResolve();
            addToEventsSymbol = (SimpleSymbol) new SimpleSymbol("add-to-events").readResolve();
            addToGlobalVarEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("add-to-global-var-environment").readResolve();
            isBoundInFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("is-bound-in-form-environment").readResolve();
            lookupInFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("lookup-in-form-environment").readResolve();
            addToFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("add-to-form-environment").readResolve();
            androidLogFormSymbol = (SimpleSymbol) new SimpleSymbol("android-log-form").readResolve();
            adLoadedName = (SimpleSymbol) new SimpleSymbol("AdLoaded").readResolve();
            adMobAdLoadedSymbol = (SimpleSymbol) new SimpleSymbol("AdMob_Banner1$AdLoaded").readResolve();
            visibleProp = (SimpleSymbol) new SimpleSymbol("Visible").readResolve();
            adMobTypeName = new FString("com.google.appinventor.components.runtime.ThunkableAdMobBanner");
            testModeProp = (SimpleSymbol) new SimpleSymbol("TestMode").readResolve();
            adUnitIdProp = (SimpleSymbol) new SimpleSymbol("AdUnitID").readResolve();
            adMobClassName = new FString("com.google.appinventor.components.runtime.ThunkableAdMobBanner");
            clickName = (SimpleSymbol) new SimpleSymbol("Click").readResolve();
            button1ClickSymbol = (SimpleSymbol) new SimpleSymbol("Button1$Click").readResolve();
            buttonTypeName = new FString("com.google.appinventor.components.runtime.Button");
            int[] textColorWords = new int[2];
            textColorWords[0] = -1;
            textColorValue = IntNum.make(textColorWords);
            textColorProp = (SimpleSymbol) new SimpleSymbol("TextColor").readResolve();
            textProp = (SimpleSymbol) new SimpleSymbol("Text").readResolve();
            fontBoldProp = (SimpleSymbol) new SimpleSymbol("FontBold").readResolve();
            numberType = (SimpleSymbol) new SimpleSymbol("number").readResolve();
            int[] backgroundColorWords = new int[2];
            backgroundColorWords[0] = -12627531;
            backgroundColorValue = IntNum.make(backgroundColorWords);
            backgroundColorProp = (SimpleSymbol) new SimpleSymbol("BackgroundColor").readResolve();
            button1Name = (SimpleSymbol) new SimpleSymbol("Button1").readResolve();
            buttonClassName = new FString("com.google.appinventor.components.runtime.Button");
            webViewerTypeName = new FString("com.google.appinventor.components.runtime.WebViewer");
            zoomDisplayProp = (SimpleSymbol) new SimpleSymbol("ZoomDisplay").readResolve();
            homeUrlProp = (SimpleSymbol) new SimpleSymbol("HomeUrl").readResolve();
            webViewerClassName = new FString("com.google.appinventor.components.runtime.WebViewer");
            backPressedName = (SimpleSymbol) new SimpleSymbol("BackPressed").readResolve();
            weatherBackPressedSymbol = (SimpleSymbol) new SimpleSymbol("Weather$BackPressed").readResolve();
            goBackName = (SimpleSymbol) new SimpleSymbol("GoBack").readResolve();
            canGoBackName = (SimpleSymbol) new SimpleSymbol("CanGoBack").readResolve();
            webViewer1Name = (SimpleSymbol) new SimpleSymbol("Web_Viewer1").readResolve();
            initializeName = (SimpleSymbol) new SimpleSymbol("Initialize").readResolve();
            weatherInitializeSymbol = (SimpleSymbol) new SimpleSymbol("Weather$Initialize").readResolve();
            loadAdName = (SimpleSymbol) new SimpleSymbol("LoadAd").readResolve();
            adMobBanner1Name = (SimpleSymbol) new SimpleSymbol("AdMob_Banner1").readResolve();
            titleVisibleProp = (SimpleSymbol) new SimpleSymbol("TitleVisible").readResolve();
            titleProp = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
            sizingProp = (SimpleSymbol) new SimpleSymbol("Sizing").readResolve();
            textType = (SimpleSymbol) new SimpleSymbol("text").readResolve();
            appNameProp = (SimpleSymbol) new SimpleSymbol("AppName").readResolve();
            booleanType = (SimpleSymbol) new SimpleSymbol("boolean").readResolve();
            actionBarProp = (SimpleSymbol) new SimpleSymbol("ActionBar").readResolve();
            nullValueSymbol = (SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve();
            getMessageSymbol = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
            formNameSymbol = (SimpleSymbol) new SimpleSymbol("Weather").readResolve();
        } catch (Throwable ex) {
            // A failure while building the constants is rethrown without wrapping.
            throw rethrow(ex);
        }
    }

    /**
     * Builds one WeatherFrame that all of this instance's ModuleMethods share, and links it back
     * to this form before any method can be called, because the frame's instance cases go through
     * frame.form. The second argument of each ModuleMethod is the selector that WeatherFrame
     * switches on, so a selector changed here must also be changed there; the methods with a null
     * name are anonymous thunks.
     */
    public Weather() {
        ModuleInfo.register(this);
        WeatherFrame frame = new WeatherFrame();
        frame.form = this;
        this.android$Mnlog$Mnform = new ModuleMethod(frame, 1, androidLogFormSymbol, 4097);
        this.add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 2, addToFormEnvironmentSymbol, 8194);
        this.lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 3, lookupInFormEnvironmentSymbol, 8193);
        this.is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 5, isBoundInFormEnvironmentSymbol, 4097);
        this.add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 6, addToGlobalVarEnvironmentSymbol, 8194);
        this.add$Mnto$Mnevents = new ModuleMethod(frame, 7, addToEventsSymbol, 8194);
        this.add$Mnto$Mncomponents = new ModuleMethod(frame, 8, addToComponentsSymbol, 16388);
        this.add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 9, addToGlobalVarsSymbol, 8194);
        this.add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 10, addToFormDoAfterCreationSymbol, 4097);
        this.send$Mnerror = new ModuleMethod(frame, 11, sendErrorSymbol, 4097);
        this.process$Mnexception = new ModuleMethod(frame, 12, "process-exception", 4097);
        this.dispatchEvent = new ModuleMethod(frame, 13, dispatchEventSymbol, 16388);
        this.lookup$Mnhandler = new ModuleMethod(frame, 14, lookupHandlerSymbol, 8194);
        nullValueThunk = new ModuleMethod(frame, 15, null, 0);
        nullValueThunk.setProperty("source-location", "/tmp/runtime1540561282881409027.scm:553");
        this.$define = new ModuleMethod(frame, 16, "$define", 0);
        formPropertiesThunk = new ModuleMethod(frame, 17, null, 0);
        this.Weather$Initialize = new ModuleMethod(frame, 18, weatherInitializeSymbol, 0);
        this.Weather$BackPressed = new ModuleMethod(frame, 19, weatherBackPressedSymbol, 0);
        webViewerReplInitThunk = new ModuleMethod(frame, 20, null, 0);
        webViewerInitThunk = new ModuleMethod(frame, 21, null, 0);
        buttonReplInitThunk = new ModuleMethod(frame, 22, null, 0);
        buttonInitThunk = new ModuleMethod(frame, 23, null, 0);
        this.Button1$Click = new ModuleMethod(frame, 24, button1ClickSymbol, 0);
        adMobReplInitThunk = new ModuleMethod(frame, 25, null, 0);
        adMobInitThunk = new ModuleMethod(frame, 26, null, 0);
        this.AdMob_Banner1$AdLoaded = new ModuleMethod(frame, 27, adMobAdLoadedSymbol, 0);
    }

    /**
     * Rebuilds the form's bookkeeping and then declares the screen. Each declaration step branches
     * on the runtime's REPL flag. In the REPL it acts at once on the current form by setting
     * properties, binding handlers, registering delegation or creating a component. Otherwise it
     * only records the step for $define. Declaration order matters because the lists are consed:
     * components go in as Web_Viewer1, Button1, AdMob_Banner1, and $define reverses them back into
     * that order.
     */
    public final void run(CallContext $ctx) throws Throwable {
        Consumer $result = $ctx.consumer;
        runtime.$instance.run();
        this.$Stdebug$Mnform$St = Boolean.FALSE;
        // Both environment names come from the form symbol, giving Weather and
        // Weather-global-vars.
        this.form$Mnenvironment = Environment.make(misc.symbol$To$String(formNameSymbol));
        FString globalVarsName = strings.stringAppend(misc.symbol$To$String(formNameSymbol), "-global-vars");
        this.global$Mnvar$Mnenvironment = Environment.make(globalVarsName == null ? null : globalVarsName.toString());
        // Cleared so that code reading the static field sees no form until $define has finished
        // run().
        Weather = null;
        this.form$Mnname$Mnsymbol = formNameSymbol;
        // All four lists start empty on every run, so running again does not repeat earlier
        // entries.
        this.events$Mnto$Mnregister = LList.Empty;
        this.components$Mnto$Mncreate = LList.Empty;
        this.global$Mnvars$Mnto$Mncreate = LList.Empty;
        this.form$Mndo$Mnafter$Mncreation = LList.Empty;
        runtime.$instance.run();
        // Outside the REPL, the form properties are wrapped in a Promise over formPropertiesThunk.
        // $define forces it only after this form is bound under its own name, which the setters
        // use through formNameSymbol.
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.setAndCoerceProperty$Ex(formNameSymbol, actionBarProp, Boolean.TRUE, booleanType);
            runtime.setAndCoerceProperty$Ex(formNameSymbol, appNameProp, "Fast_Browser", textType);
            runtime.setAndCoerceProperty$Ex(formNameSymbol, sizingProp, "Responsive", textType);
            runtime.setAndCoerceProperty$Ex(formNameSymbol, titleProp, "Weather", textType);
            // Only the result of the last property setter is written to the call's consumer.
            Values.writeValues(runtime.setAndCoerceProperty$Ex(formNameSymbol, titleVisibleProp, Boolean.FALSE, booleanType), $result);
        } else {
            addToFormDoAfterCreation(new Promise(formPropertiesThunk));
        }
        // Handler closures are bound under their full names, such as Weather$Initialize, so
        // lookupHandler can find them; the pair (Weather . Initialize) recorded below is what
        // $define later registers for delegation.
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(weatherInitializeSymbol, this.Weather$Initialize);
        } else {
            addToFormEnvironment(weatherInitializeSymbol, this.Weather$Initialize);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            // In the REPL, the running form registers delegation for this event at once, so no
            // pair is recorded.
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Weather", "Initialize");
        } else {
            addToEvents(formNameSymbol, initializeName);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(weatherBackPressedSymbol, this.Weather$BackPressed);
        } else {
            addToFormEnvironment(weatherBackPressedSymbol, this.Weather$BackPressed);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Weather", "BackPressed");
        } else {
            addToEvents(formNameSymbol, backPressedName);
        }
        // The field is cleared before creation. Outside the REPL, the descriptor (Weather, class
        // name, Web_Viewer1, init thunk) is recorded, and $define builds the object and stores it
        // back into this field.
        this.Web_Viewer1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(formNameSymbol, webViewerClassName, webViewer1Name, webViewerReplInitThunk), $result);
        } else {
            addToComponents(formNameSymbol, webViewerTypeName, webViewer1Name, webViewerInitThunk);
        }
        this.Button1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(formNameSymbol, buttonClassName, button1Name, buttonReplInitThunk), $result);
        } else {
            addToComponents(formNameSymbol, buttonTypeName, button1Name, buttonInitThunk);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(button1ClickSymbol, this.Button1$Click);
        } else {
            addToFormEnvironment(button1ClickSymbol, this.Button1$Click);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Button1", "Click");
        } else {
            addToEvents(button1Name, clickName);
        }
        this.AdMob_Banner1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(formNameSymbol, adMobClassName, adMobBanner1Name, adMobReplInitThunk), $result);
        } else {
            addToComponents(formNameSymbol, adMobTypeName, adMobBanner1Name, adMobInitThunk);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(adMobAdLoadedSymbol, this.AdMob_Banner1$AdLoaded);
        } else {
            addToFormEnvironment(adMobAdLoadedSymbol, this.AdMob_Banner1$AdLoaded);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "AdMob_Banner1", "AdLoaded");
        } else {
            addToEvents(adMobBanner1Name, adLoadedName);
        }
        // initRuntime comes last, after every declaration step above has been applied or recorded.
        runtime.initRuntime();
    }

    /**
     * Body of formPropertiesThunk: sets the form's action bar, app name, sizing and title, and
     * hides the title; only the last setter's result is returned.
     */
    static Object formPropertiesBody() throws Throwable {
        runtime.setAndCoerceProperty$Ex(formNameSymbol, actionBarProp, Boolean.TRUE, booleanType);
        runtime.setAndCoerceProperty$Ex(formNameSymbol, appNameProp, "Fast_Browser", textType);
        runtime.setAndCoerceProperty$Ex(formNameSymbol, sizingProp, "Responsive", textType);
        runtime.setAndCoerceProperty$Ex(formNameSymbol, titleProp, "Weather", textType);
        return runtime.setAndCoerceProperty$Ex(formNameSymbol, titleVisibleProp, Boolean.FALSE, booleanType);
    }

    /**
     * Handler for the form's Initialize event: makes this the runtime's current form, then asks
     * AdMob_Banner1 to load an ad, passing no arguments.
     */
    public Object Weather$Initialize() throws Throwable {
        runtime.setThisForm();
        return runtime.callComponentMethod(adMobBanner1Name, loadAdName, LList.Empty, LList.Empty);
    }

    /**
     * Back-key handler. If the web viewer's CanGoBack returns anything other than false, it goes
     * back in the viewer's history; otherwise the screen is closed. setThisForm runs first so that
     * component names resolve against this form.
     */
    public Object Weather$BackPressed() throws Throwable {
        runtime.setThisForm();
        return runtime.callComponentMethod(webViewer1Name, canGoBackName, LList.Empty, LList.Empty) != Boolean.FALSE ? runtime.callComponentMethod(webViewer1Name, goBackName, LList.Empty, LList.Empty) : runtime.callYailPrimitive(runtime.close$Mnscreen, LList.Empty, LList.Empty, "close screen");
    }

    /**
     * Used when the component is created in the REPL: sets Web_Viewer1's home URL and turns its
     * zoom display off.
     */
    static Object webViewerReplInitBody() throws Throwable {
        runtime.setAndCoerceProperty$Ex(webViewer1Name, homeUrlProp, "https://www.accuweather.com/", textType);
        return runtime.setAndCoerceProperty$Ex(webViewer1Name, zoomDisplayProp, Boolean.FALSE, booleanType);
    }

    /**
     * Used by $define's init pass; its settings match the REPL body above, so a change to one must
     * be copied to the other.
     */
    static Object webViewerInitBody() throws Throwable {
        runtime.setAndCoerceProperty$Ex(webViewer1Name, homeUrlProp, "https://www.accuweather.com/", textType);
        return runtime.setAndCoerceProperty$Ex(webViewer1Name, zoomDisplayProp, Boolean.FALSE, booleanType);
    }

    /**
     * Styles Button1 in this order: background color, bold font, caption, then text color; both
     * color values come from the static IntNums.
     */
    static Object buttonReplInitBody() throws Throwable {
        runtime.setAndCoerceProperty$Ex(button1Name, backgroundColorProp, backgroundColorValue, numberType);
        runtime.setAndCoerceProperty$Ex(button1Name, fontBoldProp, Boolean.TRUE, booleanType);
        runtime.setAndCoerceProperty$Ex(button1Name, textProp, "Go to home", textType);
        return runtime.setAndCoerceProperty$Ex(button1Name, textColorProp, textColorValue, numberType);
    }

    /**
     * This is the init pass version of the button setup and repeats the REPL body above exactly.
     */
    static Object buttonInitBody() throws Throwable {
        runtime.setAndCoerceProperty$Ex(button1Name, backgroundColorProp, backgroundColorValue, numberType);
        runtime.setAndCoerceProperty$Ex(button1Name, fontBoldProp, Boolean.TRUE, booleanType);
        runtime.setAndCoerceProperty$Ex(button1Name, textProp, "Go to home", textType);
        return runtime.setAndCoerceProperty$Ex(button1Name, textColorProp, textColorValue, numberType);
    }

    /**
     * Click handler for Button1: closes the current screen through the close-screen primitive,
     * whatever the button's caption says.
     */
    public Object Button1$Click() throws Throwable {
        runtime.setThisForm();
        return runtime.callYailPrimitive(runtime.close$Mnscreen, LList.Empty, LList.Empty, "close screen");
    }

    /**
     * Sets the banner's ad unit ID and turns test mode off; the variant used by $define applies
     * the same two settings.
     */
    static Object adMobReplInitBody() throws Throwable {
        runtime.setAndCoerceProperty$Ex(adMobBanner1Name, adUnitIdProp, "YOUR_ADMOB_AD_UNIT_ID", textType);
        return runtime.setAndCoerceProperty$Ex(adMobBanner1Name, testModeProp, Boolean.FALSE, booleanType);
    }

    static Object adMobInitBody() throws Throwable {
        runtime.setAndCoerceProperty$Ex(adMobBanner1Name, adUnitIdProp, "YOUR_ADMOB_AD_UNIT_ID", textType);
        return runtime.setAndCoerceProperty$Ex(adMobBanner1Name, testModeProp, Boolean.FALSE, booleanType);
    }

    /**
     * Makes the banner visible when its AdLoaded event fires.
     */
    public Object AdMob_Banner1$AdLoaded() throws Throwable {
        runtime.setThisForm();
        return runtime.setAndCoerceProperty$Ex(adMobBanner1Name, visibleProp, Boolean.TRUE, booleanType);
    }

    /**
     * This logging hook has an empty body, so the formatted messages that callers build go
     * nowhere.
     */
    public void androidLogForm(Object message) {
    }

    /**
     * Binds or rebinds name in the form environment, so a duplicate name replaces the earlier
     * value; run() must already have created the environment.
     */
    public void addToFormEnvironment(Symbol name, Object value) {
        androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", name, this.form$Mnenvironment, value));
        this.form$Mnenvironment.put(name, value);
    }

    /**
     * The one-argument form returns Boolean.FALSE for an unbound name, so a lookup of an unknown
     * name gives FALSE instead of throwing.
     */
    public Object lookupInFormEnvironment(Symbol name) {
        return lookupInFormEnvironment(name, Boolean.FALSE);
    }

    public Object lookupInFormEnvironment(Symbol name, Object default$Mnvalue) {
        // Falls back to the default value when the environment is missing or the name is unbound
        if (this.form$Mnenvironment != null && this.form$Mnenvironment.isBound(name)) {
            return this.form$Mnenvironment.get(name);
        }
        return default$Mnvalue;
    }

    /**
     * Unlike lookupInFormEnvironment this has no null guard, so run() must have created the form
     * environment before any event is dispatched.
     */
    public boolean isBoundInFormEnvironment(Symbol name) {
        return this.form$Mnenvironment.isBound(name);
    }

    /**
     * Uses the same log-then-put steps as addToFormEnvironment, but on the global variable
     * environment; a repeated name overwrites its value.
     */
    public void addToGlobalVarEnvironment(Symbol name, Object value) {
        androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", name, this.global$Mnvar$Mnenvironment, value));
        this.global$Mnvar$Mnenvironment.put(name, value);
    }

    /**
     * Pushes the pair (component . event) onto the front; $define walks this list without
     * reversing it, so events register in reverse order of being added.
     */
    public void addToEvents(Object component$Mnname, Object event$Mnname) {
        this.events$Mnto$Mnregister = lists.cons(lists.cons(component$Mnname, event$Mnname), this.events$Mnto$Mnregister);
    }

    /**
     * A descriptor has the layout (container type name init-thunk), and $define reads it back with
     * car, cadr, caddr and cadddr.
     */
    public void addToComponents(Object container$Mnname, Object component$Mntype, Object component$Mnname, Object init$Mnthunk) {
        this.components$Mnto$Mncreate = lists.cons(LList.list4(container$Mnname, component$Mntype, component$Mnname, init$Mnthunk), this.components$Mnto$Mncreate);
    }

    /**
     * Stores (var thunk); $define applies the thunk with no arguments to produce the value it
     * binds.
     */
    public void addToGlobalVars(Object var, Object val$Mnthunk) {
        this.global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, val$Mnthunk), this.global$Mnvars$Mnto$Mncreate);
    }

    /**
     * $define runs each entry through misc.force, so entries are Promises, such as the one over
     * formPropertiesThunk.
     */
    public void addToFormDoAfterCreation(Object thunk) {
        this.form$Mndo$Mnafter$Mncreation = lists.cons(thunk, this.form$Mndo$Mnafter$Mncreation);
    }

    /**
     * Passes the error's string form to RetValManager; a null error is passed on as null.
     */
    public void sendError(Object error) {
        RetValManager.sendError(error == null ? null : error.toString());
    }

    /**
     * Builds a runtime error alert. The message comes from calling getMessage on ex through Kawa's
     * named-part lookup. The title is the YailRuntimeError's error type, or Runtime Error for any
     * other throwable. The button reads End Application. Anything thrown along the way is rethrown
     * unchanged.
     */
    public void processException(Object ex) {
        try {
            Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, getMessageSymbol));
            RuntimeErrorAlert.alert(this, message == null ? null : message.toString(), ex instanceof YailRuntimeError ? ((YailRuntimeError) ex).getErrorType() : "Runtime Error", "End Application");
        } catch (Throwable ex2) {
            throw rethrow(ex2);
        }
    }

    /**
     * Entry point for component events. If the component name is unbound, the component is not in
     * this form, so delegation for that event is dropped. The handler runs only when the name is
     * bound to this exact component object; if another object holds the name, the event is
     * ignored. A handler failure is logged and shown through processException instead of
     * propagating. The result is true only when the handler ran without throwing.
     */
    @Override
    public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
        Symbol componentSymbol = misc.string$To$Symbol(componentName);
        boolean result = false;
        if (!isBoundInFormEnvironment(componentSymbol)) {
            EventDispatcher.unregisterEventForDelegation(this, componentName, eventName);
        } else if (lookupInFormEnvironment(componentSymbol) == component) {
            Object eventClosure = lookupHandler(componentName, eventName);
            try {
                // The event arguments become a Scheme list that is applied to the handler; if the
                // lookup returned FALSE, applying it fails and the catch below reports the
                // failure.
                Scheme.apply.apply2(eventClosure, LList.makeList(args, 0));
                result = true;
            } catch (Throwable e) {
                // getMessage may return null here; the message only reaches the empty logging
                // hook.
                androidLogForm(e.getMessage());
                e.printStackTrace();
                processException(e);
            }
        }
        return result;
    }

    /**
     * Joins the component and event into a full event name, passing a null argument on as null,
     * then interns it and looks it up. Handlers were bound under symbols such as Button1$Click,
     * and an unbound name returns FALSE.
     */
    public Object lookupHandler(Object componentName, Object eventName) {
        return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(componentName == null ? null : componentName.toString(), eventName == null ? null : eventName.toString())));
    }

    /**
     * Creates the screen in a fixed order. run() declares everything; then this form is published
     * and bound under its name, recorded events are registered, global variables are created, the
     * after-creation thunks holding the form properties are forced, and finally components are
     * built, configured and initialized in three separate passes. An exception from run() is
     * reported and creation goes on. A YailRuntimeError in the later phases stops them and is
     * reported. Any other throwable is rethrown.
     */
    @Override
    public void $define() {
        try {
            // Scheme is made the default language before run() evaluates any module code.
            Language.setDefaults(Scheme.getInstance());
            try {
                run();
            } catch (Exception e) {
                androidLogForm(e.getMessage());
                processException(e);
            }
            Weather = this;
            // Binding the form under Weather lets component descriptors, whose container is the
            // form symbol, find their container in the creation pass.
            addToFormEnvironment(formNameSymbol, this);
            Object events = this.events$Mnto$Mnregister;
            // Events register in list order, newest first. With the four recorded by run(), that
            // is AdMob_Banner1/AdLoaded, Button1/Click, Weather/BackPressed, then
            // Weather/Initialize.
            while (events != LList.Empty) {
                Pair eventPair;
                try {
                    // A list that is not a proper chain of Pairs raises WrongType instead of a
                    // bare ClassCastException; the other loops below follow the same rule.
                    eventPair = (Pair) events;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "arg0", -2, events);
                }
                Object eventInfo = eventPair.getCar();
                // The car is the component name and the cdr the event name; both are turned into
                // strings for EventDispatcher.
                Object componentName = lists.car.apply1(eventInfo);
                String componentNameString = componentName == null ? null : componentName.toString();
                Object eventName = lists.cdr.apply1(eventInfo);
                EventDispatcher.registerEventForDelegation(this, componentNameString, eventName == null ? null : eventName.toString());
                events = eventPair.getCdr();
            }
            try {
                // Because this entry is added after run(), reversal places *the-null-value* after
                // any globals recorded during run(); its thunk returns null.
                addToGlobalVars(nullValueSymbol, nullValueThunk);
                // Reversed so that globals are created in the order they were recorded.
                Object varValPairs = lists.reverse(this.global$Mnvars$Mnto$Mncreate);
                while (varValPairs != LList.Empty) {
                    Pair varValPair;
                    try {
                        varValPair = (Pair) varValPairs;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "arg0", -2, varValPairs);
                    }
                    Object varVal = varValPair.getCar();
                    Object var = lists.car.apply1(varVal);
                    Object valThunk = lists.cadr.apply1(varVal);
                    Symbol varSymbol;
                    try {
                        // Each variable name must be a Symbol; otherwise the WrongType names
                        // add-to-global-var-environment.
                        varSymbol = (Symbol) var;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "add-to-global-var-environment", 0, var);
                    }
                    // The thunk is applied with no arguments, and its result becomes the
                    // variable's value.
                    addToGlobalVarEnvironment(varSymbol, Scheme.applyToArgs.apply1(valThunk));
                    varValPairs = varValPair.getCdr();
                }
                // Forcing each Promise here runs the deferred form property setters, now that the
                // form is bound under its name.
                Object afterCreationThunks = lists.reverse(this.form$Mndo$Mnafter$Mncreation);
                while (afterCreationThunks != LList.Empty) {
                    Pair thunkPair;
                    try {
                        thunkPair = (Pair) afterCreationThunks;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "arg0", -2, afterCreationThunks);
                    }
                    misc.force(thunkPair.getCar());
                    afterCreationThunks = thunkPair.getCdr();
                }
                // The list is reversed once and walked three times, so every component is built
                // before any is configured, and every one is configured before any Initialize
                // call. On this screen each pass goes Web_Viewer1, Button1, AdMob_Banner1.
                LList componentDescriptors = lists.reverse(this.components$Mnto$Mncreate);
                Object createDescriptors = componentDescriptors;
                while (createDescriptors != LList.Empty) {
                    Pair descriptorPair;
                    try {
                        descriptorPair = (Pair) createDescriptors;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "arg0", -2, createDescriptors);
                    }
                    Object componentInfo = descriptorPair.getCar();
                    Object componentName = lists.caddr.apply1(componentInfo);
                    lists.cadddr.apply1(componentInfo);
                    Object componentType = lists.cadr.apply1(componentInfo);
                    Object containerName = lists.car.apply1(componentInfo);
                    Symbol containerSymbol;
                    try {
                        containerSymbol = (Symbol) containerName;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "lookup-in-form-environment", 0, containerName);
                    }
                    // The container is looked up by symbol; all three descriptors here name
                    // Weather, which was bound just above.
                    Object componentContainer = lookupInFormEnvironment(containerSymbol);
                    // Invoke.make creates an instance of the class named in the descriptor,
                    // passing the container as the constructor argument.
                    Object componentObject = Invoke.make.apply2(componentType, componentContainer);
                    // Stores the new object into the public field with the component's name, such
                    // as Button1, and then binds the same name in the form environment so that
                    // property setters and dispatchEvent can find it.
                    SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
                    Symbol componentSymbol;
                    try {
                        componentSymbol = (Symbol) componentName;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "add-to-form-environment", 0, componentName);
                    }
                    addToFormEnvironment(componentSymbol, componentObject);
                    createDescriptors = descriptorPair.getCdr();
                }
                Object initDescriptors = componentDescriptors;
                while (initDescriptors != LList.Empty) {
                    Pair descriptorPair;
                    try {
                        descriptorPair = (Pair) initDescriptors;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "arg0", -2, initDescriptors);
                    }
                    Object componentInfo = descriptorPair.getCar();
                    lists.caddr.apply1(componentInfo);
                    Object initThunk = lists.cadddr.apply1(componentInfo);
                    // A FALSE thunk means there is no property setup; otherwise the thunk sets the
                    // designer properties on the component that already exists.
                    if (initThunk != Boolean.FALSE) {
                        Scheme.applyToArgs.apply1(initThunk);
                    }
                    initDescriptors = descriptorPair.getCdr();
                }
                Object initializeDescriptors = componentDescriptors;
                while (initializeDescriptors != LList.Empty) {
                    Pair descriptorPair;
                    try {
                        descriptorPair = (Pair) initializeDescriptors;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "arg0", -2, initializeDescriptors);
                    }
                    Object componentInfo = descriptorPair.getCar();
                    Object componentName = lists.caddr.apply1(componentInfo);
                    lists.cadddr.apply1(componentInfo);
                    // Reads the component back from its field and passes it to callInitialize once
                    // every component's properties are in place.
                    callInitialize(SlotGet.field.apply2(this, componentName));
                    initializeDescriptors = descriptorPair.getCdr();
                }
            } catch (YailRuntimeError e) {
                processException(e);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Joins the names of the given symbols and interns the result, so the symbols ab and cd give
     * the symbol abcd. Names are pushed onto a list in reverse and reversed in place before
     * string-append; an element that is not a Symbol raises WrongType for symbol->string.
     */
    public static SimpleSymbol symbolAppend(Object[] symbols) throws Throwable {
        LList names = LList.Empty;
        Object rest = LList.makeList(symbols, 0);
        while (rest != LList.Empty) {
            try {
                Pair pair = (Pair) rest;
                rest = pair.getCdr();
                Object symbol = pair.getCar();
                try {
                    names = Pair.make(misc.symbol$To$String((Symbol) symbol), names);
                } catch (ClassCastException e) {
                    throw new WrongType(e, "symbol->string", 1, symbol);
                }
            } catch (ClassCastException e2) {
                throw new WrongType(e2, "arg0", -2, rest);
            }
        }
        Object appended = Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(names));
        CharSequence appendedName;
        try {
            appendedName = (CharSequence) appended;
        } catch (ClassCastException e3) {
            throw new WrongType(e3, "string->symbol", 1, appended);
        }
        return misc.string$To$Symbol(appendedName);
    }

    /**
     * Body of nullValueThunk, which supplies the value of *the-null-value*.
     */
    static Object nullValueBody() {
        return null;
    }

    /**
     * Runs the module body with its output thrown away: the context's consumer is swapped for
     * VoidConsumer during run(CallContext), and the original consumer and any failure are passed
     * to ModuleBody.runCleanup instead of being handled here.
     */
    @Override
    public void run() {
        CallContext callContext = CallContext.getInstance();
        Consumer consumer = callContext.consumer;
        callContext.consumer = VoidConsumer.instance;
        Throwable failure = null;
        try {
            run(callContext);
        } catch (Throwable e) {
            failure = e;
        }
        ModuleBody.runCleanup(callContext, failure, consumer);
    }

    // Rethrows any throwable unchanged, checked or not
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // The unchecked cast to T lets a checked throwable escape undeclared; the RuntimeException
        // return type exists only so that callers can write throw rethrow(...).
        throw (T) throwable;
    }
}
