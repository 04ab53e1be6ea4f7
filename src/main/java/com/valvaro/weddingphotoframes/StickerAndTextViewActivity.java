/*
 * Loads a picture whose content URI string arrives in the "imageToShare-uri" extra and shows it
 * full screen. The user can lay draggable text items (StickerTextView) and image stickers
 * (StickerImageView) over it inside the rootRelative1 layout. Tool buttons toggle option panels,
 * and handlers that switch on the clicked view's id (applycolor, apply_format, applyFonts,
 * applyShadowColor, setNewSticker) change the text or sticker last added or touched, held in
 * textView and stickImage. Touch listeners share dx and dy: ACTION_DOWN stores the touch point and
 * ACTION_MOVE shifts the view's margins by the offset from it. saveImage(View) hides handles and
 * panels, renders rootRelative1 to a PNG, registers it with the media store, then opens ShareImage
 * after an interstitial ad closes or fails to load.
 */
package com.valvaro.weddingphotoframes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shared state drives the whole screen: textView and stickImage are the targets of every styling
 * and sticker handler, and the two selection flags tell the save path which of them has been set.
 */
@SuppressLint("ClickableViewAccessibility")
public class StickerAndTextViewActivity extends Activity {

	final Context context = this;

	/**
	 * Each flag turns true the first time a sticker or text is selected and is never set back to
	 * false here; saveImage(View) reads them before it touches stickImage or textView.
	 */
	boolean StickerImageView_setControlItemsHidden = false;
	boolean StickerTextView_setControlItemsHidden = false;
	/**
	 * Tool buttons act as a single-choice bar: the clicked one gets a background from parseColor
	 * and the others are set to 0.
	 */
	ImageButton text_size_format, bold, underline, centre, right_align, left_align,
			textFont, shadow_button, addOnText, stickers, textColor,
			formatfont;

	ProgressDialog progressDialog;
	LinearLayout shadowColorLayout, colorLayout, fontLayout, linearLayout;
	private static final int IMAGE_GALLERY_REQUEST = 20;
	/**
	 * Request code that onActivityResult checks, together with result code 101, before it reads a
	 * font position.
	 */
	private static final int GET_FONTS = 102;
	int alphaValue = 150;
	ImageView bottom;
	boolean imagesaved = false;
	LinearLayout forTextFormatLayout;
	SeekBar seekBar, shadow_seekbar;
	RelativeLayout relativeLayout;
	StickerTextView categoryText;
	TextView updateTitle;
	StickerImageView stickImage;

	boolean isAdShown = false;
	AdRequest adRequest;
	/**
	 * Written by saveBitmap: it is null after a failed write and holds the file URI after a
	 * successful one. saveImage(View) and SaveToShare read it to build the ShareImage intent.
	 */
	Uri savedImageUri = null;
	Button setText;
	private Uri selectedImageUri = null;
	EditText updateText;
	HorizontalScrollView getUrColor, getUrFont, sticker_scroll,
			shadowColorScrollView;
	LinearLayout layoutForMainButton;

	/**
	 * Set to the display width in pixels in onCreate.
	 */
	int MAX_IMAGE_DIMENSION;
	/**
	 * Starts at 5, is replaced by the width of each new text's shadow, and is then changed by the
	 * shadow seek bar. applyShadowColor reuses it, so changing the colour keeps the current width.
	 */
	int shadowWidth = 5;
	/**
	 * Paired with shadowWidth: the shadow seek bar re-applies this colour each time the width
	 * changes, so colour and width stay in step.
	 */
	int selectedShadowColor;
	RelativeLayout rl;
	/**
	 * rl and rl_progressbar form a busy overlay. It is shown while saving and hidden when the save
	 * fails or just before ShareImage starts.
	 */
	ProgressBar rl_progressbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActionBar().hide();
		// Before Jelly Bean the fullscreen flag is set before the content view exists; it is added
		// again after setContentView for every version.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		setContentView(R.layout.activity_sticker_and_text_view);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// One request is built here and reused for both interstitial loads, this one and the one
		// in saveImage(View).
		adRequest = new AdRequest.Builder().build();

		// This first interstitial has an empty onAdLoaded, so nothing shows it from here;
		// saveImage(View) replaces it with a fresh one that shows itself once loaded.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getResources().getString(
				R.string.interstial_ad_unit_id));

		interstitial.loadAd(adRequest);

		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {

			}
		});

		rl_progressbar = (ProgressBar) findViewById(R.id.pb);
		rl = (RelativeLayout) findViewById(R.id.rl);

		// SRC_IN keeps the spinner's shape and paints it entirely in brand_red.
		rl_progressbar.getIndeterminateDrawable().setColorFilter(
				getResources().getColor(R.color.brand_red),
				PorterDuff.Mode.SRC_IN);

		colorLayout = (LinearLayout) findViewById(R.id.linear_colorEffect_scrollView);
		shadowColorLayout = (LinearLayout) findViewById(R.id.linear_shadow_colorEffect_scrollView);
		fontLayout = (LinearLayout) findViewById(R.id.linear_font_scrollView);

		bottom = (ImageView) findViewById(R.id.bottom);

		addOnText = (ImageButton) findViewById(R.id.add_On_text);
		stickers = (ImageButton) findViewById(R.id.stickers);
		layoutForMainButton = (LinearLayout) findViewById(R.id.linear_mainButton);

		formatfont = (ImageButton) findViewById(R.id.font_alligment);
		textColor = (ImageButton) findViewById(R.id.changeColor);

		textFont = (ImageButton) findViewById(R.id.font_changing);
		text_size_format = (ImageButton) findViewById(R.id.Text_size);
		shadow_button = (ImageButton) findViewById(R.id.shadow_btnID);

		forTextFormatLayout = (LinearLayout) findViewById(R.id.format_allignment);
		right_align = (ImageButton) findViewById(R.id.right_align);
		left_align = (ImageButton) findViewById(R.id.leftAlign);
		centre = (ImageButton) findViewById(R.id.center_align);
		bold = (ImageButton) findViewById(R.id.bold);
		underline = (ImageButton) findViewById(R.id.underline);
		getUrColor = (HorizontalScrollView) findViewById(R.id.color_test);
		getUrFont = (HorizontalScrollView) findViewById(R.id.font_test);
		seekBar = (SeekBar) findViewById(R.id.textOpacoty_seek);
		shadowColorScrollView = (HorizontalScrollView) findViewById(R.id.shadow_color_test);
		shadow_seekbar = (SeekBar) findViewById(R.id.seek_shadowColor);

		relativeLayout = (RelativeLayout) findViewById(R.id.rootRelative);
		linearLayout = (LinearLayout) findViewById(R.id.linear_modifytextButton);
		sticker_scroll = (HorizontalScrollView) findViewById(R.id.sticker_scrollView);
		
		// Publishes this instance through a static field of My_Application.
		My_Application.img_effect = StickerAndTextViewActivity.this;

		// get the display dimensions
		DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
		int width = displaymetrics.widthPixels;
		int height = displaymetrics.heightPixels;
		MAX_IMAGE_DIMENSION = width;

		// The editing area is sized to the full screen width and to the height minus 60 pixels;
		// for example, a 1080x1920 display gives 1080x1860. getScreenShot captures exactly this
		// layout, so this also sets the saved image size.
		rootLayout = (RelativeLayout) findViewById(R.id.rootRelative1);
		rootLayout.getLayoutParams().width = width;
		rootLayout.getLayoutParams().height = height - 60;

		// The picture is decoded at full size with no sampling. An IOException from opening or
		// closing is only logged, and the null check below then closes the activity.
		InputStream imageStream = null;
		try {
			imageStream = getContentResolver().openInputStream(
					Uri.parse(getIntent().getStringExtra("imageToShare-uri")));
			imageBitmap = BitmapFactory.decodeStream(imageStream);
			imageStream.close();
		} catch (IOException e) {

			e.printStackTrace();
		}
		// Without a picture there is nothing to edit, so the editor closes.
		if (imageBitmap == null) {
			Toast.makeText(this, "Image could not be opened", Toast.LENGTH_LONG).show();
			finish();
			return;
		}

		// This width is only printed; it plays no part in sizing anything.
		int actual_image_width = imageBitmap.getWidth();
		System.out.println(" width :---------- " +actual_image_width + " height :---- "+imageBitmap.getHeight());
		bottom.setImageBitmap(imageBitmap);

		addOnText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				// Adding text brings up the text tool row and hides the sticker strip, so the two
				// tool sets are never offered together.
				linearLayout.setVisibility(View.VISIBLE);
				sticker_scroll.setVisibility(View.INVISIBLE);
				// A new text starts black at size 24 with a white shadow of width 0. That shadow
				// colour and width are read back into selectedShadowColor, shadowWidth and the
				// shadow seek bar, so the slider starts from the new text's own values.
				newtextView = new StickerTextView(getApplicationContext());
				newtextView.setText("click Edit symbol to edit");
				newtextView.setTextColor(Color.BLACK);
				newtextView.setShadowColor(Color.WHITE, 0);
				newtextView.setTextSize(24);
				selectedShadowColor = newtextView.getShadowColor();
				shadowWidth = newtextView.getShadowWidth();
				// From here on, every styling handler targets this new text.
				textView = newtextView;
				shadow_seekbar.setProgress(shadowWidth);
				// The new view is appended, so it becomes the child with the highest index in
				// rootRelative1.
				rootLayout.addView(newtextView);
				final RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.rootRelative1);
				int count = relativeLayout.getChildCount();
				// Hides the handles on every earlier text and sticker from index 1 upward, so that
				// only the new text shows its controls.
				for (int i = 1; i < count; i++) {
					View child = relativeLayout.getChildAt(i);
					if (child instanceof StickerTextView) {
						((StickerTextView) relativeLayout.getChildAt(i))
								.setControlItemsHidden(true);
					} else if (child instanceof StickerImageView) {
						((StickerImageView) relativeLayout.getChildAt(i))
								.setControlItemsHidden(true);
					}
				}
				textView.setControlItemsHidden(false);
				// Tells saveImage(View) that textView is set and needs its handles hidden before
				// capture.
				StickerTextView_setControlItemsHidden = true;
				newtextView.setOnTouchListener(new OnTouchListener() {

					// Each text gets its own detector. The first tap of a double tap has already
					// made this view textView, so the dialog opened on the second tap edits this
					// text.
					private GestureDetector gestureDetector = new GestureDetector(
							getApplicationContext(),
							new SimpleOnGestureListener() {

								@SuppressLint("ClickableViewAccessibility")
								@Override
								public boolean onDoubleTap(MotionEvent e) {
									System.out.println("onDoubleTap");
									linearLayout.setVisibility(View.VISIBLE);
									showDialog();
									return super.onDoubleTap(e);
								}
							});

					@Override
					public boolean onTouch(View view, MotionEvent motionEvent) {

						Log.d("TEST", "Raw event: " + motionEvent.getAction()
								+ ", (" + motionEvent.getRawX() + ", "
								+ motionEvent.getRawY() + ")");

						// The detector sees every event before the selection and drag code below
						// runs, including the moves that make up a drag.
						gestureDetector.onTouchEvent(motionEvent);
						// Any touch makes the touched text the target of the styling handlers.
						textView = (StickerTextView) view;

						sticker_scroll.setVisibility(View.INVISIBLE);
						if (linearLayout.getVisibility() == View.INVISIBLE) {
							linearLayout.setVisibility(View.VISIBLE);
						}

						final RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.rootRelative1);
						// The child count is fixed before the loop. The loop starts at 1, so the
						// child at index 0 of rootRelative1 is never touched. Every other text and
						// sticker has its controls hidden, and the touched one is shown again right
						// after.
						int count = relativeLayout.getChildCount();
						for (int i = 1; i < count; i++) {
							View child = relativeLayout.getChildAt(i);

							if (child instanceof StickerTextView) {
								((StickerTextView) relativeLayout.getChildAt(i))
										.setControlItemsHidden(true);
							} else if (child instanceof StickerImageView) {
								((StickerImageView) relativeLayout.getChildAt(i))
										.setControlItemsHidden(true);
							}
						}
						textView.setControlItemsHidden(false);
						StickerTextView_setControlItemsHidden = true;
						switch (motionEvent.getAction()) {

						// Stores the touch point inside the view and plays a short 1.2-to-1 scale
						// pulse as feedback.
						case MotionEvent.ACTION_DOWN: {
							dx = motionEvent.getX();
							dy = motionEvent.getY();

							scaleView(textView, 1.2f, 1f);

							break;
						}
						case MotionEvent.ACTION_UP: {

							break;
						}
						// getX and getY are relative to the view, and the view moves with each
						// step, so each move adds the offset from the down point to the margins.
						// For example, down at (40,20) and a move at (55,18) give leftMargin +15
						// and topMargin -2. The compound += casts the float sum to int, so a
						// margin of 100 plus 2.7 becomes 102.
						case MotionEvent.ACTION_MOVE: {
							float x = motionEvent.getX();
							float y = motionEvent.getY();
							RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view
									.getLayoutParams();

							float dispx = x - dx;
							float dispy = y - dy;
							params.topMargin += dispy;
							params.leftMargin += dispx;

							view.setLayoutParams(params);
							break;
						}
						}
						// Returning true consumes the gesture, so this listener keeps receiving
						// the move and up events that follow a down.
						return true;
					}
				});
			}
		});
		stickers.setOnClickListener(new OnClickListener() {

			@SuppressLint("ClickableViewAccessibility")
			@Override
			public void onClick(View view) {
				// Opening stickers hides every text panel. The sticker strip toggles, but a new
				// sticker is still added on every click, even one that hides the strip.
				linearLayout.setVisibility(View.INVISIBLE);
				getUrColor.setVisibility(View.INVISIBLE);
				getUrFont.setVisibility(View.INVISIBLE);
				shadowColorScrollView.setVisibility(View.INVISIBLE);
				forTextFormatLayout.setVisibility(View.INVISIBLE);
				seekBar.setVisibility(View.INVISIBLE);
				shadow_seekbar.setVisibility(View.INVISIBLE);
				if (sticker_scroll.getVisibility() == View.INVISIBLE) {
					sticker_scroll.setVisibility(View.VISIBLE);

				} else {
					sticker_scroll.setVisibility(View.INVISIBLE);
				}

				// A new sticker shows the hey drawable with the red "PICK STICKER" text until a
				// strip item replaces the drawable through setNewSticker.
				final StickerImageView imageSticker = new StickerImageView(
						getApplicationContext());
				imageSticker.setText("PICK STICKER");
				imageSticker.setTextSize(24);
				imageSticker.setTextColor(Color.RED);
				rootLayout.addView(imageSticker);
				imageSticker.setImageDrawable(getResources().getDrawable(
						R.drawable.hey));
				stickImage = imageSticker;
				final RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.rootRelative1);
				// rootLayout and relativeLayout are the same rootRelative1 view. The two lines at
				// the end sit inside the loop, so the new sticker's handles and the flag are set
				// only when the loop runs, that is, when the layout holds at least two children
				// after the add.
				int count = rootLayout.getChildCount();
				for (int i = 1; i < count; i++) {
					View child = relativeLayout.getChildAt(i);
					if (child instanceof StickerImageView) {
						((StickerImageView) relativeLayout.getChildAt(i))
								.setControlItemsHidden(true);
					} else if (child instanceof StickerTextView) {
						((StickerTextView) relativeLayout.getChildAt(i))
								.setControlItemsHidden(true);
					}
					stickImage.setControlItemsHidden(false);
					StickerImageView_setControlItemsHidden = true;
				}

				// Touching a sticker hides all text tools, makes sure the sticker strip is
				// visible, and makes this sticker the target of setNewSticker.
				imageSticker.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						linearLayout.setVisibility(View.INVISIBLE);
						getUrColor.setVisibility(View.INVISIBLE);
						getUrFont.setVisibility(View.INVISIBLE);
						shadowColorScrollView.setVisibility(View.INVISIBLE);
						forTextFormatLayout.setVisibility(View.INVISIBLE);
						seekBar.setVisibility(View.INVISIBLE);
						shadow_seekbar.setVisibility(View.INVISIBLE);
						linearLayout.setVisibility(View.INVISIBLE);
						if (sticker_scroll.getVisibility() == View.INVISIBLE) {
							sticker_scroll.setVisibility(View.VISIBLE);
						}

						stickImage = (StickerImageView) v;
						final RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.rootRelative1);
						int count = rootLayout.getChildCount();
						for (int i = 1; i < count; i++) {
							View child = relativeLayout.getChildAt(i);
							if (child instanceof StickerImageView) {
								((StickerImageView) relativeLayout.getChildAt(i))
										.setControlItemsHidden(true);
							} else if (child instanceof StickerTextView) {
								((StickerTextView) relativeLayout.getChildAt(i))
										.setControlItemsHidden(true);
							}
						}
						stickImage.setControlItemsHidden(false);
						StickerImageView_setControlItemsHidden = true;
						// bringToFront moves the sticker to the end of the child list, so it draws
						// above the other items and later selection loops find it at the highest
						// index.
						stickImage.bringToFront();
						switch (event.getAction()) {
						// Same drag scheme as for text: the down point goes into the shared dx and
						// dy, and each move adds its offset from that point to the margins.
						case MotionEvent.ACTION_DOWN: {
							dx = event.getX();
							dy = event.getY();
							scaleView(stickImage, 1.2f, 1f);
							break;
						}
						case MotionEvent.ACTION_UP: {

							break;
						}
						case MotionEvent.ACTION_MOVE: {
							float x = event.getX();
							float y = event.getY();
							RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v
									.getLayoutParams();

							float dispx = x - dx;
							float dispy = y - dy;
							params.topMargin += dispy;
							params.leftMargin += dispx;
							v.setLayoutParams(params);
							break;
						}
						}
						return true;
					}
				});

			}

		});
		textColor.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// colorLayout is made visible on every click; only the getUrColor scroll view
				// toggles, while every other panel and seek bar is hidden.
				colorLayout.setVisibility(View.VISIBLE);
				textColor.setBackgroundColor(Color.parseColor("#414a4c"));
				formatfont.setBackgroundColor(0);
				textFont.setBackgroundColor(0);
				shadow_button.setBackgroundColor(0);
				text_size_format.setBackgroundColor(0);
				seekBar.setBackgroundColor(0);
				seekBar.setVisibility(View.INVISIBLE);
				shadowColorScrollView.setVisibility(View.INVISIBLE);
				getUrFont.setVisibility(View.INVISIBLE);
				forTextFormatLayout.setVisibility(View.INVISIBLE);
				shadow_seekbar.setVisibility(View.INVISIBLE);

				if (getUrColor.getVisibility() == View.INVISIBLE) {

					getUrColor.setVisibility(View.VISIBLE);

				} else {

					getUrColor.setVisibility(View.INVISIBLE);
				}

			}
		});

		formatfont.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				textColor.setBackgroundColor(0);
				formatfont.setBackgroundColor(Color.parseColor("#414a4c"));
				textFont.setBackgroundColor(0);
				shadow_button.setBackgroundColor(0);
				text_size_format.setBackgroundColor(0);
				seekBar.setBackgroundColor(0);
				seekBar.setVisibility(View.INVISIBLE);
				shadowColorScrollView.setVisibility(View.INVISIBLE);
				getUrFont.setVisibility(View.INVISIBLE);
				getUrColor.setVisibility(View.INVISIBLE);
				shadow_seekbar.setVisibility(View.INVISIBLE);

				// Panels toggle only between VISIBLE and INVISIBLE.
				if (forTextFormatLayout.getVisibility() == View.INVISIBLE) {
					forTextFormatLayout.setVisibility(View.VISIBLE);
				} else {
					forTextFormatLayout.setVisibility(View.INVISIBLE);

				}

			}
		});

		textFont.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Makes the font list visible, highlights this button, and toggles the getUrFont
				// scroll view while closing the other panels.
				fontLayout.setVisibility(View.VISIBLE);
				shadowColorScrollView.setVisibility(View.INVISIBLE);
				textColor.setBackgroundColor(Color.parseColor("#414a4c"));
				formatfont.setBackgroundColor(0);
				textColor.setBackgroundColor(0);
				shadow_button.setBackgroundColor(0);
				text_size_format.setBackgroundColor(0);
				textFont.setBackgroundColor(Color.parseColor("#414a4c"));
				formatfont.setBackgroundColor(4);
				shadow_button.setBackgroundColor(4);
				text_size_format.setBackgroundColor(4);
				seekBar.setBackgroundColor(4);
				seekBar.setVisibility(View.INVISIBLE);
				shadowColorScrollView.setVisibility(View.INVISIBLE);
				getUrColor.setVisibility(View.INVISIBLE);
				forTextFormatLayout.setVisibility(View.INVISIBLE);
				shadow_seekbar.setVisibility(View.INVISIBLE);

				if (getUrFont.getVisibility() == View.INVISIBLE) {

					getUrFont.setVisibility(View.VISIBLE);

				} else {

					getUrFont.setVisibility(View.INVISIBLE);
				}

			}
		});

		shadow_button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				shadowColorLayout.setVisibility(View.VISIBLE);
				textColor.setBackgroundColor(0);
				formatfont.setBackgroundColor(0);
				textFont.setBackgroundColor(0);
				shadow_button.setBackgroundColor(Color.parseColor("#414a4c"));
				text_size_format.setBackgroundColor(0);
				seekBar.setBackgroundColor(0);
				seekBar.setVisibility(View.INVISIBLE);
				getUrFont.setVisibility(View.INVISIBLE);
				getUrColor.setVisibility(View.INVISIBLE);
				forTextFormatLayout.setVisibility(View.INVISIBLE);

				// The shadow colour strip and the width slider move together: both open only when
				// both are hidden, and otherwise both close. For example, if only one is visible,
				// a click hides both.
				if ((shadowColorScrollView.getVisibility() == View.INVISIBLE)
						&& (shadow_seekbar.getVisibility() == View.INVISIBLE)) {
					shadowColorScrollView.setVisibility(View.VISIBLE);
					shadow_seekbar.setVisibility(View.VISIBLE);
				} else {

					shadowColorScrollView.setVisibility(View.INVISIBLE);
					shadow_seekbar.setVisibility(View.INVISIBLE);
				}

			}
		});

		text_size_format.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				textColor.setBackgroundColor(0);
				formatfont.setBackgroundColor(0);
				textFont.setBackgroundColor(0);
				shadow_button.setBackgroundColor(0);
				text_size_format.setBackgroundColor(Color
						.parseColor("#414a4c"));
				seekBar.setBackgroundColor(0);
				shadowColorScrollView.setVisibility(View.INVISIBLE);
				getUrFont.setVisibility(View.INVISIBLE);
				getUrColor.setVisibility(View.INVISIBLE);
				forTextFormatLayout.setVisibility(View.INVISIBLE);
				shadow_seekbar.setVisibility(View.INVISIBLE);

				// The size slider toggles, and all other panels are closed first.
				if (seekBar.getVisibility() == View.INVISIBLE) {

					seekBar.setVisibility(View.VISIBLE);

				} else {

					seekBar.setVisibility(View.INVISIBLE);

				}

			}
		});

		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onProgressChanged(SeekBar seekBar, int progresValue,
					boolean fromUser) {
				// The slider value is used directly as the text size and applied to the current
				// text at once, while the user drags.
				textSize = progresValue;

				textView.setTextSize(textSize);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// textSize holds the last progress value, so writing it back leaves the bar where
				// the user released it.
				seekBar.setProgress(textSize);
			}

		});

		shadow_seekbar.setOnSeekBarChangeListener(new OnSeekBarChangeListener()

		{

			@Override
			public void onProgressChanged(SeekBar seekBar, int progresValue,
					boolean fromUser) {
				// The new width is combined with the last chosen shadow colour, so moving the
				// slider never changes the colour.
				shadowWidth = progresValue;

				textView.setShadowColor(selectedShadowColor, shadowWidth);

			}

			@Override
			public void onStartTrackingTouch(SeekBar arg0) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar arg0) {
			}
		});

		right_align.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {

				// apply_format picks the action from the clicked button's id. Only one of the five
				// format buttons is highlighted at a time, bold and underline included, as if they
				// were one group.
				apply_format(view);
				right_align.setBackgroundColor(Color.parseColor("#414a4c"));
				left_align.setBackgroundColor(0);
				centre.setBackgroundColor(0);
				bold.setBackgroundColor(0);
				underline.setBackgroundColor(0);
			}

		});

		left_align.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {

				apply_format(view);
				right_align.setBackgroundColor(0);
				left_align.setBackgroundColor(Color.parseColor("#414a4c"));
				centre.setBackgroundColor(0);
				bold.setBackgroundColor(0);
				underline.setBackgroundColor(0);
			}
		});

		centre.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {

				apply_format(view);
				right_align.setBackgroundColor(0);
				left_align.setBackgroundColor(0);
				centre.setBackgroundColor(Color.parseColor("#414a4c"));
				bold.setBackgroundColor(0);
				underline.setBackgroundColor(0);
			}
		});

		bold.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {

				apply_format(view);
				right_align.setBackgroundColor(0);
				left_align.setBackgroundColor(0);
				centre.setBackgroundColor(0);
				bold.setBackgroundColor(Color.parseColor("#414a4c"));
				underline.setBackgroundColor(0);
			}
		});
		underline.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {

				apply_format(view);
				right_align.setBackgroundColor(0);
				left_align.setBackgroundColor(0);
				centre.setBackgroundColor(0);
				bold.setBackgroundColor(0);
				underline.setBackgroundColor(Color.parseColor("#414a4c"));
			}
		});
	}

	StickerTextView newtextView;
	StickerTextView textView;

	StickerTextView updatedTextview;
	int textSize = 10;
	RelativeLayout rootLayout;
	Float dx;
	Float dy;
	Bitmap imageBitmap;

	/**
	 * Scales both axes from startScale to endScale, pivoting on the view's left edge and bottom,
	 * so the item shrinks toward its lower-left corner. With 1.2 to 1 over 50 ms, it gives a quick
	 * pulse that ends at normal size.
	 */
	public void scaleView(View v, float startScale, float endScale) {
		Animation anim = new ScaleAnimation(startScale, endScale, startScale,
				endScale, Animation.RELATIVE_TO_SELF, 0f, // Pivot point of X
															// scaling
				Animation.RELATIVE_TO_SELF, 1f); // Pivot point of Y
													// scaling
		anim.setFillAfter(true); // Needed to keep the result of the animation
		anim.setDuration(50);
		v.startAnimation(anim);
	}

	/**
	 * The dialog gets the current text through a field that is assigned before show, so it edits
	 * whichever text was last selected.
	 */
	public void showDialog() {

		DialogView_Window myAlert = new DialogView_Window();
		myAlert.updatedTextview = textView;
		myAlert.show(getFragmentManager(), "My alert");
	}

	/**
	 * The drawing-cache copy is used only for its width and height. The layout, stickers and text
	 * included, is then drawn into a fresh ARGB_8888 bitmap of that size, for example 1080x1860.
	 */
	public Bitmap getScreenShot() {
		View screenView = findViewById(R.id.rootRelative1);
		screenView.setDrawingCacheEnabled(true);
		Bitmap bitmap = Bitmap.createBitmap(screenView.getDrawingCache());
		screenView.setDrawingCacheEnabled(false);
		Bitmap screenshot = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Config.ARGB_8888);
		Canvas c = new Canvas(screenshot);
		screenView.draw(c);

		return screenshot;
	}

	/**
	 * Null or recycled bitmaps are skipped without touching savedImageUri. Otherwise the bitmap is
	 * written into the weddingPhotoFrames folder under the external storage root.
	 */
	public void saveBitmap(Bitmap bitmap) {

		if (bitmap != null && !bitmap.isRecycled()) {
			File sdDir = new File(
					Environment.getExternalStorageDirectory()
							+ "/weddingPhotoFrames");

			// The result of mkdirs is not checked. If the folder is still missing, opening the
			// stream throws, the exception is caught, and the save counts as failed.
			if (!sdDir.exists()) {
				sdDir.mkdirs();
			}

			FileOutputStream fos = null;

			// File names come from the current time, so a later save doesn't overwrite an earlier one.
			long saveTime = System.currentTimeMillis();

			String fileName = String.format("%s_%d.png",
					"weddingPhotoFrames", saveTime);
			File imageFile = new File(sdDir, fileName);

			// A file with the same name is deleted and created empty before it is written.
			if (imageFile.exists()) {
				if (imageFile.delete()) {
					try {
						imageFile.createNewFile();
					} catch (IOException e) {

						e.printStackTrace();
					}
				}

			}
			// Only a written file is registered with the media store and kept in savedImageUri;
			// after a failed write savedImageUri is null.
			boolean written = false;
			try {
				fos = new FileOutputStream(imageFile);
				// compress returns false when encoding fails. PNG is lossless, so the quality
				// value of 100 has no effect on the output.
				written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (Throwable t) {
						t.printStackTrace();
					}
				}
				// Cleared first, so that a URI from an earlier save never survives a failed one.
				savedImageUri = null;
				if (written) {
					// register the saved file with the media store
					ContentValues image = new ContentValues(3);
					image.put(MediaStore.Images.Media.TITLE,
							"weddingPhotoFrames");
					image.put(MediaStore.Images.Media.MIME_TYPE,
							"image/png");
					image.put(MediaStore.Images.Media.DATA,
							imageFile.getAbsolutePath());
					savedImageUri = Uri.fromFile(imageFile.getAbsoluteFile());
					context.getContentResolver().insert(
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
				}
			}
		}
	}
	
	public void saveImage(View v){
		// Shows the busy overlay while the capture, write and ad load run.
		rl_progressbar.setVisibility(View.VISIBLE);
		rl.setVisibility(View.VISIBLE);
		
		// The flags keep these calls off a text or sticker that was never selected. Other items
		// already had their handles hidden by the selection passes, so only the current ones need
		// hiding here.
		if(StickerTextView_setControlItemsHidden){
			textView.setControlItemsHidden(true);
		}
		if(StickerImageView_setControlItemsHidden){
			stickImage.setControlItemsHidden(true);
		}
		// Panels and the highlight on every enabled tool button are cleared before the capture, so
		// the saved image shows only the picture and the placed items.
		forTextFormatLayout.setVisibility(View.INVISIBLE);
		shadowColorLayout.setVisibility(View.GONE);
		colorLayout.setVisibility(View.GONE);
		fontLayout.setVisibility(View.GONE);
		seekBar.setVisibility(View.INVISIBLE);
		linearLayout.setVisibility(View.INVISIBLE);
		
		if (text_size_format.isEnabled()) {
			text_size_format.setBackgroundColor(0);
		}
		if (textColor.isEnabled()) {
			textColor.setBackgroundColor(0);
		}
		if (formatfont.isEnabled()) {
			formatfont.setBackgroundColor(0);
		}
		if (textFont.isEnabled()) {
			textFont.setBackgroundColor(0);
		}
		if (shadow_button.isEnabled()) {
			shadow_button.setBackgroundColor(0);
		}
		// The capture comes after the hiding in the same call, and the save result is then judged
		// by savedImageUri.
		bim = getScreenShot();
		saveBitmap(bim);
		// saveBitmap leaves savedImageUri null when the file could not be written.
		if (savedImageUri == null) {
			rl_progressbar.setVisibility(View.GONE);
			rl.setVisibility(View.GONE);
			Toast.makeText(StickerAndTextViewActivity.this, "Image could not be saved",
					Toast.LENGTH_LONG).show();
			return;
		}
		Toast.makeText(StickerAndTextViewActivity.this,
				"Image saved successfully in weddingPhotoFrames folder", Toast.LENGTH_LONG).show();
		final Intent i = new Intent(StickerAndTextViewActivity.this,
				ShareImage.class);
		i.putExtra("imageToShare-uri",
				savedImageUri.toString());
		// A fresh interstitial is loaded for each save. ShareImage starts with request code 2
		// either after the ad closes or when it fails to load, and the overlay is hidden first in
		// both cases.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getResources().getString(
				R.string.interstial_ad_unit_id));
		interstitial.loadAd(adRequest);
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// Runs as soon as the ad is ready, so isLoaded is expected to be true inside
				// displayInterstitial.
				displayInterstitial();
			}
			@Override
			public void onAdClosed() {
				rl_progressbar.setVisibility(View.GONE);
				rl.setVisibility(View.GONE);
				startActivityForResult(i, 2);
				super.onAdClosed();
			}
			@Override
			public void onAdFailedToLoad(int errorCode) {
				rl_progressbar.setVisibility(View.GONE);
				rl.setVisibility(View.GONE);
				startActivityForResult(i, 2);
				super.onAdFailedToLoad(errorCode);
			}
		});
	}
	
	
	/**
	 * Holds the last captured bitmap, passed straight to saveBitmap.
	 */
	Bitmap bim;
	/**
	 * Replaced with a new instance on every saveImage(View), so its listener always refers to that
	 * save's intent.
	 */
	private InterstitialAd interstitial;

	/**
	 * A private no-argument method that shares its name with Activity.runOnUiThread(Runnable); it
	 * only shows a toast on the calling thread.
	 */
	private void runOnUiThread() {
		Toast.makeText(StickerAndTextViewActivity.this, "Image is Saved ",
				Toast.LENGTH_SHORT).show();

	}

	/**
	 * Captures and writes without the overlay, without hiding handles, and without opening the
	 * share screen. imagesaved becomes true whether or not the write worked; savedImageUri tells
	 * the outcome.
	 */
	public void saveImage() {
		bim = getScreenShot();
		saveBitmap(bim);

		imagesaved = true;
		System.out.println("savedImageUri" + savedImageUri);
	}

	/**
	 * Requires an earlier successful save, because savedImageUri is dereferenced without a check.
	 */
	public void SaveToShare() {
		final Intent i = new Intent(StickerAndTextViewActivity.this, ShareImage.class);
		i.putExtra("imageToShare-uri", savedImageUri.toString());
		startActivityForResult(i, 2);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Handles only the font picker result for GET_FONTS (102) with result code 101. A missing
		// positionValue defaults to 0, which picks the first font. Positions outside 0–38 leave
		// the font unchanged.
		if (requestCode == GET_FONTS && resultCode == 101) {

			// This branch requires a non-null result intent. Each position maps to one asset under
			// fonts/, and createFromAsset loads a new Typeface on each pick.
			int position = data.getIntExtra("positionValue", 0);

			switch (position) {
			case 0:
				textView.setFontType(Typeface.createFromAsset(getAssets(),
						"fonts/ALGER.TTF"));
				break;
			case 1:
				textView.setFontType(Typeface.createFromAsset(getAssets(),
						"fonts/arialbd.ttf"));
				break;
			case 2:

				textView.setFontType(Typeface.createFromAsset(getAssets(),
						"fonts/remachinescript_personal_use.ttf"));
				break;
			case 3:
				textView.setFontType(Typeface.createFromAsset(getAssets(),
						"fonts/arizonia_regular_0.ttf"));
				break;
			case 4:

				textView.setFontType(Typeface.createFromAsset(getAssets(),
						"fonts/bernhc.TTF"));
				break;
			case 5:
				textView.setFontType(Typeface.createFromAsset(getAssets(),
						"fonts/broadw.TTF"));
				break;
			case 6:
				textView.setFontType(Typeface.createFromAsset(getAssets(),
						"fonts/brushsci.TTF"));
				break;
			case 7:
				textView.setFontType(Typeface.createFromAsset(getAssets(),
						"fonts/castelar.TTF"));
				break;
			case 8:
				textView.setFontType(Typeface.createFromAsset(getAssets(),
						"fonts/dancingScript-Regular.otf"));
				break;
			case 9:

				textView.setFontType(Typeface.createFromAsset(getAssets(),
						"fonts/forte.TTF"));
				break;
			case 10:

				textView.setFontType(Typeface.createFromAsset(getAssets(),
						"fonts/harangton.TTF"));
				break;
			case 11:

				textView.setFontType(Typeface.createFromAsset(getAssets(),
						"fonts/rage.TTF"));
				break;
			case 12:

				textView.setFontType(Typeface.createFromAsset(getAssets(),
						"fonts/misteral.TTF"));
				break;
			case 13:

				textView.setFontType(Typeface.createFromAsset(getAssets(),
						"fonts/magnet.TTF"));
				break;
			case 14:

				textView.setFontType(Typeface.createFromAsset(getAssets(),
						"fonts/showg.TTF"));
				break;

			case 15:

				textView.setFontType(Typeface.createFromAsset(getAssets(),
						"fonts/BOD_B.TTF"));
				break;

			case 16:

				textView.setFontType(Typeface.createFromAsset(getAssets(),
						"fonts/BOD_BI.TTF"));
				break;

			case 17:

				textView.setFontType(Typeface.createFromAsset(getAssets(),
						"fonts/BOD_BLAR.TTF"));
				break;

			case 18:

				textView.setFontType(Typeface.createFromAsset(getAssets(),
						"fonts/BOD_CB.TTF"));
				break;

			case 19:

				textView.setFontType(Typeface.createFromAsset(getAssets(),
						"fonts/BOD_CBI.TTF"));
				break;

			case 20:

				textView.setFontType(Typeface.createFromAsset(getAssets(),
						"fonts/BOD_CI.TTF"));
				break;

			case 21:

				textView.setFontType(Typeface.createFromAsset(getAssets(),
						"fonts/BOD_CR.TTF"));
				break;

			case 22:

				textView.setFontType(Typeface.createFromAsset(getAssets(),
						"fonts/BOD_I.TTF"));
				break;

			case 23:

				textView.setFontType(Typeface.createFromAsset(getAssets(),
						"fonts/BOD_R.TTF"));
				break;

			case 24:

				textView.setFontType(Typeface.createFromAsset(getAssets(),
						"fonts/BACK_TO_BLACK_DEMO_REGULAR.TTF"));
				break;

			case 25:

				textView.setFontType(Typeface.createFromAsset(getAssets(),
						"fonts/CalendaryHands_PERSONAL_USE_ONLY.ttf"));
				break;

			case 26:

				textView.setFontType(Typeface.createFromAsset(getAssets(),
						"fonts/GIGI.TTF"));
				break;
			case 27:

				textView.setFontType(Typeface.createFromAsset(getAssets(),
						"fonts/Hugs & Kisses xoxo Demo.ttf"));
				break;

			case 28:

				textView.setFontType(Typeface.createFromAsset(getAssets(),
						"fonts/Mathlete-Bulky.otf"));
				break;

			case 29:

				textView.setFontType(Typeface.createFromAsset(getAssets(),
						"fonts/MTCORSVA.TTF"));
				break;

			case 30:

				textView.setFontType(Typeface.createFromAsset(getAssets(),
						"fonts/mtscriptcapitals.ttf"));
				break;

			case 31:

				textView.setFontType(Typeface.createFromAsset(getAssets(),
						"fonts/NIAGENG.TTF"));
				break;

			case 32:

				textView.setFontType(Typeface.createFromAsset(getAssets(),
						"fonts/SCRIPTBL.TTF"));
				break;

			case 33:
				textView.setFontType(Typeface.createFromAsset(getAssets(),
						"fonts/SNAP____.TTF"));

				break;

			case 34:

				textView.setFontType(Typeface.createFromAsset(getAssets(),
						"fonts/Sofia-Regular.otf"));
				break;

			case 35:

				textView.setFontType(Typeface
						.createFromAsset(getAssets(),
								"fonts/ufonts.com_matura-mt-script-capitals.ttf"));
				break;

			case 36:

				textView.setFontType(Typeface.createFromAsset(getAssets(),
						"fonts/VINERITC.TTF"));
				break;

			case 37:

				textView.setFontType(Typeface.createFromAsset(getAssets(),
						"fonts/VIVALDII.TTF"));
				break;

			case 38:
				textView.setFontType(Typeface.createFromAsset(getAssets(),
						"fonts/VLADIMIR.TTF"));
				break;
			}

		}
	}

	/**
	 * Only this handler checks textView for null, so a colour tap before any text exists does
	 * nothing. An id with no case below leaves the colour unchanged, and every argb value here
	 * uses alpha 255, so each colour is opaque.
	 */
	public void applycolor(View view) {

		if (textView != null) {
			switch (view.getId()) {
			case R.id.color1_indian_black:

				textView.setTextColor(Color.parseColor("#000000"));

				break;
			case R.id.color1_indian_white:
				textView.setTextColor(Color.parseColor("#ffffff"));
				break;
			case R.id.color1_indian_red:
				textView.setTextColor(Color.argb(255, 176, 23, 31));
				break;

			case R.id.color2:
				textView.setTextColor(Color.argb(255, 255, 255, 0));
				break;
			case R.id.color3:

				textView.setTextColor(Color.argb(255, 255, 0, 0));
				break;

			case R.id.color4:

				textView.setTextColor(Color.argb(255, 0, 255, 255));
				break;

			case R.id.color5:

				textView.setTextColor(Color.argb(255, 0, 0, 255));
				break;

			case R.id.color6:
				textView.setTextColor(Color.argb(255, 255, 0, 255));
				break;

			case R.id.color7:
				textView.setTextColor(Color.argb(255, 142, 56, 142));
				break;

			case R.id.color8:
				textView.setTextColor(Color.argb(255, 113, 113, 198));
				break;

			case R.id.color9:
				textView.setTextColor(Color.argb(255, 142, 142, 56));
				break;

			case R.id.color10:
				textView.setTextColor(Color.argb(255, 198, 113, 113));
				break;

			case R.id.color11:
				textView.setTextColor(Color.argb(255, 255, 165, 0));
				break;

			case R.id.color12:
				textView.setTextColor(Color.parseColor("#2e9f83"));
				break;
			case R.id.color13:
				textView.setTextColor(Color.parseColor("#666633"));
				break;
			case R.id.color14:
				textView.setTextColor(Color.parseColor("#ffcc66"));
				break;
			case R.id.color15:
				textView.setTextColor(Color.parseColor("#006699"));
				break;
			case R.id.color17:
				textView.setTextColor(Color.parseColor("#f58996"));
				break;
			case R.id.color18:
				textView.setTextColor(Color.parseColor("#900c3e"));
				break;

			}
		}

	}

	/**
	 * Alignment uses Gravity constants. Bold compares Typeface references: any other font, such as
	 * one loaded from assets, is replaced by DEFAULT_BOLD, and a second click sets
	 * Typeface.DEFAULT rather than restoring the earlier asset font.
	 */
	public void apply_format(View view) {

		switch (view.getId()) {
		case R.id.right_align:
			textView.setText_Allignment(Gravity.RIGHT);
			break;
		case R.id.center_align:
			textView.setText_Allignment(Gravity.CENTER);
			break;
		case R.id.leftAlign:
			textView.setText_Allignment(Gravity.LEFT);
			break;
		case R.id.bold:
			if (textView.getFontType() == Typeface.DEFAULT_BOLD) {

				textView.setFontType(Typeface.DEFAULT);
			} else {
				textView.setFontType(Typeface.DEFAULT_BOLD);
			}
			break;
		case R.id.underline:
			textView.setUnderline();
			break;
		}
	}

	/**
	 * Offers 14 fonts, each loaded from assets on every click. Every path here also appears in the
	 * font list handled by onActivityResult.
	 */
	public void applyFonts(View view) {

		switch (view.getId()) {
		case R.id.font1_alzer:
			textView.setFontType(Typeface.createFromAsset(getAssets(),
					"fonts/ALGER.TTF"));
			break;

		case R.id.font2_arialbd:
			textView.setFontType(Typeface.createFromAsset(getAssets(),
					"fonts/arialbd.ttf"));
			break;

		case R.id.font3_arizonia_regular:
			textView.setFontType(Typeface.createFromAsset(getAssets(),
					"fonts/arizonia_regular_0.ttf"));
			break;

		case R.id.font4_bernhc:
			textView.setFontType(Typeface.createFromAsset(getAssets(),
					"fonts/bernhc.TTF"));
			break;

		case R.id.font5_brushsci:
			textView.setFontType(Typeface.createFromAsset(getAssets(),
					"fonts/brushsci.TTF"));
			break;

		case R.id.font6_castler:
			textView.setFontType(Typeface.createFromAsset(getAssets(),
					"fonts/castelar.TTF"));
			break;

		case R.id.font7_dancingscript:
			textView.setFontType(Typeface.createFromAsset(getAssets(),
					"fonts/dancingScript-Regular.otf"));
			break;

		case R.id.font8_forte:
			textView.setFontType(Typeface.createFromAsset(getAssets(),
					"fonts/forte.TTF"));
			break;

		case R.id.font9_harangton:
			textView.setFontType(Typeface.createFromAsset(getAssets(),
					"fonts/harangton.TTF"));
			break;

		case R.id.font10_magnet:
			textView.setFontType(Typeface.createFromAsset(getAssets(),
					"fonts/magnet.TTF"));
			break;

		case R.id.font11_misteral:
			textView.setFontType(Typeface.createFromAsset(getAssets(),
					"fonts/misteral.TTF"));
			break;

		case R.id.font12_rage:
			textView.setFontType(Typeface.createFromAsset(getAssets(),
					"fonts/rage.TTF"));
			break;

		case R.id.font13_showng:
			textView.setFontType(Typeface.createFromAsset(getAssets(),
					"fonts/showg.TTF"));
			break;

		case R.id.font14_broadw:
			textView.setFontType(Typeface.createFromAsset(getAssets(),
					"fonts/broadw.TTF"));
			break;

		}
	}

	/**
	 * Stores the chosen colour so that later slider moves keep it, and applies it with the current
	 * shadowWidth.
	 */
	public void applyShadowColor(View view) {
		switch (view.getId()) {
		case R.id.shadow_color1:
			selectedShadowColor = Color.GREEN;
			textView.setShadowColor(Color.GREEN, shadowWidth);
			break;
		case R.id.shadow_color2:
			selectedShadowColor = Color.BLUE;
			textView.setShadowColor(Color.BLUE, shadowWidth);
			break;

		case R.id.shadow_color3:
			selectedShadowColor = Color.CYAN;
			textView.setShadowColor(Color.CYAN, shadowWidth);
			break;

		case R.id.shadow_color4:
			selectedShadowColor = Color.BLACK;
			textView.setShadowColor(Color.BLACK, shadowWidth);
			break;

		case R.id.shadow_color5:
			selectedShadowColor = Color.YELLOW;
			textView.setShadowColor(Color.YELLOW, shadowWidth);
			break;

		case R.id.shadow_color6:
			selectedShadowColor = Color.DKGRAY;
			textView.setShadowColor(Color.DKGRAY, shadowWidth);
			break;

		case R.id.shadow_color7:
			selectedShadowColor = Color.GRAY;
			textView.setShadowColor(Color.GRAY, shadowWidth);
			break;

		case R.id.shadow_color8:
			selectedShadowColor = Color.LTGRAY;
			textView.setShadowColor(Color.LTGRAY, shadowWidth);
			break;

		case R.id.shadow_color9:
			selectedShadowColor = Color.MAGENTA;
			textView.setShadowColor(Color.MAGENTA, shadowWidth);
			break;

		case R.id.shadow_color10:
			selectedShadowColor = Color.RED;
			textView.setShadowColor(Color.RED, shadowWidth);
			break;
		}

	}

	@SuppressLint("ClickableViewAccessibility")
	public void setNewSticker(View view) {

		// Without a sticker, a StickerImageView is created that is not added to any layout here,
		// so the drawable cases below still have a target.
		if (stickImage == null) {
			stickImage = new StickerImageView(StickerAndTextViewActivity.this);
		}

		switch (view.getId()) {
		// This id adds a new sticker exactly as the stickers button does, except that it runs no
		// selection pass when created; the selection pass runs on the sticker's first touch.
		case R.id.newSticker0:
			final StickerImageView imageSticker = new StickerImageView(
					getApplicationContext());
			imageSticker.setText("PICK STICKER");
			imageSticker.setTextSize(24);
			imageSticker.setTextColor(Color.RED);
			rootLayout.addView(imageSticker);
			imageSticker.setImageDrawable(getResources().getDrawable(
					R.drawable.hey));
			stickImage = imageSticker;

			imageSticker.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					linearLayout.setVisibility(View.INVISIBLE);
					getUrColor.setVisibility(View.INVISIBLE);
					getUrFont.setVisibility(View.INVISIBLE);
					shadowColorScrollView.setVisibility(View.INVISIBLE);
					forTextFormatLayout.setVisibility(View.INVISIBLE);
					seekBar.setVisibility(View.INVISIBLE);
					shadow_seekbar.setVisibility(View.INVISIBLE);
					linearLayout.setVisibility(View.INVISIBLE);
					if (sticker_scroll.getVisibility() == View.INVISIBLE) {
						sticker_scroll.setVisibility(View.VISIBLE);
					}

					stickImage = (StickerImageView) v;
					final RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.rootRelative1);
					// Same selection pass as in the stickers button's listener: it hides the
					// handles on every item from index 1 upward and then shows this sticker's
					// handles.
					int count = rootLayout.getChildCount();
					for (int i = 1; i < count; i++) {
						View child = relativeLayout.getChildAt(i);
						if (child instanceof StickerImageView) {
							((StickerImageView) relativeLayout.getChildAt(i))
									.setControlItemsHidden(true);
						} else if (child instanceof StickerTextView) {
							((StickerTextView) relativeLayout.getChildAt(i))
									.setControlItemsHidden(true);
						}
					}
					stickImage.setControlItemsHidden(false);
					StickerImageView_setControlItemsHidden = true;
					stickImage.bringToFront();
					// Drag handling is the same as for the other items and uses the shared dx and
					// dy.
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN: {
						dx = event.getX();
						dy = event.getY();
						scaleView(stickImage, 1.2f, 1f);
						break;
					}
					case MotionEvent.ACTION_UP: {

						break;
					}
					case MotionEvent.ACTION_MOVE: {
						float x = event.getX();
						float y = event.getY();
						RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v
								.getLayoutParams();

						float dispx = x - dx;
						float dispy = y - dy;
						params.topMargin += dispy;
						params.leftMargin += dispx;
						v.setLayoutParams(params);
						break;
					}
					}
					return true;
				}
			});
			break;

		// Every remaining case swaps the drawable on the current stickImage, the last sticker
		// added or touched, and keeps its position and handles.
		case R.id.newSticker1:
			stickImage.setImageDrawable(getResources().getDrawable(
					R.drawable.hey));
			break;

		case R.id.newSticker2:
			stickImage.setImageDrawable(getResources()
					.getDrawable(R.drawable.hi));
			break;

		case R.id.newSticker3:
			stickImage.setImageDrawable(getResources().getDrawable(
					R.drawable.lol));
			break;

		case R.id.newSticker4:
			stickImage.setImageDrawable(getResources().getDrawable(
					R.drawable.love_3));
			break;

		case R.id.newSticker5:

			stickImage.setImageDrawable(getResources().getDrawable(
					R.drawable.love_4));
			break;

		case R.id.newSticker6:
			stickImage.setImageDrawable(getResources().getDrawable(
					R.drawable.love_5));
			break;

		case R.id.newSticker7:
			stickImage.setImageDrawable(getResources().getDrawable(
					R.drawable.love_6));
			break;
		case R.id.newSticker8:
			stickImage.setImageDrawable(getResources().getDrawable(
					R.drawable.smile_1));
			break;

		case R.id.newSticker9:

			stickImage.setImageDrawable(getResources().getDrawable(
					R.drawable.smile_2));
			break;

		case R.id.newSticker10:
			stickImage.setImageDrawable(getResources().getDrawable(
					R.drawable.smile_3));
			break;

		case R.id.newSticker11:
			stickImage.setImageDrawable(getResources().getDrawable(
					R.drawable.smile_4));
			break;
		case R.id.newSticker12:
			stickImage.setImageDrawable(getResources().getDrawable(
					R.drawable.smile_5));
			break;

		case R.id.newSticker13:
			stickImage.setImageDrawable(getResources().getDrawable(
					R.drawable.smile_6));
			break;

		case R.id.newSticker14:
			stickImage.setImageDrawable(getResources().getDrawable(
					R.drawable.omg));
			break;

		case R.id.newSticker15:
			stickImage.setImageDrawable(getResources().getDrawable(
					R.drawable.wow));
			break;

		case R.id.newSticker16:
			stickImage.setImageDrawable(getResources().getDrawable(
					R.drawable.bam));
			break;

		case R.id.newSticker17:

			stickImage.setImageDrawable(getResources().getDrawable(
					R.drawable.bang));
			break;

		case R.id.newSticker18:
			stickImage.setImageDrawable(getResources().getDrawable(
					R.drawable.boom));
			break;

		case R.id.newSticker19:
			stickImage.setImageDrawable(getResources().getDrawable(
					R.drawable.crack));
			break;

		case R.id.newSticker20:
			stickImage.setImageDrawable(getResources().getDrawable(
					R.drawable.crush));
			break;

		case R.id.newSticker21:

			stickImage.setImageDrawable(getResources().getDrawable(
					R.drawable.ka_pow));
			break;
		case R.id.newSticker22:

			stickImage.setImageDrawable(getResources().getDrawable(
					R.drawable.oops));
			break;

		case R.id.newSticker23:

			stickImage.setImageDrawable(getResources().getDrawable(
					R.drawable.poof));
			break;

		case R.id.newSticker24:

			stickImage.setImageDrawable(getResources().getDrawable(
					R.drawable.pow));
			break;

		case R.id.newSticker25:
			stickImage.setImageDrawable(getResources().getDrawable(
					R.drawable.smash));
			break;
		case R.id.newSticker26:

			stickImage.setImageDrawable(getResources().getDrawable(
					R.drawable.snap));
			break;
		case R.id.newSticker27:

			stickImage.setImageDrawable(getResources().getDrawable(
					R.drawable.wham));
			break;

		case R.id.newSticker28:

			stickImage.setImageDrawable(getResources().getDrawable(
					R.drawable.yeash));
			break;
		}
	}

	/**
	 * Shows the ad only once it has loaded, so a call before loading finishes does nothing.
	 */
	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}
}
