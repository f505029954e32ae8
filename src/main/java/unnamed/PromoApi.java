package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The promo calls: one advert by id ({"Advert":{...}}) and the promo apps ({"Promo":[...]}).
 */
interface PromoApi {
    @GET("Advert")
    Call<AdvertAnswer> advert(@Query("id") long id);

    @GET("Promo")
    Call<PromoAnswer> promo();

    class AdvertAnswer {
        @SerializedName("Advert")
        AdvertItem advert;
    }

    class PromoAnswer {
        @SerializedName("Promo")
        List<PromoApp> promo;
    }
}
