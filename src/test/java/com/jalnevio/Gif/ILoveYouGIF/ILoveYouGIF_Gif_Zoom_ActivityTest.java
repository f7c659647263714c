/*
 * Robolectric tests for the zoom screen and the share screen it leads to. One helper builds the
 * zoom activity with or without a "Drawable" extra; another reads a drawable's source GIF so saved
 * and shared files can be compared byte for byte. The tests cover display size and banner, saving
 * to the app folder with a MediaStore row and toast, sharing through a chooser with a content URI,
 * and the return to a new list screen.
 */
package com.jalnevio.Gif.ILoveYouGIF;

import static com.jalnevio.Gif.ILoveYouGIF.ILoveYouGIF_Gif_List_ActivityTest.shownResId;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ILoveYouGIF_Gif_Zoom_ActivityTest {

    /**
     * Null leaves the extra out, so the activity's own default drawable is used rather than an id
     * of 0.
     */
    static ILoveYouGIF_Gif_Zoom_Activity zoom(Integer drawable) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ILoveYouGIF_Gif_Zoom_Activity.class);
        if (drawable != null) {
            intent.putExtra("Drawable", drawable);
        }
        return Robolectric.buildActivity(ILoveYouGIF_Gif_Zoom_Activity.class, intent).setup().get();
    }

    static byte[] gifBytes(int drawable) throws Exception {
        String name = RuntimeEnvironment.getApplication().getResources().getResourceEntryName(drawable);
        // The path is relative to the working directory, so these tests must run from the module
        // root that holds src/main/res.
        return Files.readAllBytes(new File("src/main/res/drawable/" + name + ".gif").toPath());
    }

    @Test
    public void showsDrawableAsScreenWideSquareAndCollapsesBannerOffline() {
        ILoveYouGIF_Gif_Zoom_Activity zoom = zoom(R.drawable.iloveyougif_gif5);
        assertEquals(R.drawable.iloveyougif_gif5, shownResId(zoom.Gif_imageview));
        // The image must be a square as wide as the display, with 10 pixel left and bottom
        // margins.
        int screenWidth = zoom.getWindowManager().getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) zoom.Gif_imageview.getLayoutParams();
        assertEquals(screenWidth, params.width);
        assertEquals(screenWidth, params.height);
        assertEquals(10, params.leftMargin);
        assertEquals(10, params.bottomMargin);
        assertTrue(zoom.baannnerbottom.getLayoutParams().height > 0);

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, a zoom screen built afterwards collapses the banner to zero
        // height and, lacking the extra, shows gif128_iloveyou.
        shadowOf(cm).setActiveNetworkInfo(null);
        zoom = zoom(null);
        assertEquals(R.drawable.gif128_iloveyou, shownResId(zoom.Gif_imageview));
        assertEquals(0, zoom.baannnerbottom.getLayoutParams().height);
    }

    @Test
    public void saveWritesRawGifWithGalleryRowAndToast() throws Exception {
        File folder = new File(ILoveYouGIF_Utility.RootPath, ILoveYouGIF_Utility.App_Folder);
        // A plain file where the app folder belongs: the folder can't be made, so nothing is saved.
        folder.getParentFile().mkdirs();
        // createNewFile returns false if the path is taken, so this also asserts it was free when
        // the test began.
        assertTrue(folder.createNewFile());
        ShadowToast.reset();
        zoom(R.drawable.iloveyougif_gif7).findViewById(R.id.ic_save).performClick();
        // The failed save must leave no MediaStore insert and no toast.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements().isEmpty());
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertTrue(folder.delete());

        int[] gifs = {R.drawable.iloveyougif_gif8, R.drawable.iloveyougif_gif9};
        for (int i = 0; i < gifs.length; i++) {
            if (i > 0) {
                Thread.sleep(1100); // file names have one-second resolution
            }
            // Existing names are recorded so the one new file can be picked out; before the first
            // save the folder may not exist.
            List<String> before = folder.exists() ? Arrays.asList(folder.list()) : List.of();
            ShadowToast.reset();
            zoom(gifs[i]).findViewById(R.id.ic_save).performClick();

            File[] saved = folder.listFiles(f -> !before.contains(f.getName()));
            assertEquals(1, saved.length);
            // The name is GIF_, two six-digit groups joined by an underscore, then .gif; the
            // contents must equal the raw resource bytes.
            assertTrue(saved[0].getName().matches("GIF_\\d{6}_\\d{6}\\.gif"));
            assertArrayEquals(gifBytes(gifs[i]), Files.readAllBytes(saved[0].toPath()));

            List<ShadowContentResolver.InsertStatement> inserts =
                    shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements();
            // Insert statements accumulate across the loop, so after save i there are i + 1 rows,
            // and row i's DATA column holds the saved path.
            assertEquals(i + 1, inserts.size());
            ContentValues row = inserts.get(i).getContentValues();
            assertEquals(saved[0].getPath(), row.getAsString(MediaStore.MediaColumns.DATA));
            assertEquals("Saved Success!", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void shareShowsAdThenSharesTheGifAndReturnsToList() throws Exception {
        // The null case starts the share screen with no extra, which falls back to
        // gif128_iloveyou.
        Integer[] gifs = {R.drawable.iloveyougif_gif12, R.drawable.iloveyougif_gif40, null};
        for (Integer gif : gifs) {
            Intent share;
            if (gif != null) {
                ILoveYouGIF_Gif_Zoom_Activity zoom = zoom(gif);
                zoom.findViewById(R.id.ic_share).performClick();
                // Share finishes the zoom screen and passes its drawable id on under the same
                // "Drawable" key.
                assertTrue(zoom.isFinishing());
                share = shadowOf(zoom).getNextStartedActivity();
                assertEquals(ILoveYouGIF_Gif_share_Activity.class.getName(), share.getComponent().getClassName());
                assertEquals((int) gif, share.getIntExtra("Drawable", 0));
            } else {
                share = new Intent(RuntimeEnvironment.getApplication(), ILoveYouGIF_Gif_share_Activity.class);
            }
            Activity shareScreen = Robolectric.buildActivity(ILoveYouGIF_Gif_share_Activity.class, share).setup().get();

            // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT; reading the URI back
            // through the resolver checks the served file is the copied GIF, which each round
            // overwrites because its name is fixed.
            Intent chooser = shadowOf(shareScreen).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("image/gif", send.getType());
            assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("content", stream.getScheme());
            try (InputStream in = shareScreen.getContentResolver().openInputStream(stream)) {
                assertArrayEquals(gifBytes(gif != null ? gif : R.drawable.gif128_iloveyou), in.readAllBytes());
            }

            // Even a cancel makes the share screen start a new list screen and finish.
            shadowOf(shareScreen).receiveResult(chooser, Activity.RESULT_CANCELED, null);
            Intent next = shadowOf(shareScreen).getNextStartedActivity();
            assertEquals(ILoveYouGIF_Gif_List_Activity.class.getName(), next.getComponent().getClassName());
            assertTrue(shareScreen.isFinishing());
        }
    }

    @Test
    public void backStartsNewListScreen() {
        // Back starts a new list screen instead of just popping, because tapping a cell finished
        // the list.
        ILoveYouGIF_Gif_Zoom_Activity zoom = zoom(R.drawable.iloveyougif_gif2);
        zoom.onBackPressed();
        Intent next = shadowOf(zoom).getNextStartedActivity();
        assertEquals(ILoveYouGIF_Gif_List_Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(zoom.isFinishing());
    }
}
