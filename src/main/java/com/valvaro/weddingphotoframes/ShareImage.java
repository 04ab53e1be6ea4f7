/*
 * Decodes the saved picture named by the intent's URI string into a preview. When share is tapped,
 * it sends that URI as an ACTION_SEND stream of type image/png inside a system chooser, so the
 * user picks the target app each time.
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
 * Shows the saved picture (string extra "imageToShare-uri") and shares it through a chooser.
 */
public class ShareImage extends Activity {

    ImageView savedImage;
    Button share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_image);

        // Parsed once and reused for both the preview and the share intent, so both refer to the
        // same picture.
        final Uri imageUri = Uri.parse(getIntent().getStringExtra("imageToShare-uri"));
        savedImage = (ImageView) findViewById(R.id.saved_image);
        try {
            savedImage.setImageBitmap(BitmapFactory.decodeStream(
                    getContentResolver().openInputStream(imageUri)));
        } catch (FileNotFoundException e) {
            // A picture that cannot be opened leaves the preview blank, but sharing still sends
            // the URI.
            e.printStackTrace();
        }

        share = (Button) findViewById(R.id.share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("image/png");
                send.putExtra(Intent.EXTRA_STREAM, imageUri);
                // createChooser wraps the send intent in an ACTION_CHOOSER intent under
                // EXTRA_INTENT, which is where the share test unpacks it.
                startActivity(Intent.createChooser(send, "Share image"));
            }
        });
    }
}
