package com.jalnevio.Gif.ILoveYouGIF;

import android.os.Environment;

/**
 * Where Save writes: App_Folder under RootPath, the device's external storage root.
 */
public class ILoveYouGIF_Utility {
    public static final String RootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String App_Folder = "ILoveYouGIF";
}
