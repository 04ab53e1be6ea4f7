package com.valvaro.weddingphotoframes;

import android.app.Application;

/**
 * The app's Application class. img_effect holds the editor that was opened last.
 */
public class My_Application extends Application {

    public static StickerAndTextViewActivity img_effect;

}
