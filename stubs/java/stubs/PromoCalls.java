/*
 * Part of the stand-in server (see StubServer): Advert (one advert by id) and Promo (the promo
 * apps), both from the data file.
 */
package stubs;

import com.google.gson.JsonObject;

class PromoCalls {
    static void register(StubServer server) {
        server.on("Advert", request -> {
            int id = request.intParam("id", 0);
            for (JsonObject advert : request.state.adverts) {
                if (advert.get("id").getAsInt() == id) {
                    return advert;
                }
            }
            throw new StubServer.HttpError(404, "no advert " + id);
        });
        server.on("Promo", request -> request.state.promo);
    }
}
