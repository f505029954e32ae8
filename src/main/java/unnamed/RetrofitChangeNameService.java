/*
 * Sends change-name requests through the Retrofit ChangeNameApi, with one call in flight: a new
 * request cancels the previous one. Results reach the callback as error codes: 2 for an empty or
 * null name, 1 for a missing body or a ConnectivityException failure, and 0 for other failures.
 * setApi must be called before the first request with a name.
 */
package unnamed;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetrofitChangeNameService implements ChangeNameService {
    private ChangeNameApi api;
    private Call<ChangeNameResponse> activeCall;

    public RetrofitChangeNameService() {
    }

    @Override
    public void requestChangeName(String name, Integer birthYear, Integer gender, final ResponseCallback<ChangeNameResponse, Integer> callback) {
        if(this.activeCall != null) {
            this.activeCall.cancel();
        }

        if(name != null && !name.isEmpty()) {
            this.activeCall = this.api.changeName(name, birthYear, gender);
            this.activeCall.enqueue(new Callback<ChangeNameResponse>() {
                @Override
                public void onResponse(Call<ChangeNameResponse> call, Response<ChangeNameResponse> response) {
                    // Canceled calls report nothing, so a replaced request never reaches its
                    // callback.
                    if(!call.isCanceled()) {
                        // Clears activeCall only if no newer call has replaced it.
                        if(RetrofitChangeNameService.this.activeCall == call) {
                            RetrofitChangeNameService.this.activeCall = null;
                        }

                        // Retrofit gives no body for a non-2xx response, so that case is also
                        // reported as code 1.
                        if(response.body() == null) {
                            callback.onError(1);
                        } else {
                            callback.onSuccess(response.body());
                        }
                    }

                }

                @Override
                public void onFailure(Call<ChangeNameResponse> call, Throwable t) {
                    if(!call.isCanceled()) {
                        if(RetrofitChangeNameService.this.activeCall == call) {
                            RetrofitChangeNameService.this.activeCall = null;
                        }

                        callback.onError(t instanceof ConnectivityException?1:0);
                    }

                }
            });
        } else {
            callback.onError(2);
        }

    }

    public void setApi(ChangeNameApi api) {
        this.api = api;
    }
}
