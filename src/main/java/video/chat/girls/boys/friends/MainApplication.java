/*
 * Configures every app module once at process start. onCreate reads the language code, then passes
 * the same endpoint, site key and language to each module's init and sets icons, sounds and
 * intervals on the config singletons. It also registers lifecycle callbacks from the monetize,
 * analytics, purchase and session-tracking parts. Two init tasks queued on SessionManager finish
 * the setup that needs the session's user and settings, and each reports back through
 * callback.onSuccess. As the upload listener, the class stores each newly uploaded photo on the
 * session user.
 */
package video.chat.girls.boys.friends;

import android.app.Application;
import android.support.v7.app.AppCompatDelegate;
import android.text.format.DateUtils;

import unnamed.GlobalConfig;
import unnamed.RetrofitFactory;
import unnamed.PurchaseManager;
import unnamed.PurchaseComponent;
import unnamed.PurchaseConfig;
import unnamed.ResourceProvider;
import unnamed.BackgroundExecutor;
import unnamed.CoreModule;
import unnamed.ExtraConfig;
import unnamed.ThirdPartySdk;
import unnamed.ResourceConfig;
import unnamed.SdkBuilder;
import unnamed.MediaModule;
import unnamed.PromoConfig;
import unnamed.PromoModule;
import unnamed.ReportModule;
import unnamed.AnalyticsManager;
import unnamed.ContextHolder;
import unnamed.MonetizeManager;
import unnamed.MonetizeConfig;
import unnamed.TextsConfig;
import unnamed.ConfigStore;
import unnamed.SplashModule;
import unnamed.SplashConfig;
import unnamed.SessionManager;
import unnamed.ChatConfig;
import unnamed.ChatModule;
import unnamed.ChatComponent;
import unnamed.RequestLogger;
import unnamed.SessionTracker;
import unnamed.PhotoComponent;
import unnamed.PhotoResources;
import unnamed.PhotoModule;
import unnamed.PhotoUploadResult;
import unnamed.PhotoTexts;
import unnamed.FeatureFlags;
import unnamed.MainTexts;
import unnamed.CallModule;

import video.chat.girls.boys.friends.screens.MainScreenActivity;

public class MainApplication extends Application implements PhotoModule.UploadListener {

    private static final String URL = "http://203.0.113.6/api/";

    private static final String COUNTRY = "";
    private static final int GENDER = 0;
    private static final int MIN_AGE = 18;
    private static final String SITE_KEY = "YOUR_SITE_KEY";

    /**
     * Set in onCreate before any init call reads it; it is static and not final because its value
     * comes from resources at run time.
     */
    private static String LANGUAGE;

    /**
     * When resources are unavailable, the process is ended instead of going on to start modules
     * that read them.
     */
    private void checkAppReplacingState() {
        if (getResources() == null) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        checkAppReplacingState();
        // A failing lookup of the language code also ends the process, so no module is initialized
        // without a language.
        try {
            LANGUAGE = getResources().getString(R.string.language_code);
        } catch (Exception e) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // The application context is stored before any of the module init calls below.
        ContextHolder.INSTANCE.setContext(this);
        RetrofitFactory.setLoggingEnabled(false);
        RequestLogger.setEnabled(false);
        GlobalConfig.INSTANCE.setRatio(1.0F);
        GlobalConfig.INSTANCE.setLimit(4);
        BackgroundExecutor.INSTANCE.init(this);
        CoreModule.getInstance().init(URL, SITE_KEY, LANGUAGE);
        // Registers MainTexts as a texts enum; PhotoTexts is registered the same way further down.
        ConfigStore.INSTANCE.register(new TextsConfig() {
            @Override
            protected Class getTextsEnum() {
                return MainTexts.class;
            }
        });
        // The task body runs through BackgroundExecutor, which is initialized above before the
        // task is queued; callback.onSuccess is called only after the SDK and the extra config are
        // set.
        SessionManager.INSTANCE.addInitTask(callback -> BackgroundExecutor.INSTANCE.runAsync(() -> {
            // Only a feature flag value of exactly 1 turns features on; 0 or any other value turns
            // them off.
            FeatureFlags.INSTANCE.setEnabled(SessionManager.INSTANCE.getSettings().getFeatureFlag() == 1);
            ThirdPartySdk.INSTANCE.initialize(MainApplication.this, SessionManager.INSTANCE.getSettings().getSdkKey());
            ExtraConfig.INSTANCE.setConfig(SessionManager.INSTANCE.getSettings().getExtraConfig());
            callback.onSuccess();
        }));
        SplashModule.getInstance().init(URL, SITE_KEY, LANGUAGE);
        SplashConfig.INSTANCE.setBackground(R.drawable.bacground_splash_1);

        SdkBuilder.create()
                .withGender(GENDER)
                .withBirthYear(4)
                .initSdk(URL, SITE_KEY, LANGUAGE);

        ResourceConfig.INSTANCE.setBirthdayIcon(R.drawable.ic_birthday);
        ResourceConfig.INSTANCE.setCloseButtonIcon(R.drawable.btn_close);
        ResourceConfig.INSTANCE.setAcceptButtonIcon(R.drawable.btn_accept);
        ResourceConfig.INSTANCE.setGenderIcon(R.drawable.ic_gender);
        ResourceConfig.INSTANCE.setAccountIcon(R.drawable.ic_account);
        ResourceConfig.INSTANCE.setNoPhotoIcon(R.drawable.img_no_photo);
        ResourceConfig.INSTANCE.setPhotoButtonIcon(R.drawable.btn_photo);
        ResourceConfig.INSTANCE.setCityIcon(R.drawable.ic_location_city);
        ResourceConfig.INSTANCE.setMaleIcon(R.drawable.ic_male);
        ResourceConfig.INSTANCE.setFemaleIcon(R.drawable.ic_female);

        MediaModule.init(this);
        ChatModule.with(this).init(URL, SITE_KEY, LANGUAGE);
        // SECOND_IN_MILLIS is 1000, so both chat intervals are 5000 ms.
        ChatConfig.INSTANCE.setPollInterval(5 * DateUtils.SECOND_IN_MILLIS);
        ChatConfig.INSTANCE.setRefreshInterval(5 * DateUtils.SECOND_IN_MILLIS);


        MonetizeManager monetizeManager = MonetizeManager.getInstance();
        monetizeManager.init(URL, SITE_KEY, LANGUAGE);
        // 2 * 1000 gives a 2000 ms delay; the purchase config below uses the same value.
        MonetizeConfig.INSTANCE.setDelay(2 * DateUtils.SECOND_IN_MILLIS);
        // Monetize, analytics, purchase and session tracking each register their own activity
        // lifecycle callbacks with the application.
        registerActivityLifecycleCallbacks(monetizeManager.getLifecycleCallbacks());

        CallModule.getInstance().init(URL, SITE_KEY, LANGUAGE);

        AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
        analyticsManager.init(URL, SITE_KEY, LANGUAGE);
        registerActivityLifecycleCallbacks(analyticsManager.getLifecycleCallbacks());

        ReportModule.getInstance().init(URL, SITE_KEY, LANGUAGE);

        PurchaseManager purchaseManager = PurchaseManager.with(this);
        purchaseManager.init(URL, SITE_KEY, LANGUAGE);
        PurchaseConfig.INSTANCE.setDelay(2 * DateUtils.SECOND_IN_MILLIS);
        PurchaseConfig.INSTANCE.setKey("");
        PurchaseConfig.INSTANCE.setMode(0);
        registerActivityLifecycleCallbacks(purchaseManager.getLifecycleCallbacks(this));


        ResourceProvider.INSTANCE.setMainActivity(MainScreenActivity.class);

        ResourceProvider.INSTANCE.setNotificationSound(R.raw.notification);
        ResourceProvider.INSTANCE.setMessageSound(R.raw.message);
        ResourceProvider.INSTANCE.setNewMessageSound(R.raw.new_message);

        ResourceProvider.INSTANCE.setReloadIcon(R.drawable.ic_reload);
        ResourceProvider.INSTANCE.setLoadFailedIcon(R.drawable.ic_image_load_failed);


        // This setup needs the session user's id and photo settings, so it runs as an init task;
        // setListener(this) routes finished uploads to uploadNewPhotoComplete.
        SessionManager.INSTANCE.addInitTask(callback -> {
            PhotoModule.forUser(SessionManager.INSTANCE.getUser().getUserId()).setListener(MainApplication.this).setPhotoConfig(SessionManager.INSTANCE.getSettings().getPhotoConfig()).init(URL, SITE_KEY, LANGUAGE);
            callback.onSuccess();
        });

        ConfigStore.INSTANCE.register(new TextsConfig() {
            @Override
            protected Class getTextsEnum() {
                return PhotoTexts.class;
            }
        });
        PhotoResources.INSTANCE.setApprovedIcon(R.drawable.ic_approved);
        PhotoResources.INSTANCE.setDeleteIcon(R.drawable.ic_delete);
        PhotoResources.INSTANCE.setModerationIcon(R.drawable.ic_moderation);
        PhotoResources.INSTANCE.setReloadIcon(R.drawable.ic_reload);
        PhotoResources.INSTANCE.setLoadFailedIcon(R.drawable.ic_image_load_failed);

        PromoModule.getInstance().init(URL, SITE_KEY, LANGUAGE);
        PromoConfig.INSTANCE.setDownloadIcon(R.drawable.ic_download);
        PromoConfig.INSTANCE.setNoPictureIcon(R.drawable.img_no_picture);
        PromoConfig.INSTANCE.setPlayMarketIcon(R.drawable.ic_playmarket);
        PromoConfig.INSTANCE.setUsersIcon(R.drawable.ic_users);
        // The promo config and the resource provider both point at MainScreenActivity as the main
        // activity.
        PromoConfig.INSTANCE.setMainActivity(MainScreenActivity.class);

        SessionTracker.init(this);
        registerActivityLifecycleCallbacks(SessionTracker.getLifecycleCallbacks());

        // The components are initialized last, after all module and resource configuration above
        // has been set.
        PhotoComponent.init(this);
        PurchaseComponent.init(this);
        ChatComponent.init(this);
    }

    @Override
    public void uploadNewPhotoComplete(PhotoUploadResult response) {
        // Replaces the session user's photo with the uploaded one, so later reads of the session
        // user see it.
        SessionManager.INSTANCE.getUser().setPhoto(response.getPhoto());
    }
}
