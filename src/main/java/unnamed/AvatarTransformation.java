package unnamed;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation for avatars: the centred square of the image, at most MAX_SIZE pixels.
 */
public class AvatarTransformation implements Transformation {
    private static final int MAX_SIZE = 160;

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(MAX_SIZE, Math.min(source.getWidth(), source.getHeight()));
        Bitmap result = ThumbnailUtils.extractThumbnail(source, size, size);
        if (result != source) {
            source.recycle();
        }
        return result;
    }

    @Override
    public String key() {
        return "avatar" + MAX_SIZE;
    }
}
