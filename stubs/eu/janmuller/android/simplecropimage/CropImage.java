/*
 * Small working replacement for simplecropimage's CropImage activity (not served): crops the image
 * at IMAGE_PATH to the centred ASPECT_X:ASPECT_Y rectangle (scaled down to at most 512 pixels a
 * side when SCALE is set), writes it as a PNG in the app's cache and returns its path under
 * IMAGE_PATH. An unreadable image ends with RESULT_CANCELED.
 */
package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CropImage extends Activity {

    public static final String IMAGE_PATH = "image-path";
    public static final String SCALE = "scale";
    public static final String ASPECT_X = "aspectX";
    public static final String ASPECT_Y = "aspectY";

    static final int MAX_SIDE = 512;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Bitmap source = BitmapFactory.decodeFile(in.getStringExtra(IMAGE_PATH));
        if (source == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        int ax = Math.max(1, in.getIntExtra(ASPECT_X, 1));
        int ay = Math.max(1, in.getIntExtra(ASPECT_Y, 1));
        int w = source.getWidth();
        int h = source.getHeight();
        // the largest ax:ay rectangle that fits, centred
        int cw = Math.min(w, h * ax / ay);
        int ch = cw * ay / ax;
        Bitmap cropped = Bitmap.createBitmap(source, (w - cw) / 2, (h - ch) / 2, cw, ch);
        if (in.getBooleanExtra(SCALE, false) && Math.max(cw, ch) > MAX_SIDE) {
            float f = (float) MAX_SIDE / Math.max(cw, ch);
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cw * f)), Math.max(1, Math.round(ch * f)), true);
        }
        File out = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            cropped.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(IMAGE_PATH, out.getAbsolutePath()));
        finish();
    }
}
