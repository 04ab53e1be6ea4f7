/*
 * Replacement for the image cropper library's crop screen, which no package registry serves;
 * written from the app's calls. It shows the picture and, on Crop, cuts the largest centred
 * rectangle of the requested aspect ratio out of it, writes it as a PNG in the cache folder and
 * returns RESULT_OK with its URI. A picture that can't be read returns
 * CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE with the exception.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CropImageActivity extends Activity {

    private Bitmap picture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra(CropImage.EXTRA_SOURCE);
        try (InputStream input = getContentResolver().openInputStream(source)) {
            picture = BitmapFactory.decodeStream(input);
            if (picture == null) {
                throw new IOException("Not a picture: " + source);
            }
        } catch (Exception e) {
            finishWithError(e);
            return;
        }

        ImageView pictureView = new ImageView(this);
        pictureView.setScaleType(ImageView.ScaleType.valueOf(
                getIntent().getStringExtra(CropImage.EXTRA_SCALE_TYPE)));
        pictureView.setImageBitmap(picture);

        Button crop = new Button(this);
        crop.setText("Crop");
        crop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crop();
            }
        });

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(pictureView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(crop);
        setContentView(layout);
    }

    /**
     * Unlike the library's crop screen, where the user moves and resizes a crop window, this stub
     * always takes the largest centred rectangle of the ratio: a 400x300 picture at 1:1 first
     * gives height 400, more than 300, so the crop becomes 300x300 from x 50, y 0.
     */
    private void crop() {
        int ratioX = getIntent().getIntExtra(CropImage.EXTRA_ASPECT_RATIO_X, 1);
        int ratioY = getIntent().getIntExtra(CropImage.EXTRA_ASPECT_RATIO_Y, 1);
        int width = picture.getWidth();
        int height = (int) ((long) width * ratioY / ratioX);
        if (height > picture.getHeight()) {
            height = picture.getHeight();
            width = (int) ((long) height * ratioX / ratioY);
        }
        Bitmap cropped = Bitmap.createBitmap(picture, (picture.getWidth() - width) / 2,
                (picture.getHeight() - height) / 2, width, height);

        File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            finishWithError(e);
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_RESULT_URI, Uri.fromFile(file)));
        finish();
    }

    private void finishWithError(Exception error) {
        setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE,
                new Intent().putExtra(CropImage.EXTRA_ERROR, error));
        finish();
    }
}
