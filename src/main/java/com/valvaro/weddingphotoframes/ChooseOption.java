/*
 * Lets the user take a photo or pick one from the gallery, crops it, and hands the cropped image
 * to Imageselection. Each of the two buttons first shows a progress overlay and loads a fresh
 * interstitial ad. The camera or gallery opens only after that ad closes or fails to load.
 * onActivityResult then passes the picture through decodeUri, except on devices whose manufacturer
 * is exactly "samsung"; decodeUri may downscale it against the display and re-saves it as a PNG,
 * and the cropping activity starts after that. selectedImageUri carries the camera's output
 * location from openCamera to onActivityResult and survives re-creation through the saved instance
 * state.
 */
package com.valvaro.weddingphotoframes;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("Override")
public class ChooseOption  extends Activity{

	ImageButton camera, gallery;
	TextView text;
	String manufacturer;
	/**
	 * onActivityResult handles CAMERA_REQUEST and IMAGE_GALLERY_REQUEST, and
	 * onRequestPermissionsResult handles the permission codes. They must differ from
	 * CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, which onActivityResult tests in a separate if
	 * after the other branches.
	 */
	private static final int CAMERA_REQUEST = 1888;
	private static final int CHECK_PERMISSION_REQUEST_WRITE_STORAGE = 51;
	private static final int IMAGE_GALLERY_REQUEST = 20;
	private static final String FOLDER_NAME="photoedit/Image/";
	public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 1;
	int height_adLayout1,height_adLayout2,height_textLayout;
	/**
	 * Holds the last bitmap decoded, and possibly scaled, by decodeUri; each call overwrites it.
	 */
	Bitmap originalImage;
	RelativeLayout rl;
	ProgressBar rl_progressbar;
	AdRequest adRequest;
	private InterstitialAd interstitial;
	private AdView mAdView;
	int screen_height;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		setContentView(R.layout.chooseoption);

		// One empty AdRequest is built once and reused for the banner and for every interstitial
		// loaded later.
		adRequest = new AdRequest.Builder().build();
		mAdView = ( AdView) findViewById(R.id.adView);
		mAdView.loadAd(adRequest);
		// Loaded at start-up with a listener that does nothing; each button click replaces this
		// field with a new instance before anything is shown.
		interstitial = new InterstitialAd(ChooseOption.this);
		interstitial.setAdUnitId(getResources().getString(R.string.interstial_ad_unit_id));
		interstitial.loadAd(adRequest);
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {

			}


		});
		
		rl_progressbar = (ProgressBar) findViewById(R.id.pb);
		rl = (RelativeLayout) findViewById(R.id.rl);
		rl_progressbar.getIndeterminateDrawable().setColorFilter(
				getResources().getColor(R.color.brand_red),
				PorterDuff.Mode.SRC_IN);

		camera = (ImageButton) findViewById(R.id.camera);
		gallery = (ImageButton) findViewById(R.id.gallery);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		text = (TextView) findViewById(R.id.text2);
		Typeface custom_font = Typeface.createFromAsset(getAssets(),"fonts/kitten.swash.ttf");
		text.setTypeface(custom_font);

		manufacturer = android.os.Build.MANUFACTURER;
		System.out.println("manufacturer" + manufacturer);

		setButtonPlacement();



		// Camera flow: show the overlay, load a new interstitial, show it once it loads, and open
		// the camera when it is closed; a failed load hides the overlay and opens the camera at
		// once.
		camera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				rl_progressbar.setVisibility(View.VISIBLE);
				rl.setVisibility(View.VISIBLE);

				interstitial = new InterstitialAd(ChooseOption.this);
				interstitial.setAdUnitId(getResources().getString(R.string.interstial_ad_unit_id));
				interstitial.loadAd(adRequest);
				interstitial.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
						displayInterstitial();

					}

					@Override
					public void onAdClosed() {
						rl_progressbar.setVisibility(View.GONE);
						rl.setVisibility(View.GONE);
						// Up to API 16, Camera() starts a capture without an output file and
						// onActivityResult reads the picture's Uri from the returned intent; newer
						// versions use openCamera(), which tells the camera where to write.
						if (currentapiVersion <= Build.VERSION_CODES.JELLY_BEAN) {
							
							Camera(v);
						} else {
							openCamera(v);
						}
						super.onAdClosed();
					}

					@Override
					public void onAdFailedToLoad(int errorCode) {
						rl_progressbar.setVisibility(View.GONE);
						rl.setVisibility(View.GONE);
						if (currentapiVersion <= Build.VERSION_CODES.JELLY_BEAN) {
							Camera(v);
						} else {
							openCamera(v);
						}
						super.onAdFailedToLoad(errorCode);
					}
				});
			}
		});

		// Same ad-then-action sequence as the camera button, but it ends in openGallery at every
		// API level.
		gallery.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				rl_progressbar.setVisibility(View.VISIBLE);
				rl.setVisibility(View.VISIBLE);

				interstitial = new InterstitialAd(ChooseOption.this);
				interstitial.setAdUnitId(getResources().getString(R.string.interstial_ad_unit_id));
				interstitial.loadAd(adRequest);
				interstitial.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
						displayInterstitial();
					}

					@Override
					public void onAdClosed() {
						rl_progressbar.setVisibility(View.GONE);
						rl.setVisibility(View.GONE);
						openGallery(v);

						super.onAdClosed();
					}

					@Override
					public void onAdFailedToLoad(int errorCode) {
						rl_progressbar.setVisibility(View.GONE);
						rl.setVisibility(View.GONE);
						openGallery(v);
						super.onAdFailedToLoad(errorCode);
					}

				});
			}
		});

		// Below API 23 both checks return true. Above that, a missing permission is requested at
		// run time.
		checkPermissionWriteExtStorage(CHECK_PERMISSION_REQUEST_WRITE_STORAGE);
		checkPermissionReadExtStorage(MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);

	}

	public void setButtonPlacement() {

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screen_height = metrics.heightPixels;
		System.out.println("height_adLayout2_screen_height" + screen_height);
	}

	public void openGallery(View view) {
		Intent loadIntent = new Intent(Intent.ACTION_PICK);
		String f = Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES).getPath();
		Uri data = Uri.parse(f);
		loadIntent.setDataAndType(data, "image/*");
		startActivityForResult(loadIntent, IMAGE_GALLERY_REQUEST);
	}

	public void openCamera(View view) {
		Intent iCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());
		File path;
		// With external storage mounted, path points under FOLDER_NAME there, otherwise under the
		// app cache; a constructed File is never null, so the check below passes.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			path = new File(Environment.getExternalStorageDirectory(),
					FOLDER_NAME + File.separator + timeStamp + ".jpeg");
		} else {
			path = new File(getCacheDir(), FOLDER_NAME + File.separator
					+ timeStamp + ".jpeg");
		}

		// The camera actually writes to photoFile, a JPEG at the external storage root named by
		// the current time in milliseconds.
		File photoFile = new File(Environment.getExternalStorageDirectory(),
				+System.currentTimeMillis() + ".jpeg");
		if (path != null) {
			Uri fileUri = Uri.fromFile(photoFile);
			iCamera.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

			// onActivityResult reads the photo from this field instead of from the returned intent
			// on this path, and onSaveInstanceState keeps it if the activity is destroyed while
			// the camera is in front.
			selectedImageUri = fileUri;

			startActivityForResult(iCamera, CAMERA_REQUEST);
		}
	}

	/**
	 * Capture without EXTRA_OUTPUT, used up to API 16; the result comes back as the returned
	 * intent's data Uri.
	 */
	public void Camera(View view) {
		Intent iCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		startActivityForResult(iCamera, CAMERA_REQUEST);
	}

	/**
	 * Read once when the activity object is created; it chooses between Camera and openCamera and
	 * between the two camera branches in onActivityResult.
	 */
	int currentapiVersion = android.os.Build.VERSION.SDK_INT;
	private Uri selectedImageUri = null;
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved under "picUri" and read back in onRestoreInstanceState, so a re-created activity
		// still knows where the camera wrote the photo.
		outState.putParcelable("picUri", selectedImageUri);
	}


	@Override
	protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		selectedImageUri = savedInstanceState.getParcelable("picUri");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Camera results split by API level: up to 16 the Uri comes from the intent, above it from
		// selectedImageUri. Cancelled or failed captures and picks match no branch and are
		// ignored.
		if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
			if (currentapiVersion <= Build.VERSION_CODES.JELLY_BEAN) {

			Uri uri = data.getData();

			// Only an exact, case-sensitive "samsung" skips decodeUri, and the source Uri then
			// goes to the cropper unchanged. If decodeUri throws, uri keeps its old value and the
			// original picture is cropped.
			if (!manufacturer.equals("samsung")) {
				try {
					uri = decodeUri(uri);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}

			// setFixAspectRatio(false) runs after setAspectRatio(600, 600), so the crop box is not
			// locked to that square ratio.
			CropImage.activity(uri).setGuidelines(CropImageView.Guidelines.ON)
					.setScaleType(CropImageView.ScaleType.CENTER_INSIDE)
					.setAspectRatio(600, 600).setFixAspectRatio(false)
					.start(this);

		} else if(currentapiVersion > Build.VERSION_CODES.JELLY_BEAN && requestCode == CAMERA_REQUEST && resultCode == RESULT_OK){

				// Reached only for CAMERA_REQUEST with RESULT_OK above API 16; the else-if repeats
				// the outer test, so it acts as a plain else.
				Uri uri = selectedImageUri;
				if (!manufacturer.equals("samsung")) {
				try {
						uri = decodeUri(uri);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
					}
				CropImage.activity(uri).setGuidelines(CropImageView.Guidelines.ON)
							.setScaleType(CropImageView.ScaleType.CENTER_INSIDE)
							.setAspectRatio(600, 600).setFixAspectRatio(false)
							.start(this);

				}

		} else if (requestCode == IMAGE_GALLERY_REQUEST && resultCode == RESULT_OK) {
			// Gallery results are read from the returned intent's data Uri and then follow the
			// same decode-then-crop steps as camera results.
			Uri uri = data.getData();
			if (!manufacturer.equals("samsung")) {
				try {
					uri = decodeUri(uri);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
			CropImage.activity(uri).setGuidelines(CropImageView.Guidelines.ON)
					.setScaleType(CropImageView.ScaleType.CENTER_INSIDE)
					.setAspectRatio(600, 600).setFixAspectRatio(false)
					.start(this);
		}

		// A separate if, not an else-if; it matches only results from the cropping activity, whose
		// request code differs from the ones above.
		if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
			CropImage.ActivityResult result = CropImage.getActivityResult(data);
			if (resultCode == RESULT_OK) {

				Uri resultUri = result.getUri();

				Intent in = new Intent(ChooseOption.this, Imageselection.class);
				// The cropped image's Uri travels as a string, not a Uri object, under the key
				// "image_Uri".
				in.putExtra("image_Uri", resultUri.toString());
				startActivity(in);

				getWindow().getDecorView().setSystemUiVisibility(
						View.SYSTEM_UI_FLAG_FULLSCREEN);

			} else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
				// A cancelled crop, neither OK nor the error code, ends here with no message.
				Toast.makeText(this, "Image could not be cropped: " + result.getError().getMessage(),
						Toast.LENGTH_LONG).show();
			}
		}
	}


	/**
	 * Downscales only when both sides exceed the display by at least 100 px. The side checked in
	 * the loop is the image's shorter one, and the result is always saved as a new PNG. Example:
	 * on a 1080x1920 display, a 3000x4000 image shrinks by 0.8 per step, truncating each time,
	 * until its width is below 1180. The steps run 2400, 1920, 1536, 1228, 982, giving 982x1310.
	 * A URI that can't be opened or holds no picture throws FileNotFoundException, and the callers
	 * then crop the original URI.
	 */
	public Uri decodeUri(Uri imageUri) throws FileNotFoundException {
		InputStream input = null;
		try {
			input = getContentResolver().openInputStream(imageUri);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw e;
		}
		// The whole picture is decoded at full size before any scaling.
		originalImage = BitmapFactory.decodeStream(input);
		try {
			// The stream is closed before the null check, so it is released even when the data
			// holds no picture.
			input.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (originalImage == null) {
			throw new FileNotFoundException("No picture in " + imageUri);
		}
		int mImageWidth = originalImage.getWidth();
		int mImageHeight = originalImage.getHeight();
		// Get display screen size
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		final int D_width = metrics.widthPixels;
		final int D_height = metrics.heightPixels;

		// Both sides must reach the display size plus 100 px. An image large in only one
		// direction, such as 3000x1500 on a 1080x1920 display, skips scaling and is re-saved at
		// its own size.
		if (mImageWidth >= D_width + 100 && mImageHeight >= D_height + 100) {
			if (mImageWidth < mImageHeight) {
				while (mImageWidth >= D_width + 100) {
					mImageWidth = (int) (mImageWidth * .8);
					mImageHeight = (int) (mImageHeight * .8);
				}
				// With filter set to false the bitmap is scaled without bilinear filtering.
				originalImage = Bitmap.createScaledBitmap(originalImage,
						mImageWidth, mImageHeight, false);
				return saveBitmap(originalImage);
			} else {
				// Landscape or square images loop on height instead. Example: 4000x3000 on a
				// 1080x1920 display goes 3000, 2400, 1920 in height and 4000, 3200, 2560 in width,
				// stopping at 2560x1920 once the height is below 2020.
				while (mImageHeight >= D_height + 100) {
					mImageWidth = (int) (mImageWidth * .8);
					mImageHeight = (int) (mImageHeight * .8);
				}
				originalImage = Bitmap.createScaledBitmap(originalImage,
						mImageWidth, mImageHeight, false);
				return saveBitmap(originalImage);
			}
		} else {
			return saveBitmap(originalImage);
		}

	}

	public Uri saveBitmap(Bitmap bitmap) {
		Uri path = null;
		OutputStream outStream = null;

		// A null or recycled bitmap writes nothing and returns null; decodeUri never passes null
		// here, since it throws first.
		if (bitmap != null && !bitmap.isRecycled()) {

			// Files go to a weddingPhotoFrames folder at the external storage root; mkdirs creates
			// it and any missing parents on first use.
			final String folder = Environment.getExternalStorageDirectory()
					+ "/" + "weddingPhotoFrames";
			final File folder_create = new File(folder);
			if (!folder_create.exists()) {
				folder_create.mkdirs();
			}
			// Names use the current time, so a new save doesn't replace an earlier file.
			long saveTime = System.currentTimeMillis();
			// Create a media file name
			File file = new File(folder_create, String.format("%s_%d.png",
					"weddingPhotoFrames", saveTime));

			// A file with the same millisecond name is deleted and re-created empty before
			// writing.
			if (file.exists()) {
				if (file.delete()) {
					try {
						file.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			try {

				outStream = new FileOutputStream(file);
				try {
					// PNG is lossless, so the quality value 100 has no effect; compress errors are
					// only logged.
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
				} catch (Exception e) {
					e.printStackTrace();
				}

				outStream.flush();
			} catch (Exception e) {
				// Write failures are only logged, and the method still registers the file and
				// returns its Uri.
				e.printStackTrace();
			} finally {
				if (outStream != null) {

					try {
						outStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

			// Capacity 3 matches the three columns put below. The DATA column gives MediaStore the
			// file's absolute path so the gallery can list it; the Uri that insert returns is not
			// used.
			ContentValues values = new ContentValues(3);
			values.put(MediaStore.Images.Media.TITLE, "weddingPhotoFrames");
			values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
			values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());

			path = Uri.fromFile(file.getAbsoluteFile());

			getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		}
		return path;
	}

	String[] apkidArray = null;

	public void openStore(View v) {
		// apkidArray starts null, so this branch opens a store search for the publisher; the
		// market: scheme is tried first, and any exception falls back to the web URL.
		if (apkidArray == null) {
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://search?q=pub:valvaro")));
			} catch (Exception e) {
				startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("http://play.google.com/store/search?q=pub:valvaro")));
			}

		} else {
			// Otherwise the app's own store page opens, and the https page is used only on
			// ActivityNotFoundException.
			Uri uri = Uri.parse("market://details?id=" + getPackageName());
			Intent intent_market = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(intent_market);
			} catch (ActivityNotFoundException e) {
				Uri webUri = Uri
						.parse("https://play.google.com/store/apps/details?id="
								+ getPackageName());
				Intent intent = new Intent(Intent.ACTION_VIEW, webUri);
				startActivity(intent);
			}
		}
	}

	private boolean checkPermissionWriteExtStorage(int permisionCode) {
		boolean val = false;
		// True means the permission is already held; false means a request was just sent, with its
		// answer arriving later in onRequestPermissionsResult. onCreate ignores the return value.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				String[] perm = new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE };
				requestPermissions_2(perm, permisionCode);
			} else {
				val = true;
			}
		} else {
			val = true;
		}
		return val;
	}

	private boolean checkPermissionReadExtStorage(int permisionCode) {
		boolean val = false;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				String[] perm = new String[] { Manifest.permission.READ_EXTERNAL_STORAGE };
				requestPermissions_2(perm, permisionCode);
			} else {
				val = true;
			}
		} else {
			val = true;
		}
		return val;
	}

	// Asks for the permission at run time; only the API 23 branches reach this.
	@SuppressLint("Override")
	private void requestPermissions_2(String[] perm, int permisionCode) {
		requestPermissions(perm, permisionCode);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// Only the write-storage code is handled; the answer to the read-storage request matches
		// no case and is ignored.
		switch (requestCode) {
		case CHECK_PERMISSION_REQUEST_WRITE_STORAGE: {
			// If request is cancelled, the result arrays are empty.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				Environment.getExternalStorageDirectory().canWrite();
			}
			return;
		}
		}
	}
	public void displayInterstitial()
	{
		// Shows the ad only if it has finished loading; otherwise the call does nothing.
		if (interstitial.isLoaded())
		{
			interstitial.show();
		}
	}
	@Override
	public void onBackPressed() {
		// Back does not leave the screen directly; the dialog's buttons decide.
		show_alert();

	}
	public void show_alert(){
		AlertDialog.Builder builder = new AlertDialog.Builder(
				ChooseOption.this);
		builder.setIcon(R.drawable.ic);
		builder.setTitle("Rate this App..");

		// Cancelable, so back closes the dialog with no action.
		builder.setCancelable(true);

		builder.setPositiveButton("Yes",
				new AlertDialog.OnClickListener() {
					@Override
					public void onClick(
							final DialogInterface dialog, int id) {

						// "Yes" opens the app's store page through its http web URL, and this
						// activity stays open.
						startActivity(new Intent(Intent.ACTION_VIEW, Uri
										.parse("http://play.google.com/store/apps/details?id="
												+ getPackageName())));

					}
				}

		);

		builder.setNeutralButton("Never",
				new AlertDialog.OnClickListener() {

					@Override
					public void onClick(
							final DialogInterface dialog, int which) {
						// "Never" only dismisses; nothing is stored, so the dialog appears again
						// on the next back press.
						dialog.dismiss();
					}
				}

		);
		builder.setNegativeButton("Not Now",

				new AlertDialog.OnClickListener() {
					@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
					@Override
					public void onClick(
							final DialogInterface dialog, int id) {
						// finishAffinity closes this activity and those below it in the task that
						// share its affinity; it needs API 16, which the TargetApi annotation
						// declares.
						finishAffinity();
					}
				});

		AlertDialog exit = builder.create();
		exit.show();
	}


}
