/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree). What an image load found: the bitmap, or the file and its bytes, or the error. */
package com.vivo.mobilead.model;

import android.graphics.Bitmap;

import java.io.File;

public class AdResponse {
    public VivoAdError error;
    public Bitmap bitmap;
    public byte[] bytes;
    public File file;
}
