package Model;

import android.graphics.Bitmap;

/**
 * Contract for a manual submission that carries a single Android Bitmap image.
 */
public interface IManualSubmission {
    Bitmap getImage();
    void setImage(Bitmap image);
}
