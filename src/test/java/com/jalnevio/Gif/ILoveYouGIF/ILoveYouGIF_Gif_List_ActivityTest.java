/*
 * Robolectric tests for the GIF list screen, each started from the launcher intent the manifest
 * declares. Helpers read which drawable resource an ImageView shows and force the RecyclerView to
 * lay out a given cell. The tests check the grid's contents and order, the bottom banner against
 * network state, the back button, and that tapping a cell passes its drawable id to the zoom
 * screen and finishes the list.
 */
package com.jalnevio.Gif.ILoveYouGIF;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ILoveYouGIF_Gif_List_ActivityTest {

    /**
     * Robolectric's shadow keeps the resource id a drawable was created from, so cells and zoom
     * views are compared by id, not by pixels.
     */
    static int shownResId(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    /**
     * The launch intent comes from the package manager, so a launcher entry that no longer points
     * at the list screen fails here; setup() takes the activity through create, start and resume.
     */
    static ILoveYouGIF_Gif_List_Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(ILoveYouGIF_Gif_List_Activity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(ILoveYouGIF_Gif_List_Activity.class, launcher).setup().get();
    }

    /**
     * A RecyclerView binds only rows that fit, so it scrolls to the position and then lays out in
     * a fixed 1080 by 1920 area; without this pass, findViewHolderForAdapterPosition returns null.
     */
    static RecyclerView.ViewHolder cell(RecyclerView grid, int position) {
        grid.scrollToPosition(position);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        return grid.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void launcherShowsAllGifsInTwoColumnsInCodeOrder() throws Exception {
        RecyclerView grid = launch().findViewById(R.id.mRecycleview);
        GridLayoutManager layout = (GridLayoutManager) grid.getLayoutManager();
        assertEquals(2, layout.getSpanCount());
        assertEquals(RecyclerView.VERTICAL, layout.getOrientation());
        assertEquals(64, grid.getAdapter().getItemCount());
        for (int n = 1; n <= 64; n++) {
            // Expected ids are looked up by name through reflection: cell n shows
            // iloveyougif_gif<n>, except cell 64, which shows iloveyougif_gif6 again, so gif6 sits
            // at positions 5 and 63.
            int expected = R.drawable.class.getField("iloveyougif_gif" + (n == 64 ? 6 : n)).getInt(null);
            assertEquals("cell " + n, expected, shownResId(cell(grid, n - 1).itemView.findViewById(R.id.ivImage)));
        }
    }

    @Test
    public void bannerShowsWhenOnlineOrConnectingAndIsGoneOffline() {
        // Each launch builds a fresh activity that reads the network state of that moment; the
        // first uses the state Robolectric starts with.
        assertEquals(View.VISIBLE, launch().baannnerbottom.getVisibility());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A network that is still connecting keeps the banner visible, like a connected one.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
        assertEquals(View.VISIBLE, launch().baannnerbottom.getVisibility());

        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(View.GONE, launch().baannnerbottom.getVisibility());
    }

    @Test
    public void tappingCellOpensZoomWithItsDrawableAndFinishesList() {
        ILoveYouGIF_Gif_List_Activity list = launch();
        // Position 2 is the third cell, so the zoom intent must carry iloveyougif_gif3.
        cell(list.mRecycleview, 2).itemView.findViewById(R.id.ivImage).performClick();

        Intent zoom = shadowOf(list).getNextStartedActivity();
        assertEquals(ILoveYouGIF_Gif_Zoom_Activity.class.getName(), zoom.getComponent().getClassName());
        assertEquals(R.drawable.iloveyougif_gif3, zoom.getIntExtra("Drawable", 0));
        assertTrue(list.isFinishing());
    }

    @Test
    public void backButtonFinishesList() {
        ILoveYouGIF_Gif_List_Activity list = launch();
        list.findViewById(R.id.ivBack).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void gridAdapterShowsHalfWidthSquaresAndOpensZoomOnTappedDrawable() {
        ILoveYouGIF_Gif_List_Activity list = launch();
        int[] ids = {R.drawable.iloveyougif_gif10, R.drawable.iloveyougif_gif20, R.drawable.iloveyougif_gif30};
        // With a width of 1081 each square must be 540, half rounded down, with 10 pixel left and
        // top margins.
        list.mRecycleview.setAdapter(new ILoveYouGIF_Castome_Imahe_Adapter(list, ids, 1081));

        for (int i = 0; i < ids.length; i++) {
            View image = cell(list.mRecycleview, i).itemView.findViewById(R.id.image_set);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image.getLayoutParams();
            assertEquals(540, params.width);
            assertEquals(540, params.height);
            assertEquals(10, params.leftMargin);
            assertEquals(10, params.topMargin);
            assertEquals(ids[i], shownResId(image));
        }

        cell(list.mRecycleview, 1).itemView.findViewById(R.id.image_set).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        // The started intent builds a real zoom activity, checking that the tapped id, ids[1], is
        // what it displays.
        ILoveYouGIF_Gif_Zoom_Activity zoom = Robolectric.buildActivity(ILoveYouGIF_Gif_Zoom_Activity.class, intent).setup().get();
        assertEquals(ids[1], shownResId(zoom.Gif_imageview));
    }
}
