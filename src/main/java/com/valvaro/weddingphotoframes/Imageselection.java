/*
 * Takes the cropped picture's URI string from the "image_Uri" extra and decodes it through the
 * content resolver into the preview. The next button forwards that same string, unchanged, to
 * StickerAndTextViewActivity. The picture is read only once, in onCreate.
 */
package com.valvaro.weddingphotoframes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import java.io.FileNotFoundException;

/**
 * Shows the cropped picture (string extra "image_Uri") and hands it on to the editor under
 * "imageToShare-uri".
 */
public class Imageselection extends Activity {

    ImageView selectedImage;
    Button next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imageselection);

        // Kept as the raw string, and final so the click listener can capture it and pass on
        // exactly what arrived.
        final String imageUri = getIntent().getStringExtra("image_Uri");
        selectedImage = (ImageView) findViewById(R.id.selected_image);
        try {
            selectedImage.setImageBitmap(BitmapFactory.decodeStream(
                    getContentResolver().openInputStream(Uri.parse(imageUri))));
        } catch (FileNotFoundException e) {
            // A URI that cannot be opened leaves the preview empty, but the next button still
            // forwards the string.
            e.printStackTrace();
        }

        next = (Button) findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(Imageselection.this, StickerAndTextViewActivity.class);
                in.putExtra("imageToShare-uri", imageUri);
                startActivity(in);
            }
        });
    }
}
