package unnamed;

/**
 * Keeps the session API. init starts a new session: nobody is logged in until SessionManager.login.
 */
public class CoreModule {
    private static final CoreModule instance = new CoreModule();

    private CoreApi api;

    public static CoreModule getInstance() {
        return instance;
    }

    public void init(String url, String key, String language) {
        SessionManager.INSTANCE.reset();
        api = RetrofitFactory.create(CoreApi.class, url, key, language);
    }

    CoreApi getApi() {
        return api;
    }
}
