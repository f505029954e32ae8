/*
 * Crops a bitmap to a circle whose diameter is the image's shorter side.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation: the centred circle of the image, on a transparent square.
 */
public class CircleTransformation implements Transformation {
    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix centre = new Matrix();
        // For a 200 by 100 source, size is 100 and the shader shifts by -50 on x and 0 on y, so
        // the middle 100 by 100 square is the part drawn.
        centre.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        shader.setLocalMatrix(centre);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        new Canvas(result).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        // Picasso requires a transformation that returns a new bitmap to recycle the source.
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        // Picasso uses this key in its cache key, so it must differ from the keys of other
        // transformations.
        return "circle";
    }
}
