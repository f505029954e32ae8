/*
 * Part of the stand-in server (see StubServer): the own profile and photos. ChangeName edits the
 * caller; UploadPhoto keeps the posted bytes as a served .jpg file, which becomes the caller's
 * avatar until deleted; Photos and DeletePhoto answer the caller's photos.
 */
package stubs;

import java.util.Collections;
import java.util.List;

class ProfileCalls {
    static void register(StubServer server) {
        server.on("ChangeName", request -> {
            StubState.User user = request.user();
            String name = request.param("new_name");
            if (name == null) {
                return Collections.singletonMap("saveresult", 0);
            }
            user.name = name;
            if (request.param("birthday") != null) {
                user.setBirthday(request.param("birthday"));
            }
            user.gender = request.intParam("gender", user.gender);
            return Collections.singletonMap("saveresult", 1);
        });
        server.on("UploadPhoto", request -> {
            StubState.User user = request.user();
            StubState.Photo photo = new StubState.Photo();
            photo.id = request.state.newId("p");
            photo.url = request.state.putFile(photo.id + ".jpg", request.body);
            photo.uploaded = System.currentTimeMillis();
            request.state.photosOf(user.id).add(photo);
            user.avatarUrl = photo.url;
            return Collections.singletonMap("photo", photo);
        });
        server.on("Photos", request -> Collections.singletonMap("photos", request.state.photosOf(request.user().id)));
        server.on("DeletePhoto", request -> {
            StubState.User user = request.user();
            List<StubState.Photo> photos = request.state.photosOf(user.id);
            for (StubState.Photo photo : photos) {
                if (photo.id.equals(request.param("photo_id"))) {
                    photos.remove(photo);
                    if (photo.url.equals(user.avatarUrl)) {
                        user.avatarUrl = request.state.defaultAvatar;
                    }
                    break;
                }
            }
            return Collections.singletonMap("photos", photos);
        });
    }
}
