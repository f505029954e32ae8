package unnamed;

/**
 * The stream module: keeps the Retrofit APIs of the stream calls and of the photos it streams.
 */
public class CallModule {
    private static final CallModule instance = new CallModule();

    private CallApi api;
    private PhotoApi photoApi;

    public static CallModule getInstance() {
        return instance;
    }

    public void init(String url, String key, String language) {
        api = RetrofitFactory.create(CallApi.class, url, key, language);
        photoApi = RetrofitFactory.create(PhotoApi.class, url, key, language);
    }

    CallApi getApi() {
        return api;
    }

    PhotoApi getPhotoApi() {
        return photoApi;
    }
}
