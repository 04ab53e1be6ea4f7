/*
 * Robolectric tests for the start screen ChooseOption and the Imageselection screen it leads to.
 * They drive camera and gallery picks through the cropper library's CropImageActivity and check
 * several things: the sizes decodeUri scales to, the files it writes into the weddingPhotoFrames
 * folder, the permission request, the back dialog and the store links. Before each test a provider
 * is registered under the media store authority to answer the camera path's scan call.
 * writePicture supplies solid-colour PNGs from the cache folder as input. The main looper is idled
 * by hand wherever queued work must run before an assertion.
 */
package com.valvaro.weddingphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Runs on Robolectric's simulated Android, so started intents, results and dialogs are read
 * through shadows rather than from a device.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseOptionTest {

    /**
     * The host's media store for the camera: from Android 11 on, a file URI that an app of target
     * 23 hands to the camera is first given to the media scanner, whose URI the camera then gets.
     * This scanner answers with the file's own URI. It takes the app's inserts too.
     */
    public static class MediaStoreFixture extends ContentProvider {
        /**
         * There is nothing to initialise; true reports that the provider started.
         */
        @Override public boolean onCreate() { return true; }
        /**
         * The method name is ignored and the path arrives as the second argument, so any call
         * naming a file gets that file's own URI back.
         */
        @Override public Bundle call(String method, String path, Bundle extras) {
            Bundle scanned = new Bundle();
            scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return scanned;
        }
        /**
         * The other operations do nothing: query, getType and insert return null, and delete and
         * update report zero rows.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void installMediaStore() {
        // Runs before each test, so every camera path in this class finds a provider under
        // MediaStore.AUTHORITY.
        Robolectric.setupContentProvider(MediaStoreFixture.class, MediaStore.AUTHORITY);
    }

    /** A picture larger than the 320x470 display, so decodeUri scales it. */
    static File writePicture(String name, int width, int height) throws Exception {
        // Files go into the app's cache folder; a second call with the same name overwrites the
        // first file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // One opaque colour fills the whole picture, so any pixel of a saved copy can be checked
        // against this value, as the save test does.
        picture.eraseColor(0xFF2E7D32);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so quality 100 has no effect and decoded pixels match the written
            // ones exactly.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static Bitmap decode(Uri uri) {
        // Reads the URI's path directly, so it only works for file URIs like the ones these tests
        // pass.
        return BitmapFactory.decodeFile(uri.getPath());
    }

    private static void idle() {
        // Runs the tasks queued on the main looper now, so posted work has finished before the
        // next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ChooseOption launch() {
        // setup runs create, start, post-create, resume and visible, so the views exist and
        // onCreate's permission request has already been made.
        return Robolectric.buildActivity(ChooseOption.class).setup().get();
    }

    /** Runs the crop screen that ChooseOption started, taps Crop and hands its result back. */
    private static void cropAndReturn(ChooseOption activity) {
        // Takes the pending crop request off the queue, so later getNext calls see only what was
        // started after it.
        Intent cropIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The real cropper runs on ChooseOption's own intent, so the crop follows exactly the
        // options ChooseOption passed.
        Activity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        ArrayList<View> found = new ArrayList<>();
        // The crop action is found by its visible label; found.get(0) throws if no view shows that
        // text.
        crop.getWindow().getDecorView().findViewsWithText(found, "Crop", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // Feeds the cropper's own result intent into ChooseOption's onActivityResult under the
        // original request, as the platform would.
        shadowOf(activity).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
    }

    @Test
    public void launcherIsChooseOptionWithItsLayoutFontAndAds() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher intent comes from the merged manifest, so this fails if another activity
        // becomes the launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(ChooseOption.class.getName(), launch.getComponent().getClassName());
        ChooseOption activity = Robolectric.buildActivity(ChooseOption.class, launch).setup().get();

        assertTrue(activity.getApplication() instanceof My_Application);
        Typeface title = ((TextView) activity.findViewById(R.id.text2)).getTypeface();
        // assertNotSame only proves that some typeface other than the default object was set on
        // the title, not which font it is.
        assertNotSame(Typeface.DEFAULT, title);
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
        assertEquals(View.GONE, activity.findViewById(R.id.rl).getVisibility());
    }

    @Test
    public void cameraPhotoIsScaledSavedCroppedAndReachesImageselection() throws Exception {
        ChooseOption activity = launch();
        // Set on the field directly, so the output-file branch runs whatever SDK level Robolectric
        // simulates.
        activity.currentapiVersion = 18; // API 17 to 19 also take the photo from the output file
        activity.findViewById(R.id.camera).performClick();
        // The progress layout rl shows from the tap until the queued ad callback runs.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl).getVisibility());
        idle(); // the interstitial stand-in fails, so the camera opens
        assertEquals(View.GONE, activity.findViewById(R.id.rl).getVisibility());

        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = writePicture("photo.png", 900, 1200);
        // Moving the picture to the EXTRA_OUTPUT path plays the camera's part; renameTo returns
        // false on failure, hence the assertion.
        assertTrue(photo.renameTo(new File(output.getPath())));
        // A null data intent leaves ChooseOption nothing but the output file to read the photo
        // from.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);

        // 900x1200 shrinks by 0.8 per step until its width is below 420: 368x491.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "weddingPhotoFrames").listFiles();
        // Exactly one file means decodeUri wrote a single scaled copy into the folder.
        assertEquals(1, saved.length);
        Bitmap scaled = BitmapFactory.decodeFile(saved[0].getPath());
        // The width goes 900, 720, 576, 460.8, 368.64 and the height 1200, 960, 768, 614.4, 491.52
        // after four steps; truncation gives 368 and 491.
        assertEquals(368, scaled.getWidth());
        assertEquals(491, scaled.getHeight());

        cropAndReturn(activity);
        Intent selection = shadowOf(activity).getNextStartedActivity();
        assertEquals(Imageselection.class.getName(), selection.getComponent().getClassName());
        Bitmap cropped = decode(Uri.parse(selection.getStringExtra("image_Uri")));
        // A square as wide as the scaled photo shows the crop kept a 1:1 frame at full width.
        assertEquals(368, cropped.getWidth());
        assertEquals(368, cropped.getHeight());
    }

    @Test
    public void galleryPickGoesToTheCropScreen() throws Exception {
        ChooseOption activity = launch();
        // The gallery tap, like the camera tap, waits for the looper before it starts the pick.
        activity.findViewById(R.id.gallery).performClick();
        idle();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        File picked = writePicture("picked.png", 200, 150);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        // peek leaves the crop intent queued for cropAndReturn to take.
        Intent crop = shadowOf(activity).peekNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        cropAndReturn(activity);
        Intent selection = shadowOf(activity).getNextStartedActivity();
        // From the 200x150 pick the cropper returns the largest square that fits, 150 wide.
        assertEquals(150, decode(Uri.parse(selection.getStringExtra("image_Uri"))).getWidth());
    }

    @Test
    public void cancelledCameraOrPickAndCropErrorStartNothing() throws Exception {
        ChooseOption activity = launch();
        activity.findViewById(R.id.camera).performClick();
        activity.findViewById(R.id.gallery).performClick();
        idle();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent; // the last started
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Anything still queued is dropped, so the null check below sees only what the results
        // themselves start.
        shadowOf(activity).clearNextStartedActivities();
        shadowOf(activity).receiveResult(camera, Activity.RESULT_CANCELED, null);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        // A cancelled result from either request starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A pick that can't be read goes on to the crop screen, which returns the error code.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File("/missing.png"))));
        // An OK pick starts the cropper even for a missing file; the failure only shows inside
        // CropImageActivity.
        Intent cropIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).clearNextStartedActivities();
        Activity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        // The cropper finishes during setup and returns its error code with an error in the
        // result.
        assertTrue(crop.isFinishing());
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, shadowOf(crop).getResultCode());
        Intent error = shadowOf(crop).getResultIntent();
        assertTrue(CropImage.getActivityResult(error).getError() instanceof Exception);
        // ChooseOption must start nothing, both for the cropper's error code and for a cancelled
        // crop.
        shadowOf(activity).receiveResult(cropIntent, CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, error);
        shadowOf(activity).receiveResult(cropIntent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void decodeUriScalesOnlyPicturesLargerThanTheDisplay() throws Exception {
        ChooseOption activity = launch();
        // Fills the names 0 to 999, so decodeUri must look past all of them for a free name.
        File folder = StickerAndTextViewActivityTest.fullSaveFolder();
        Bitmap small = decode(activity.decodeUri(Uri.fromFile(writePicture("small.png", 400, 300))));
        // Even an unscaled picture is written as a new file: the 1000 prepared names plus this
        // one.
        assertEquals(1001, folder.list().length); // no earlier picture is replaced
        // The picture is landscape with a height of 300, already below 570, so no scaling step
        // runs and both sides are kept.
        assertEquals(400, small.getWidth());
        assertEquals(300, small.getHeight());
        // Landscape: the height is the side that shrinks below 570. 1000x800 -> 640x512.
        Bitmap wide = decode(activity.decodeUri(Uri.fromFile(writePicture("wide.png", 1000, 800))));
        // Two steps of 0.8 give heights 800, 640, 512 and widths 1000, 800, 640; the loop stops
        // once 512 is below 570.
        assertEquals(640, wide.getWidth());
        assertEquals(512, wide.getHeight());
    }

    @Test
    public void storagePermissionsAreRequestedUntilGranted() {
        // Only the read permission is granted, so the write permission still has to be requested
        // at launch.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ChooseOption activity = launch();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The request carries code 51 and names the write permission first.
        assertEquals(51, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Replies as the system would after the user grants, which the activity must accept
        // without failing.
        activity.onRequestPermissionsResult(51, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With both permissions held, a fresh launch requests nothing.
        assertNull(shadowOf(launch()).getLastRequestedPermission());
    }

    @Test
    public void backShowsTheRateDialog() {
        ChooseOption activity = launch();
        // Back opens a three-button dialog instead of leaving the screen.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The positive button starts a view intent for the app's web store page once the looper
        // runs.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("http://play.google.com/store/apps/details?id=com.valvaro.weddingphotoframes",
                shadowOf(activity).getNextStartedActivity().getDataString());

        activity.onBackPressed();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The neutral button only dismisses the dialog; the activity keeps running.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        // The negative button finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void openStoreFallsBackToTheWebWithoutAStoreApp() {
        ChooseOption activity = launch();
        View moreApps = activity.findViewById(R.id.gallery);
        activity.openStore(moreApps);
        // Without activity checks Robolectric accepts any intent, so the market-scheme link is the
        // first one started.
        assertEquals("market://search?q=pub:valvaro", shadowOf(activity).getNextStartedActivity().getDataString());

        String web = "http://play.google.com/store/search?q=pub:valvaro";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // From here on, startActivity fails for any intent that nothing resolves. Only the web
        // link resolves, so openStore has to recover from the failed market link and start the web
        // link instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.openStore(moreApps);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void imageselectionShowsThePhotoAndHandsItToTheEditor() throws Exception {
        String uri = Uri.fromFile(writePicture("cropped.png", 100, 100)).toString();
        Imageselection selection = Robolectric.buildActivity(Imageselection.class,
                new Intent().putExtra("image_Uri", uri)).setup().get();
        assertTrue(((android.widget.ImageView) selection.findViewById(R.id.selected_image)).getDrawable() != null);
        selection.findViewById(R.id.next).performClick();
        Intent editor = shadowOf(selection).getNextStartedActivity();
        assertEquals(StickerAndTextViewActivity.class.getName(), editor.getComponent().getClassName());
        // The URI string reaches the editor exactly as Imageselection received it.
        assertEquals(uri, editor.getStringExtra("imageToShare-uri"));
    }
}
