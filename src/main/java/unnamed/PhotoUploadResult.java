package unnamed;

/**
 * The answer to an upload: {"photo":{...}}, the new photo.
 */
public class PhotoUploadResult {
    private Photo photo;

    public Photo getPhoto() {
        return photo;
    }
}
