package unnamed;

/**
 * The stream module: keeps the Retrofit API of the stream calls.
 */
public class CallModule {
    private static final CallModule instance = new CallModule();

    private CallApi api;

    public static CallModule getInstance() {
        return instance;
    }

    public void init(String url, String key, String language) {
        api = RetrofitFactory.create(CallApi.class, url, key, language);
    }

    CallApi getApi() {
        return api;
    }
}
