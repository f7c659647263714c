/*
 * Shows one GIF, chosen by the "Drawable" int extra, in a square the width of the screen, and
 * offers save and share. Saving copies the resource's stored bytes into a timestamped .gif in the
 * app folder under ILoveYouGIF_Utility.RootPath and then inserts a MediaStore row for that path.
 * Sharing finishes this screen and shows an interstitial ad, then starts the share activity once
 * the ad is hidden or fails to show. Back starts a new list activity, and the ad object is told
 * about pause and restart.
 */
package com.jalnevio.Gif.ILoveYouGIF;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import es.dmoral.toasty.Toasty;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import pl.droidsonroids.gif.GifImageView;

public class ILoveYouGIF_Gif_Zoom_Activity extends AppCompatActivity {
    GifImageView Gif_imageview;
    AlertDialog adAlertDialog;
    ImageView ic_save;
    ImageView ic_share;
    int ivDrawable;
    RelativeLayout realperent;
    LinearLayout linearLayout12;
    LinearLayout baannnerbottom;

    /**
     * A single ad instance serves both the share flow and back navigation; it is loaded in
     * onCreate whatever the network state.
     */
    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif_share__iloveyou);
        startAppAd.loadAd();
        realperent = findViewById(R.id.realperent);
        linearLayout12 = findViewById(R.id.linearLayout12);
        baannnerbottom = findViewById(R.id.baannnerbottom);
        if (isOnline()) {
            baannnerbottom.setVisibility(View.VISIBLE);
        } else {
            // When offline, the banner's height is set to 0 instead of hiding it, so it takes no
            // vertical space.
            ViewGroup.LayoutParams params = baannnerbottom.getLayoutParams();
            params.height = 0;
            baannnerbottom.setLayoutParams(params);
        }
        Gif_imageview = findViewById(R.id.Gif_imageview);
        ic_save = findViewById(R.id.ic_save);
        ic_share = findViewById(R.id.ic_share);

        // Falls back to gif128_iloveyou when the activity is started without the extra.
        ivDrawable = getIntent().getIntExtra("Drawable", R.drawable.gif128_iloveyou);
        Gif_imageview.setImageResource(ivDrawable);

        // Width of the default display in pixels; a 1080 px screen gives a 1080 x 1080 image view,
        // with 10 px margins outside it.
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, screenWidth);
        layoutParams.setMargins(10, 10, 10, 10);
        Gif_imageview.setLayoutParams(layoutParams);

        ic_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                saveGIF(true);
            }
        });

        ic_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), ILoveYouGIF_Gif_share_Activity.class);
                intent.putExtra("Drawable", ivDrawable);
                // finish comes before the ad; startActivity runs from both adHidden and
                // adNotDisplayed, so the share screen opens whether or not an ad appears.
                finish();
                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                        startActivity(intent);
                    }

                    @Override
                    public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                    }

                    @Override
                    public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

                    }

                    @Override
                    public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                        startActivity(intent);

                    }

                });
            }
        });

    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * The file written by the latest save; each call to saveGIF replaces it.
     */
    private File file;

    private void saveGIF(boolean shouldScan) {

        Date currentTime = new Date();
        // The file name has one-second resolution, so two saves within the same second produce the
        // same name, and the second write truncates the first file.
        SimpleDateFormat formatter = new SimpleDateFormat("yyMMdd_HHmmss");
        String dateString = formatter.format(currentTime);

        String gifFileName = "GIF" + "_" + dateString + ".gif";

        File myDir = new File(ILoveYouGIF_Utility.RootPath + "/" + ILoveYouGIF_Utility.App_Folder);
        if (!myDir.exists()) {
            // mkdir creates only the last directory level; if a parent is missing, the later
            // FileOutputStream throws and the catch block ends the save.
            myDir.mkdir();
        }

        file = new File(myDir, gifFileName);

        // Reads the resource's stored bytes rather than a decoded bitmap, so every frame of the
        // GIF is copied as is.
        InputStream imageIn = getResources().openRawResource(ivDrawable);
        BufferedInputStream bufferedIn = new BufferedInputStream(imageIn);

        ByteArrayOutputStream outStream = new ByteArrayOutputStream();

        try {

            int b;
            // Bytes are copied one at a time through the buffer into memory, then written to the
            // file in a single call.
            while ((b = bufferedIn.read()) != -1) {
                outStream.write(b);
            }
            bufferedIn.close();

            FileOutputStream output = new FileOutputStream(file);

            output.write(outStream.toByteArray());
            output.flush();
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
            Log.println(Log.ASSERT, "error save", "" + e);
            // Returning here skips the gallery insert and the success toast, so a failed save only
            // shows up in the log.
            return;
        }

        addImageToGallery(file, this);
        Toasty.success(this, "Saved Success!", Toast.LENGTH_SHORT, true).show();
    }

    /**
     * Inserts an images row whose DATA column is the file's absolute path and whose MIME type is
     * image/gif, with DATE_TAKEN set to the current time.
     */
    public static void addImageToGallery(File file, Context context) {

        ContentValues values = new ContentValues();

        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/gif");
        values.put(MediaStore.MediaColumns.DATA, String.valueOf(file));
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Override
    public void onBackPressed() {
        // The list finished itself when a GIF was tapped, so a new list activity is started before
        // the ad handles back and super finishes this screen.
        startActivity(new Intent(this, ILoveYouGIF_Gif_List_Activity.class));
        startAppAd.onBackPressed();
        super.onBackPressed();
    }

    @Override
    protected void onRestart() {
        // The ad's onResume is forwarded from onRestart, so it runs only when this activity comes
        // back after being stopped.
        startAppAd.onResume();
        super.onRestart();
    }

    @Override
    protected void onPause() {
        startAppAd.onPause();
        super.onPause();
    }

}
