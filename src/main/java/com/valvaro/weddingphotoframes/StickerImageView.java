package com.valvaro.weddingphotoframes;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A sticker that the editor places on rootRelative1: a picture with a caption under it. The
 * caption (the hint to pick a sticker) and a plain border are its control items.
 */
public class StickerImageView extends LinearLayout {

    private final ImageView image;
    private final TextView caption;

    public StickerImageView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        image = new ImageView(context);
        caption = new TextView(context);
        addView(image);
        addView(caption);
    }

    public void setImageDrawable(Drawable drawable) {
        image.setImageDrawable(drawable);
    }

    public void setText(String text) {
        caption.setText(text);
    }

    public void setTextSize(float size) {
        caption.setTextSize(size);
    }

    public void setTextColor(int color) {
        caption.setTextColor(color);
    }

    public void setControlItemsHidden(boolean hidden) {
        setBackground(hidden ? null : getResources().getDrawable(R.drawable.control_border));
        caption.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }
}
