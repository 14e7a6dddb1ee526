/*
 * Builds and runs a media player hosted in a WebView inside a FrameLayout, and exposes its player,
 * cast, fullscreen, picture-in-picture and settings objects to callers. The constructor wires up a
 * WebView whose requests pass through an interceptor chain and JavaScript bridges for messages and
 * events. For the non-fullscreen view it also builds the player object, fullscreen and orientation
 * handling, cast and PiP. All per-instance objects live in one StateWrapper, and getStateWrapper
 * throws once release has cleared it. Teardown takes two steps: onDestroy asks the page's player
 * to destroy itself, and the resulting DESTROY event triggers release.
 */
package com.valsafen.android.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.common.ConnectionResult;
import com.valsafen.android.R;
import com.valsafen.android.api.ValsaFenConfig;
import com.valsafen.android.api.ValsaFenDestroyedException;
import com.valsafen.android.api.ValsaFenSettings;
import com.valsafen.android.api.cache.Cache;
import com.valsafen.android.api.cast.Cast;
import com.valsafen.android.api.cast.CastStrategy;
import com.valsafen.android.api.event.player.DestroyEvent;
import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.message.MessageListener;
import com.valsafen.android.api.pip.PiPManager;
import com.valsafen.android.api.player.Player;
import com.valsafen.android.internal.cast.CastImpl;
import com.valsafen.android.internal.event.EventProcessor;
import com.valsafen.android.internal.event.SdkEventBridge;
import com.valsafen.android.internal.fullscreen.FullScreenSharedContext;
import com.valsafen.android.internal.fullscreen.FullscreenInitializer;
import com.valsafen.android.internal.fullscreen.FullscreenManager;
import com.valsafen.android.internal.messaging.MessageDispatcher;
import com.valsafen.android.internal.orientation.OrientationListener;
import com.valsafen.android.internal.pip.PiPController;
import com.valsafen.android.internal.player.PlayerImpl;
import com.valsafen.android.internal.util.ContextHelper;
import com.valsafen.android.internal.util.ConfigResolver;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json.parser.EventContext;
import com.valsafen.android.internal.util.lifecycle.LifeCycleManager;
import com.valsafen.android.internal.util.webinterceptor.InterceptorChain;
import com.valsafen.android.internal.util.webinterceptor.InterceptorUtil;
import com.valsafen.android.internal.util.webinterceptor.UrlInterceptor;
import com.valsafen.android.internal.util.webinterceptor.WebInterceptorB;
import com.valsafen.android.internal.util.webinterceptor.WebInterceptorE;
import com.valsafen.android.internal.utils.ThreadUtil;
import com.valsafen.android.internal.webview.CustomWebView;
import com.valsafen.android.internal.webview.PlayerHtmlBuilder;
import com.valsafen.android.internal.webview.WebViewFactory;

/**
 * The listener, evaluate, pause and resume methods check isDestroyed, then log and return instead
 * of touching state; onDestroy returns silently, and the getters go straight to getStateWrapper.
 */
public class ValsaFenViewImpl implements ValsaFenViewInterface {

    public static final String THEOPLAYERWEBVIEW_TAG = "VALSAFEN_WEB_VIEW";

    private PlayerViewHolder valsaFenViewHolder;
    private FrameLayout frameLayout;
    /**
     * Set at the start of release and never reset, so a released instance cannot be revived.
     */
    private boolean isDestroyed;
    /**
     * Only assigned on the non-fullscreen path, so it stays null for a fullscreen view.
     */
    private ValsaFenSettings settings;

    /**
     * Holds every per-instance object; release sets it to null.
     */
    private StateWrapper stateWrapper = new StateWrapper();

    /**
     * When fullScreen is true, only the container, WebView, bridges and interceptors are built.
     * The player, fullscreen manager, settings, cast, PiP and destroy listener are skipped, so
     * getPlayer and the related getters return null for such a view.
     */
    public ValsaFenViewImpl(PlayerViewHolder holder, FrameLayout frameLayout, Context context, AttributeSet attrs, ValsaFenConfig inputConfig, boolean fullScreen) {
        this.frameLayout = frameLayout;
        this.valsaFenViewHolder = holder;

        // Combines the passed config with values from the XML attributes; the result feeds the
        // HTML builder, cast setup, the player and PiP.
        final ValsaFenConfig config = ConfigResolver.resolve(context, inputConfig, attrs);

        // Created empty and handed to the WebView first; the interceptors are added later but
        // before loadUrl, so the first page request already passes through all three.
        final InterceptorChain interceptorChain = new InterceptorChain();
        WebInterceptorE interceptorE = new WebInterceptorE();
        WebInterceptorB interceptorB = new WebInterceptorB();

        //Cast options instance
        final OptionsProvider castOptionsProvider = getCastOptionsProvider(context);

        //URL interceptor
        Uri url = InterceptorUtil.getPlayerUri(null);
        // Built with the same player URI that the WebView loads below, together with the builder
        // that produces the player page from the config and the cast options.
        UrlInterceptor urlInterceptor = new UrlInterceptor(context, new PlayerHtmlBuilder(config, castOptionsProvider, fullScreen), url);

        //creates the main container
        stateWrapper.playerContainer = createPlayerContainer(context);
        // With no host layout, the container is created but left unattached.
        if ((frameLayout) != null) {
            (frameLayout).addView(stateWrapper.playerContainer);
        }

        //Setup main webView
        stateWrapper.webView = WebViewFactory.create(context, interceptorChain, true, fullScreen);
        // Index -1 appends the WebView as the last child of the container.
        stateWrapper.playerContainer.addView(getWebViewView(), -1);

        //communication
        stateWrapper.javaScript = new JavaScriptBridge(stateWrapper.webView);
        stateWrapper.javaScriptMessageBus = new MessageDispatcher();
        // expose helper objects to the page's JavaScript
        stateWrapper.javaScript.addJavascriptInterface(stateWrapper.webView.getWebViewHelper(), "valsafenWebViewHelper");
        // Registered before loadUrl, because a WebView exposes newly added JavaScript interfaces
        // only to pages loaded afterwards.
        stateWrapper.javaScript.addJavascriptInterface(stateWrapper.javaScriptMessageBus, "valsafenAndroid");
        // Events from the page reach native EventProcessors through this bridge, which release
        // later clears.
        stateWrapper.playerEventDispatcher = new SdkEventBridge(stateWrapper.javaScript);

        // register the interceptors used by this webview
        interceptorChain.addInterceptor(urlInterceptor);
        // Added after the URL interceptor, so the chain holds them in the order URL, E, B.
        interceptorChain.addInterceptor(interceptorE);
        interceptorChain.addInterceptor(interceptorB);

        // load the intercepted player page
        stateWrapper.webView.loadUrl(url.toString());

        if (!fullScreen) {
            stateWrapper.fullScreenManager = new FullscreenManager(valsaFenViewHolder, stateWrapper.javaScript);

            // Orientation changes are forwarded to the fullscreen manager, and the same listener
            // is also given to the settings object.
            OrientationListener orientationListener = new OrientationListener(stateWrapper.fullScreenManager);

            if (valsaFenViewHolder != null) {
                valsaFenViewHolder.registerOrientationListener(orientationListener);
            }

            settings = new PlayerSettingsImpl(valsaFenViewHolder.getHost(), orientationListener);

            // setupCast asserts the main thread, so the call is routed through ThreadUtil; if it
            // gets posted, cast is set only after the constructor returns, and getCast returns
            // null until then.
            ThreadUtil.runOrPostToMainThread(new Runnable() {
                @Override
                public void run() {
                    setupCast(context.getApplicationContext(), castOptionsProvider, config);
                }
            });

            // initialize the JS object ValsaFen
            stateWrapper.player = new PlayerImpl(stateWrapper.webView, stateWrapper.javaScript, stateWrapper.playerEventDispatcher, config, interceptorChain);

            //+ Setup PiP, only available from API level O
            setupPiP(config);
            //- Setup PiP, only available from API level O

            ContextHelper.init(context);
            FullscreenInitializer.init(context.getApplicationContext());
            //+ FullScreenSharedContext registration
            FullScreenSharedContext.getInstance().register(valsaFenViewHolder);
            //- FullScreenSharedContext

            registerDestroyListener();
        }
    }

    /**
     * Listeners are keyed by name in the MessageDispatcher that the page reaches as
     * valsafenAndroid.
     */
    @Override
    public void addJavaScriptMessageListener(String name, MessageListener listener) {
        if (isDestroyed()) {
            logDestroyed();
            return;
        }
        getStateWrapper().javaScriptMessageBus.addListener(name, listener);
    }

    /**
     * When the view is destroyed, the callback is never invoked, since the method returns before
     * evaluating.
     */
    @Override
    public void evaluateJavaScript(String jsExpression, ValueCallback<String> callback) {
        if (isDestroyed()) {
            logDestroyed();
            return;
        }
        getStateWrapper().javaScript.evaluate(jsExpression, callback);

    }


    @Override
    public Cast getCast() {
        return getStateWrapper().cast;
    }

    @Override
    public FullscreenManager getFullscreenManager() {
        return getStateWrapper().fullScreenManager;
    }

    @Override
    public PiPManager getPiPManager() {
        return getStateWrapper().pipManager;
    }

    @Override
    public Player getPlayer() {
        return getStateWrapper().player;
    }

    @Override
    public ValsaFenSettings getSettings() {
        return settings;
    }


    @Override
    public boolean isDestroyed() {
        return isDestroyed;
    }

    /**
     * Only asks the page's player to destroy itself; the actual release runs when the DESTROY
     * event comes back through the processor from registerDestroyListener. Calling it again before
     * that event arrives sends the destroy call again.
     */
    @Override
    public void onDestroy() {
        if (isDestroyed()) {
            return;
        }
        getStateWrapper().javaScript.execute(getStateWrapper().player.getJsRef() + ".destroy()");
    }

    @Override
    public void onPause() {
        if (isDestroyed()) {
            logDestroyed();
            return;
        }

        // While casting, leaving the app starts device discovery instead of pausing, so the player
        // is not paused.
        CastImpl cast = getStateWrapper().cast;
        if (cast != null && cast.isCasting()) {
            cast.startDiscovery();
        } else {
            // A pause during a fullscreen toggle is skipped, so switching between views does not
            // stop playback.
            if (!getStateWrapper().fullScreenManager.isFullScreenToggleInProgress()) {
                getStateWrapper().player.pause();
            }
        }

        // Reached from both branches, so lifecycle listeners hear about every pause of a live
        // view.
        LifeCycleManager.getInstance().onPause();
    }

    @Override
    public void onResume() {
        if (isDestroyed()) {
            logDestroyed();
            return;
        }

        // Mirrors onPause: the discovery started on pause is stopped on resume.
        CastImpl cast = getStateWrapper().cast;
        if (cast != null) {
            cast.stopDiscovery();
        }

        if (getStateWrapper().webView != null) {
            getStateWrapper().webView.onResume();
        }

        // notifyResume repeats the destroyed check before telling LifeCycleManager.
        notifyResume();
    }

    @Override
    public void removeJavaScriptMessageListener(String name, MessageListener listener) {
        if (isDestroyed()) {
            logDestroyed();
            return;
        }
        getStateWrapper().javaScriptMessageBus.removeListener(name, listener);
    }

    /**
     * Reads the Cast options provider class named in the app manifest metadata and instantiates it
     * with its no-argument constructor. Missing metadata returns null. A missing class, failed
     * instantiation or unknown package is logged and also returns null, which later makes
     * shouldSetupCast return false.
     */
    private static OptionsProvider getCastOptionsProvider(Context context) throws IllegalStateException {
        OptionsProvider optionsProvider = null;
        try {
            final ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            final Bundle bundle = info.metaData;
            if (bundle != null) {
                String providerClassName = bundle.getString("com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME");
                if (providerClassName != null) {
                    Class<?> clz = Class.forName(providerClassName);
                    optionsProvider = (OptionsProvider) clz.newInstance();
                }
            }
        } catch (ClassNotFoundException | NullPointerException | InstantiationException | IllegalAccessException | PackageManager.NameNotFoundException e) {
            Log.e("VALSAFEN_CHROMECAST", "Failed to initialize CastContext." + e);
        }
        return optionsProvider;
    }

    private void registerDestroyListener() {
        // Listens for the DESTROY event of this instance's player and releases the view,
        // completing the teardown started by onDestroy.
        getStateWrapper().playerEventDispatcher.addEventProcessor(getStateWrapper().player, PlayerEventTypes.DESTROY, new EventProcessor<DestroyEvent>() {
            @Override
            public void handle(DestroyEvent event, EventContext context) {
                releaseInstance(ValsaFenViewImpl.this);
            }
        });
    }

    /**
     * True only if Google Play services reports SUCCESS and CastContext.getSharedInstance returns
     * without throwing; any exception there is treated as cast being unavailable.
     */
    private boolean isCastAvailable(Context context) {
        boolean castAvailable = false;
        boolean gmsAvailable = (com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
                == ConnectionResult.SUCCESS);
        if (gmsAvailable) {
            try {
                CastContext.getSharedInstance(context);
                castAvailable = true;
            } catch (Exception e) {
                castAvailable = false;
            }
        }
        return castAvailable;
    }

    private FrameLayout createPlayerContainer(Context context) {
        FrameLayout playerContainer = new FrameLayout(context);
        playerContainer.setBackgroundColor(Color.BLACK);
        // Gives the container a fixed resource id.
        playerContainer.setId(R.id.theo_player_container);
        return playerContainer;
    }

    /**
     * Returns without creating CastImpl when shouldSetupCast fails, so getCast stays null.
     */
    private void setupCast(Context context, OptionsProvider castOptionsProvider, ValsaFenConfig valsaFenConfig) {
        CastStrategy castStrategy = valsaFenConfig.getCastStrategy();

        if (!shouldSetupCast(context, castOptionsProvider, castStrategy)) {
            return;
        }

        // CastImpl is only constructed on the main thread.
        ThreadUtil.assertMainThread();
        getStateWrapper().cast = new CastImpl(getStateWrapper().javaScript, getStateWrapper().playerEventDispatcher, context, castStrategy);
    }

    /**
     * Order matters here. The container and WebView are copied into locals first, because the
     * posted runnable runs after stateWrapper is set to null, when getStateWrapper would throw.
     */
    private void release() {
        isDestroyed = true;
        final ViewGroup playerContainer = getStateWrapper().playerContainer;
        final CustomWebView toBeDestroyedWebview = getStateWrapper().webView;

        CastImpl cast = getStateWrapper().cast;
        if (cast != null) {
            cast.release();
        }

        //For FullScreen
        if (valsaFenViewHolder != null) {
            // Undoes the registration made in the constructor before the holder itself is
            // released.
            FullScreenSharedContext.getInstance().unregister(valsaFenViewHolder);
            valsaFenViewHolder.release();
        }

        getStateWrapper().player.destroy();
        // Removing the views and destroying the WebView are posted to the main thread, so they
        // happen after this method returns.
        ThreadUtil.postToMainThread(new Runnable() {
            @Override
            public void run() {
                playerContainer.removeAllViews();

                if (getFrameLayout(ValsaFenViewImpl.this) != null) {
                    getFrameLayout(ValsaFenViewImpl.this).removeAllViews();
                }

                toBeDestroyedWebview.onDestroy();

            }
        });

        LifeCycleManager.getInstance().onDestroy();

        // Clears the event bridge before the state reference is dropped.
        StateWrapper.releaseState(getStateWrapper());
        // From here on, getStateWrapper throws ValsaFenDestroyedException, so getCast, getPlayer
        // and the other state getters throw after release. getSettings still returns its field.
        stateWrapper = null;
    }

    private void logDestroyed() {
        Log.e(THEOPLAYERWEBVIEW_TAG, "Trying to use a destroyed ValsaFenWebView");
    }

    private void notifyResume() {
        if (isDestroyed()) {
            logDestroyed();
            return;
        }
        LifeCycleManager.getInstance().onResume();
    }

    /**
     * PiP is created only on API 26 or later and only when the config has a PiP configuration;
     * otherwise getPiPManager returns null.
     */
    private void setupPiP(ValsaFenConfig config) {
        //+ Initializing PiP (android api 26+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config.getPipConfiguration() != null) {
            getStateWrapper().pipManager = new PiPController(getStateWrapper().player, valsaFenViewHolder, getStateWrapper().javaScript);
        }
        //- Initializing PiP
    }

    private boolean shouldSetupCast(Context context, OptionsProvider castOptionsProvider, CastStrategy castStrategy) {
        // Example: a strategy other than DISABLED, a provider read from the manifest and SUCCESS
        // from Play services give true. A null provider alone gives false, and isCastAvailable is
        // not called when an earlier condition already decides the result.
        return !(castStrategy == CastStrategy.DISABLED || castOptionsProvider == null || !isCastAvailable(context));
    }

    /**
     * Returns null if the WebView cannot supply its View.
     */
    private View getWebViewView() {
        try {
            return getStateWrapper().webView.getAsView();
        } catch (InternalException e) {
            return null;
        }
    }


    /**
     * Plain holder of per-view objects with public fields; the fields not built for a fullscreen
     * view stay null.
     */
    public static class StateWrapper {
        public CustomWebView webView;
        public PlayerImpl player;
        public ViewGroup playerContainer;
        public SdkEventBridge playerEventDispatcher;
        public CastImpl cast;
        public FullscreenManager fullScreenManager;
        public PiPManager pipManager;
        public MessageDispatcher javaScriptMessageBus;
        public JavaScriptBridge javaScript;
        public Cache cache;

        /**
         * Only the event bridge is cleared here; the other references are dropped when the owner
         * sets its stateWrapper to null.
         */
        public static void releaseState(StateWrapper state) {
            state.releaseDispatcher();
        }

        private void releaseDispatcher() {
            playerEventDispatcher.clearAll();
        }
    }

    /**
     * Static entry points that reach private methods and fields of an instance.
     */
    public static void releaseInstance(ValsaFenViewImpl instance) {
        instance.release();
    }

    public static void initializeCast(ValsaFenViewImpl instance, Context context, OptionsProvider castOptionsProvider, ValsaFenConfig config) {
        instance.setupCast(context, castOptionsProvider, config);
    }

    public static FrameLayout getFrameLayout(ValsaFenViewImpl instance) {
        return instance.frameLayout;
    }

    /**
     * Throws rather than returning null, so any use after release fails at the point of access.
     */
    public StateWrapper getStateWrapper() throws ValsaFenDestroyedException {
        if (stateWrapper != null) {
            return stateWrapper;
        } else {
            throw new ValsaFenDestroyedException();
        }
    }

}
