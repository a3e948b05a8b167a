/*
 * Wraps a single Bitmap with a getter and setter; nothing here scales, copies or recycles it.
 */
package Model;

import android.graphics.Bitmap;

/**
 * One photo of a manual submission, held in memory until the PDF is built.
 */
public class ManualSubmission implements IManualSubmission {
    private Bitmap image;

    public Bitmap getImage() { return image; }
    public void setImage(Bitmap image) { this.image = image; }
}
