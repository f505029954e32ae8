package unnamed;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The report module: keeps the Retrofit API of the Report call and runs the profile and report
 * calls off the main thread.
 */
public class ReportModule {
    private static final ReportModule instance = new ReportModule();

    private ReportApi api;

    /**
     * Gets a call's response, or null when the call failed to reach the server.
     */
    interface Answer<T> {
        void onAnswer(Response<T> response);
    }

    public static ReportModule getInstance() {
        return instance;
    }

    public void init(String url, String key, String language) {
        api = RetrofitFactory.create(ReportApi.class, url, key, language);
    }

    ReportApi getApi() {
        return api;
    }

    /**
     * Executes the call on the background thread and hands its answer to the main thread.
     */
    static <T> void run(Call<T> call, Answer<T> answer) {
        BackgroundExecutor.INSTANCE.execute(() -> {
            Response<T> response = null;
            try {
                response = call.execute();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Response<T> result = response;
            BackgroundExecutor.INSTANCE.runOnUiThread(() -> answer.onAnswer(result));
        });
    }
}
