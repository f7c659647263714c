package com.jalnevio.Gif.ILoveYouGIF;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Hands the "Drawable" GIF to other apps through the share chooser. The list and zoom screens have
 * finished on the way here, so when the chooser closes a new list screen is started.
 */
public class ILoveYouGIF_Gif_share_Activity extends AppCompatActivity {
    int ivDrawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ivDrawable = getIntent().getIntExtra("Drawable", R.drawable.gif128_iloveyou);

        // The raw resource bytes are copied into the app's cache, which the FileProvider serves.
        File file = new File(getCacheDir(), "share.gif");
        try {
            InputStream imageIn = getResources().openRawResource(ivDrawable);
            FileOutputStream output = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = imageIn.read(buffer)) != -1) {
                output.write(buffer, 0, n);
            }
            output.close();
            imageIn.close();
        } catch (Exception e) {
            e.printStackTrace();
            Log.println(Log.ASSERT, "error share", "" + e);
        }

        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/gif");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(Intent.createChooser(intent, null), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        startActivity(new Intent(this, ILoveYouGIF_Gif_List_Activity.class));
        finish();
    }
}
