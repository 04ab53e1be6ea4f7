/*
 * Robolectric tests for the editor's save and for the share screen. The save test adds a text and
 * a sticker and presses the save button. It then checks the written PNG pixel by pixel for control
 * borders and hint text, checks the media store insert, and checks that ShareImage starts with the
 * file's URI. The share test unpacks the chooser to check the send intent inside it.
 */
package com.valvaro.weddingphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveAndShareTest {

    @Test
    public void saveWritesThePictureWithoutControlsAndOpensShareImage() throws Exception {
        StickerAndTextViewActivity editor = StickerAndTextViewActivityTest.editor();
        StickerAndTextViewActivityTest.click(editor, R.id.add_On_text);
        StickerAndTextViewActivityTest.click(editor, R.id.stickers);
        View picture = editor.findViewById(R.id.rootRelative1);
        shadowOf(Looper.getMainLooper()).idle(); // lays the new items out

        ((ViewGroup) editor.findViewById(R.id.linear_mainButton)).getChildAt(2).performClick();
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.linear_modifytextButton).getVisibility());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "weddingPhotoFrames").listFiles();
        assertEquals(1, saved.length);
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(picture.getWidth(), png.getWidth());
        assertEquals(picture.getHeight(), png.getHeight());
        // Near the bottom middle only the photo shows, in writePicture's fill colour.
        assertEquals(0xFF2E7D32, png.getPixel(png.getWidth() / 2, png.getHeight() - 20));
        for (int x = 0; x < png.getWidth(); x++) {
            for (int y = 0; y < png.getHeight(); y++) {
                int pixel = png.getPixel(x, y);
                // Neither the border colour nor a strongly red pixel may appear anywhere, which
                // shows every control item was hidden before the picture was drawn.
                assertFalse("border at " + x + "," + y, pixel == 0xFF00B0FF);
                assertFalse("hint at " + x + "," + y, Color.red(pixel) > 200 && Color.green(pixel) < 80);
            }
        }
        // The first content insert records the saved file's absolute path in the media DATA
        // column.
        assertEquals(saved[0].getAbsolutePath(), shadowOf(editor.getContentResolver())
                .getInsertStatements().get(0).getContentValues().getAsString(MediaStore.Images.Media.DATA));

        shadowOf(Looper.getMainLooper()).idle(); // the interstitial stand-in fails
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareImage.class.getName(), share.getComponent().getClassName());
        assertEquals(Uri.fromFile(saved[0]).toString(), share.getStringExtra("imageToShare-uri"));
        // The progress layout is hidden again once the share screen has been started.
        assertEquals(View.GONE, editor.findViewById(R.id.rl).getVisibility());
    }

    @Test
    public void shareImageSendsThePictureThroughAChooser() throws Exception {
        Uri saved = Uri.fromFile(ChooseOptionTest.writePicture("saved.png", 50, 50));
        ShareImage share = Robolectric.buildActivity(ShareImage.class,
                new Intent().putExtra("imageToShare-uri", saved.toString())).setup().get();
        share.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        // The stream extra is the parsed URI object itself, equal to the one the picture was
        // written under.
        assertEquals(saved, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
