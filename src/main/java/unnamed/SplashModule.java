package unnamed;

/**
 * The splash screen's module; the splash's call, Login, goes through CoreModule's API.
 */
public class SplashModule {
    private static final SplashModule instance = new SplashModule();

    private String url;
    private String key;
    private String language;

    public static SplashModule getInstance() {
        return instance;
    }

    public void init(String url, String key, String language) {
        this.url = url;
        this.key = key;
        this.language = language;
    }
}
