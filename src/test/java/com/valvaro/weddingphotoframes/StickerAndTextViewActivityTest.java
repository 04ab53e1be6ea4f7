/*
 * Robolectric tests for the StickerAndTextViewActivity editor. Most start it on a 300x400 PNG
 * through the imageToShare-uri extra, press toolbar buttons by id and send touch events. They then
 * read back the state of the added StickerTextView and StickerImageView items. An item counts as
 * selected when it has a background, since only the selected item shows its control border. The
 * helpers editor, click and fullSaveFolder are also used by the other test classes.
 */
package com.valvaro.weddingphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTypeface;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StickerAndTextViewActivityTest {

    static StickerAndTextViewActivity editor() throws Exception {
        // The picture is small enough to be shown at its own 300x400 size.
        Uri photo = Uri.fromFile(ChooseOptionTest.writePicture("photo.png", 300, 400));
        return Robolectric.buildActivity(StickerAndTextViewActivity.class,
                new Intent().putExtra("imageToShare-uri", photo.toString())).setup().get();
    }

    static void click(StickerAndTextViewActivity editor, int id) {
        editor.findViewById(id).performClick();
    }

    static void touch(View view, int action, float x, float y, long at) {
        // Every event shares one down time and is stamped at offset at, so successive calls form
        // one gesture with chosen gaps, which double-tap detection depends on.
        long start = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + at, action, x, y, 0));
    }

    /** The save folder, with a picture under each name that a number from 0 to 999 gives. */
    static File fullSaveFolder() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "weddingPhotoFrames");
        // mkdirs leaves an existing folder as it is, and createNewFile skips names already
        // present, so a second call adds nothing.
        folder.mkdirs();
        for (int n = 0; n < 1000; n++) {
            new File(folder, "weddingPhotoFrames_" + n + ".png").createNewFile();
        }
        return folder;
    }

    private static String fontFile(StickerTextView text) {
        // Robolectric's shadow typeface records the asset path a font was loaded from and reports
        // it as the family name.
        return ((ShadowTypeface) Shadow.extract(text.getFontType())).getFontDescription().getFamilyName();
    }

    private static boolean selected(View item) {
        return item.getBackground() != null;
    }

    @Test
    public void opensOnThePhoto() throws Exception {
        StickerAndTextViewActivity editor = editor();
        ImageView bottom = (ImageView) ((ViewGroup) editor.findViewById(R.id.rootRelative1)).getChildAt(0);
        // The photo is the first child of rootRelative1, so every added item draws above it.
        assertEquals(R.id.bottom, bottom.getId());
        Bitmap shown = ((BitmapDrawable) bottom.getDrawable()).getBitmap();
        assertEquals(300, shown.getWidth());
        assertEquals(400, shown.getHeight());
        // Creating the editor registers it in My_Application.img_effect.
        assertSame(editor, My_Application.img_effect);

        StickerAndTextViewActivity unreadable = Robolectric.buildActivity(StickerAndTextViewActivity.class,
                new Intent().putExtra("imageToShare-uri", "file:///missing.png")).setup().get();
        // A photo that cannot be read makes the editor finish during setup.
        assertTrue(unreadable.isFinishing());
    }

    @Test
    public void onlyTheLastAddedItemShowsItsControls() throws Exception {
        StickerAndTextViewActivity editor = editor();
        click(editor, R.id.add_On_text);
        StickerTextView first = editor.textView;
        click(editor, R.id.add_On_text);
        StickerTextView second = editor.textView;
        assertFalse(selected(first));
        assertTrue(selected(second));
        // A new text starts with this prompt.
        assertEquals("click Edit symbol to edit", second.getText().toString());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.linear_modifytextButton).getVisibility());

        click(editor, R.id.stickers);
        StickerImageView sticker = editor.stickImage;
        assertEquals(View.VISIBLE, editor.findViewById(R.id.sticker_scrollView).getVisibility());
        assertFalse(selected(second));
        assertTrue(selected(sticker));
        // Child 1 of a sticker is its caption, which is visible only while the sticker is
        // selected.
        assertEquals(View.VISIBLE, sticker.getChildAt(1).getVisibility());

        click(editor, R.id.add_On_text);
        assertFalse(selected(sticker));
        assertEquals(View.GONE, sticker.getChildAt(1).getVisibility());
        // Three additions, two texts and one sticker, bring the child count to five.
        assertEquals(5, ((ViewGroup) editor.findViewById(R.id.rootRelative1)).getChildCount());
    }

    @Test
    public void doubleTapEditsTheTrimmedText() throws Exception {
        StickerAndTextViewActivity editor = editor();
        click(editor, R.id.add_On_text);
        StickerTextView text = editor.textView;
        // The second round types an empty string, which must be accepted and leave the text empty.
        for (String typed : new String[] {"  Anna & Ben  ", ""}) {
            // Two 50 ms taps, the second starting 100 ms after the first ends, count as a double
            // tap and open the edit dialog.
            touch(text, MotionEvent.ACTION_DOWN, 5, 5, 0);
            touch(text, MotionEvent.ACTION_UP, 5, 5, 50);
            touch(text, MotionEvent.ACTION_DOWN, 5, 5, 150);
            touch(text, MotionEvent.ACTION_UP, 5, 5, 200);
            shadowOf(Looper.getMainLooper()).idle();
            // The dialog belongs to the DialogView_Window fragment added under the tag "My alert".
            Dialog dialog = ((DialogView_Window) editor.getFragmentManager().findFragmentByTag("My alert")).getDialog();
            EditText field = dialog.findViewById(R.id.textEdit_update);
            // The field starts out holding the current text.
            assertEquals(text.getText().toString(), field.getText().toString());
            field.setText(typed);
            dialog.findViewById(R.id.setText_inStickerView).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Surrounding spaces are trimmed before the text is set.
            assertEquals(typed.trim(), text.getText().toString());
            assertFalse(dialog.isShowing());
            // Carries out the pending removal after dismissal, so the next round finds only the
            // new fragment under the tag.
            editor.getFragmentManager().executePendingTransactions();
        }
    }

    @Test
    public void editDialogRecreatedWithoutItsTextCloses() throws Exception {
        ActivityController<StickerAndTextViewActivity> controller = Robolectric.buildActivity(
                StickerAndTextViewActivity.class, editor().getIntent()).setup();
        click(controller.get(), R.id.add_On_text);
        // Opens the edit fragment directly, without a double tap.
        controller.get().showDialog();
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // After recreation the fragment has no text to edit and must remove itself.
        assertNull(controller.get().getFragmentManager().findFragmentByTag("My alert"));
    }

    @Test
    public void dragMovesTextsAndStickersByTheirMargins() throws Exception {
        StickerAndTextViewActivity editor = editor();
        click(editor, R.id.add_On_text);
        click(editor, R.id.stickers);
        for (View item : new View[] {editor.textView, editor.stickImage}) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) item.getLayoutParams();
            int left = params.leftMargin;
            int top = params.topMargin;
            touch(item, MotionEvent.ACTION_DOWN, 40, 10, 0);
            touch(item, MotionEvent.ACTION_MOVE, 46, 7, 20);
            // A move from 40,10 to 46,7 shifts leftMargin by +6 and topMargin by -3, the exact
            // touch deltas.
            assertEquals(left + 6, params.leftMargin);
            assertEquals(top - 3, params.topMargin);
        }
    }

    @Test
    public void colourStripColoursTheTextAndClosesOnASecondTap() throws Exception {
        StickerAndTextViewActivity editor = editor();
        click(editor, R.id.color3); // no text yet: nothing happens
        click(editor, R.id.add_On_text);
        click(editor, R.id.changeColor);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.color_test).getVisibility());
        click(editor, R.id.color3);
        // The color3 button applies red.
        assertEquals(Color.RED, editor.textView.getCurrentTextColor());
        click(editor, R.id.changeColor);
        // A second tap hides the strip with INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.color_test).getVisibility());
    }

    @Test
    public void formatAlignsBoldsAndUnderlines() throws Exception {
        StickerAndTextViewActivity editor = editor();
        click(editor, R.id.add_On_text);
        StickerTextView text = editor.textView;
        click(editor, R.id.font_alligment);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.format_allignment).getVisibility());
        click(editor, R.id.right_align);
        // Only the horizontal bits are compared, because the gravity also holds vertical bits.
        assertEquals(Gravity.RIGHT, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        click(editor, R.id.center_align);
        assertEquals(Gravity.CENTER_HORIZONTAL, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        click(editor, R.id.leftAlign);
        assertEquals(Gravity.LEFT, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);

        click(editor, R.id.bold);
        // assertSame requires the shared DEFAULT_BOLD and DEFAULT instances, not derived
        // typefaces.
        assertSame(Typeface.DEFAULT_BOLD, text.getFontType());
        click(editor, R.id.bold);
        assertSame(Typeface.DEFAULT, text.getFontType());

        click(editor, R.id.underline);
        assertTrue((text.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        click(editor, R.id.underline);
        assertEquals(0, text.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG);
    }

    @Test
    public void everyFontOfTheStripAndTheListLoads() throws Exception {
        StickerAndTextViewActivity editor = editor();
        click(editor, R.id.add_On_text);
        StickerTextView text = editor.textView;
        click(editor, R.id.font_changing);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.font_test).getVisibility());
        ViewGroup strip = editor.findViewById(R.id.linear_font_scrollView);
        for (int i = 0; i < strip.getChildCount(); i++) {
            // Clearing the font first makes sure each click's own typeface is the one read.
            text.setFontType(null);
            strip.getChildAt(i).performClick();
            assertTrue(fontFile(text).startsWith("fonts/"));
        }
        // After the loop the last strip entry's font is the one applied.
        assertEquals("fonts/broadw.TTF", fontFile(text));

        for (int position = 0; position <= 38; position++) {
            text.setFontType(null);
            // Request 102 with result 101 carries a list position; each of positions 0 to 38 must
            // load an asset under fonts/.
            editor.onActivityResult(102, 101, new Intent().putExtra("positionValue", position));
            assertTrue(fontFile(text).startsWith("fonts/"));
        }
        editor.onActivityResult(102, 101, new Intent().putExtra("positionValue", 5));
        // Position 5 of the list gives the same font as the last strip entry.
        assertEquals("fonts/broadw.TTF", fontFile(text));
        editor.onActivityResult(102, 101, new Intent().putExtra("positionValue", 14));
        assertEquals("fonts/showg.TTF", fontFile(text));
    }

    @Test
    public void sizeBarSetsTheTextSize() throws Exception {
        StickerAndTextViewActivity editor = editor();
        click(editor, R.id.add_On_text);
        click(editor, R.id.Text_size);
        SeekBar size = editor.findViewById(R.id.textOpacoty_seek);
        assertEquals(View.VISIBLE, size.getVisibility());
        size.setProgress(40);
        // Progress is taken as sp, so 40 becomes 40 times scaledDensity in pixels.
        assertEquals(40f * editor.getResources().getDisplayMetrics().scaledDensity,
                editor.textView.getTextSize(), 0.01f);
    }

    @Test
    public void shadowKeepsItsColourAndWidthPerText() throws Exception {
        StickerAndTextViewActivity editor = editor();
        click(editor, R.id.add_On_text);
        StickerTextView first = editor.textView;
        click(editor, R.id.shadow_btnID);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.shadow_color_test).getVisibility());
        SeekBar width = editor.findViewById(R.id.seek_shadowColor);
        assertEquals(View.VISIBLE, width.getVisibility());
        click(editor, R.id.shadow_color5);
        width.setProgress(7);
        // shadow_color5 is yellow, and progress 7 becomes the shadow radius that getShadowWidth
        // reads back.
        assertEquals(Color.YELLOW, first.getShadowColor());
        assertEquals(7, first.getShadowWidth());

        // A new text starts without a shadow and leaves the previous one's alone.
        click(editor, R.id.add_On_text);
        assertEquals(0, editor.textView.getShadowWidth());
        // The seek bar resets to 0 for the new text, without touching the first text's shadow.
        assertEquals(0, width.getProgress());
        assertEquals(Color.YELLOW, first.getShadowColor());
        assertEquals(7, first.getShadowWidth());
    }

    @Test
    public void stickerStripAddsStickersAndSetsTheirPicture() throws Exception {
        StickerAndTextViewActivity editor = editor();
        click(editor, R.id.stickers);
        StickerImageView sticker = editor.stickImage;
        click(editor, R.id.newSticker3);
        ImageView picture = (ImageView) sticker.getChildAt(0);
        // Child 0 of a sticker is its picture; newSticker3 sets it on the current sticker.
        assertEquals(R.drawable.lol, shadowOf(picture.getDrawable()).getCreatedFromResId());

        click(editor, R.id.newSticker0);
        // newSticker0 adds a new sticker instead of changing the current one.
        assertTrue(editor.stickImage != sticker);
        // The new sticker sits at index 2 of rootRelative1.
        assertSame(editor.stickImage, ((ViewGroup) editor.findViewById(R.id.rootRelative1)).getChildAt(2));
        click(editor, R.id.newSticker28);
        assertEquals(R.drawable.yeash, shadowOf(((ImageView) editor.stickImage.getChildAt(0)).getDrawable()).getCreatedFromResId());
        // Later picks change only the newest sticker; the first keeps its picture.
        assertEquals(R.drawable.lol, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void saveTakesAFreeNameAndSharesOnlyAWrittenPicture() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "weddingPhotoFrames");
        assertTrue(folder.createNewFile()); // a file where the folder belongs: nothing can be written
        StickerAndTextViewActivity editor = editor();
        editor.saveImage(editor.findViewById(R.id.linear_mainButton));
        shadowOf(Looper.getMainLooper()).idle();
        // A failed write starts nothing, shows this toast and hides the progress layout.
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertEquals("Image could not be saved", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, editor.findViewById(R.id.rl).getVisibility());

        assertTrue(folder.delete());
        fullSaveFolder();
        editor.saveImage(editor.findViewById(R.id.linear_mainButton));
        // With all 1000 names taken, the save still writes a 1001st file.
        assertEquals(1001, folder.list().length);
    }

    @Test
    public void toolsOpenWithOneTapAfterASave() throws Exception {
        StickerAndTextViewActivity editor = editor();
        click(editor, R.id.add_On_text);
        StickerTextView text = editor.textView;
        editor.saveImage(editor.findViewById(R.id.linear_mainButton));
        shadowOf(Looper.getMainLooper()).idle();
        // Saving leaves every item deselected.
        assertFalse(selected(text));

        touch(text, MotionEvent.ACTION_DOWN, 5, 5, 0);
        // A single touch down selects the text again and brings back its tool row.
        assertTrue(selected(text));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.linear_modifytextButton).getVisibility());
        click(editor, R.id.font_alligment);
        // After a save the tool panels open on the first tap.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.format_allignment).getVisibility());
        click(editor, R.id.Text_size);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.textOpacoty_seek).getVisibility());
    }
}
