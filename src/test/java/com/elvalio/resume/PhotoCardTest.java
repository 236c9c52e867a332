/*
 * Follows the photo card from its empty placeholder through picking an image, cropping it, storing
 * it and deleting it. The helper opens the card's edit options dialog and clicks one item: 0 picks
 * a picture, 1 deletes it. The picked file is a 300 by 200 red PNG written to the cache folder, so
 * the crop result and the stored bitmap can be checked by size and color.
 */
package com.elvalio.resume;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.ListView;

import com.model.Db_Handler;

import eu.janmuller.android.simplecropimage.CropImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PhotoCardTest {

    private static void choosePhotoAction(App app, int choice) {
        ListView list = app.activity().findViewById(android.R.id.list);
        list.findViewById(R.id.photo_edit_button_card).performClick();
        AlertDialog options = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(options).clickOnItem(choice);
        App.idle();
    }

    @Test
    public void pickedPictureIsCroppedStoredAndDeleted() throws Exception {
        App app = new App();
        ImageView card = app.activity().findViewById(R.id.card_photo);
        // With no photo stored, the card shows a light blue SRC_ATOP tint.
        assertEquals(new PorterDuffColorFilter(app.activity().getResources().getColor(R.color.light_blue), PorterDuff.Mode.SRC_ATOP),
                card.getColorFilter());
        File picture = new File(app.activity().getCacheDir(), "picked.png");
        Bitmap wide = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // PNG is lossless and ignores the quality value, so every pixel stays pure red.
            wide.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        choosePhotoAction(app, 0);
        Intent chooser = shadowOf(app.activity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // The result for the chooser intent hands the picked file's URI back, and the activity is
        // then expected to start the crop step.
        shadowOf(app.activity()).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        App.idle();

        Intent cropRequest = shadowOf(app.activity()).getNextStartedActivity();
        // The crop request carries the picked file's path, not its URI.
        assertEquals(picture.getAbsolutePath(), cropRequest.getStringExtra(CropImage.IMAGE_PATH));
        CropImage crop = Robolectric.buildActivity(CropImage.class, cropRequest).setup().get();
        // The crop activity finishes with RESULT_OK right after setup, and its result intent is
        // fed back to the app as the crop result.
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        shadowOf(app.activity()).receiveResult(cropRequest, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        App.idle();

        Db_Handler db = new Db_Handler(app.activity());
        Bitmap stored = db.get_photo();
        // The 300 by 200 picture comes back as 200 by 200, the shorter side, and the center pixel
        // at 100,100 is still red.
        assertEquals(200, stored.getWidth());
        assertEquals(200, stored.getHeight());
        assertEquals(Color.RED, stored.getPixel(100, 100));

        choosePhotoAction(app, 1);
        android.database.Cursor photo = db.getReadableDatabase().rawQuery("SELECT length(photo) FROM photos", null);
        photo.moveToFirst();
        // Deleting empties the photo column rather than removing the row: a row is still found and
        // its blob length is 0.
        assertEquals(0, photo.getInt(0));
        photo.close();
    }
}
