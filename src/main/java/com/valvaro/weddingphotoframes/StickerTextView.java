package com.valvaro.weddingphotoframes;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * A text that the editor places on rootRelative1 and drags by its RelativeLayout margins. While
 * it is selected it shows a plain border, its control item.
 */
public class StickerTextView extends TextView {

    public StickerTextView(Context context) {
        super(context);
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }

    /** A shadow of this colour spreading width pixels around the letters; a width of 0 is none. */
    public void setShadowColor(int color, int width) {
        setShadowLayer(width, 0, 0, color);
    }

    public int getShadowWidth() {
        return (int) getShadowRadius();
    }

    public void setFontType(Typeface typeface) {
        setTypeface(typeface);
    }

    public Typeface getFontType() {
        return getTypeface();
    }

    public void setText_Allignment(int gravity) {
        setGravity(gravity);
    }

    /** Underlines the text; a second call takes the underline off. */
    public void setUnderline() {
        setPaintFlags(getPaintFlags() ^ Paint.UNDERLINE_TEXT_FLAG);
    }

    public void setControlItemsHidden(boolean hidden) {
        setBackground(hidden ? null : getResources().getDrawable(R.drawable.control_border));
    }
}
