package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * A frame of the stream as the server describes it: level, rotation, the display's rotation,
 * mirroring and aspect ratio.
 */
public class Frame {
    private int level;
    private int rotation;
    @SerializedName("display_rotation")
    private int displayRotation;
    private boolean mirrored;
    @SerializedName("aspect_ratio")
    private float aspectRatio = 1;

    public Frame() {
    }

    public Frame(int level) {
        this.level = level;
    }

    Frame(float aspectRatio, int rotation) {
        this.aspectRatio = aspectRatio;
        this.rotation = rotation;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getRotation() {
        return rotation;
    }

    public int getDisplayRotation() {
        return displayRotation;
    }

    public boolean isMirrored() {
        return mirrored;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }
}
