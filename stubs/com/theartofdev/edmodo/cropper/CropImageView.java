/*
 * Replacement for the image cropper library, which no package registry serves; written from the
 * app's calls. This class only holds the two options that the app passes to CropImage.
 */
package com.theartofdev.edmodo.cropper;

public final class CropImageView {

    public enum Guidelines {
        ON
    }

    /** How the crop screen fits the picture; each value has an ImageView.ScaleType of its name. */
    public enum ScaleType {
        CENTER_INSIDE
    }

    private CropImageView() {
    }
}
