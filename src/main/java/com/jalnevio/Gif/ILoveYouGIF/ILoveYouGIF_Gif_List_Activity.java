/*
 * Shows a two-column grid of GIF drawables and opens the zoom screen for the one tapped. onCreate
 * shows the bottom banner and loads an ad only when a network is active, then builds the Category
 * list and hands it to the inner MyAdapter. A tap writes the tapped drawable id into the
 * activity's ivDrawable field, starts the zoom screen with it as the "Drawable" extra, and
 * finishes this list. The back icon is handled through the activity's own onClick.
 */
package com.jalnevio.Gif.ILoveYouGIF;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

public class ILoveYouGIF_Gif_List_Activity extends Activity implements View.OnClickListener {
    RecyclerView mRecycleview;
    MyAdapter mAdapter;
    /**
     * Id of the last tapped drawable; written by ViewHolder.onClick just before it is put into the
     * intent.
     */
    int ivDrawable;
    LinearLayout baannnerbottom;
    ImageView ivBack;
    private long Delay = 3000;
    /**
     * Filled once in onCreate; the adapter is given this same list reference, not a copy.
     */
    public ArrayList<Category> image_list = new ArrayList<>();
    /**
     * Built with this activity at field initialisation, before onCreate runs; loadAd is called
     * only when isOnline is true.
     */
    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_gif_iloveyou);
        baannnerbottom = findViewById(R.id.baannnerbottom);
        // One connectivity check decides both the banner's visibility and whether an ad is loaded;
        // when offline, GONE makes the banner take no layout space.
        if (isOnline()){
            baannnerbottom.setVisibility(View.VISIBLE);
            startAppAd.loadAd();
        }else {
            baannnerbottom.setVisibility(View.GONE);
        }

        mRecycleview = findViewById(R.id.mRecycleview);
        ivBack = findViewById(R.id.ivBack);
        // Span count 2 and vertical orientation fill rows left to right, so list index 4 lands in
        // the left cell of the third row.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 2, GridLayoutManager.VERTICAL, false);
        mRecycleview.setLayoutManager(mLayoutManager);

        // The order of the add calls is the grid order. Each Category pairs a drawable id with a
        // label, and the adapter reads only the id.
        image_list.add(new Category(R.drawable.iloveyougif_gif1, "1"));
        image_list.add(new Category(R.drawable.iloveyougif_gif2, "2"));
        image_list.add(new Category(R.drawable.iloveyougif_gif3, "3"));
        image_list.add(new Category(R.drawable.iloveyougif_gif4, "4"));
        image_list.add(new Category(R.drawable.iloveyougif_gif5, "5"));
        image_list.add(new Category(R.drawable.iloveyougif_gif6, "6"));
        image_list.add(new Category(R.drawable.iloveyougif_gif7, "7"));
        image_list.add(new Category(R.drawable.iloveyougif_gif8, "8"));
        image_list.add(new Category(R.drawable.iloveyougif_gif9, "9"));
        image_list.add(new Category(R.drawable.iloveyougif_gif10, "10"));
        image_list.add(new Category(R.drawable.iloveyougif_gif11, "11"));
        image_list.add(new Category(R.drawable.iloveyougif_gif12, "12"));
        image_list.add(new Category(R.drawable.iloveyougif_gif13, "13"));
        image_list.add(new Category(R.drawable.iloveyougif_gif14, "14"));
        image_list.add(new Category(R.drawable.iloveyougif_gif15, "15"));
        image_list.add(new Category(R.drawable.iloveyougif_gif16, "16"));
        image_list.add(new Category(R.drawable.iloveyougif_gif17, "17"));
        image_list.add(new Category(R.drawable.iloveyougif_gif18, "18"));
        image_list.add(new Category(R.drawable.iloveyougif_gif19, "19"));
        image_list.add(new Category(R.drawable.iloveyougif_gif20, "20"));
        image_list.add(new Category(R.drawable.iloveyougif_gif21, "21"));
        image_list.add(new Category(R.drawable.iloveyougif_gif22, "22"));
        image_list.add(new Category(R.drawable.iloveyougif_gif23, "23"));
        image_list.add(new Category(R.drawable.iloveyougif_gif24, "24"));
        image_list.add(new Category(R.drawable.iloveyougif_gif25, "25"));
        image_list.add(new Category(R.drawable.iloveyougif_gif26, "26"));
        image_list.add(new Category(R.drawable.iloveyougif_gif27, "27"));
        image_list.add(new Category(R.drawable.iloveyougif_gif28, "28"));
        image_list.add(new Category(R.drawable.iloveyougif_gif29, "29"));
        image_list.add(new Category(R.drawable.iloveyougif_gif30, "30"));
        image_list.add(new Category(R.drawable.iloveyougif_gif31, "31"));
        image_list.add(new Category(R.drawable.iloveyougif_gif32, "32"));
        image_list.add(new Category(R.drawable.iloveyougif_gif33, "33"));
        image_list.add(new Category(R.drawable.iloveyougif_gif34, "34"));
        image_list.add(new Category(R.drawable.iloveyougif_gif35, "35"));
        image_list.add(new Category(R.drawable.iloveyougif_gif36, "36"));
        image_list.add(new Category(R.drawable.iloveyougif_gif37, "37"));
        image_list.add(new Category(R.drawable.iloveyougif_gif38, "38"));
        image_list.add(new Category(R.drawable.iloveyougif_gif39, "39"));
        image_list.add(new Category(R.drawable.iloveyougif_gif40, "40"));
        image_list.add(new Category(R.drawable.iloveyougif_gif41, "41"));
        image_list.add(new Category(R.drawable.iloveyougif_gif42, "42"));
        image_list.add(new Category(R.drawable.iloveyougif_gif43, "43"));
        image_list.add(new Category(R.drawable.iloveyougif_gif44, "44"));
        image_list.add(new Category(R.drawable.iloveyougif_gif45, "45"));
        image_list.add(new Category(R.drawable.iloveyougif_gif46, "46"));
        image_list.add(new Category(R.drawable.iloveyougif_gif47, "47"));
        image_list.add(new Category(R.drawable.iloveyougif_gif48, "48"));
        image_list.add(new Category(R.drawable.iloveyougif_gif49, "49"));
        image_list.add(new Category(R.drawable.iloveyougif_gif50, "50"));
        image_list.add(new Category(R.drawable.iloveyougif_gif51, "51"));
        image_list.add(new Category(R.drawable.iloveyougif_gif52, "52"));
        image_list.add(new Category(R.drawable.iloveyougif_gif53, "53"));
        image_list.add(new Category(R.drawable.iloveyougif_gif54, "54"));
        image_list.add(new Category(R.drawable.iloveyougif_gif55, "55"));
        image_list.add(new Category(R.drawable.iloveyougif_gif56, "56"));
        image_list.add(new Category(R.drawable.iloveyougif_gif57, "57"));
        image_list.add(new Category(R.drawable.iloveyougif_gif58, "58"));
        image_list.add(new Category(R.drawable.iloveyougif_gif59, "59"));
        image_list.add(new Category(R.drawable.iloveyougif_gif60, "60"));
        image_list.add(new Category(R.drawable.iloveyougif_gif61, "61"));
        image_list.add(new Category(R.drawable.iloveyougif_gif62, "62"));
        image_list.add(new Category(R.drawable.iloveyougif_gif63, "63"));
        image_list.add(new Category(R.drawable.iloveyougif_gif6, "64"));

        // The adapter is attached after all 64 entries are added, so the first layout already sees
        // the full count.
        mAdapter = new MyAdapter(image_list);
        mRecycleview.setAdapter(mAdapter);

        // The activity is the listener, and onClick tells views apart by id.
        ivBack.setOnClickListener(this);

    }

    /**
     * Returns false when there is no active network (getActiveNetworkInfo gives null). Otherwise
     * it returns true when that network is connected or still connecting.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    @Override
    public void onClick(View v) {
        // Only ivBack is handled; any other view id falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
        }

    }

    /**
     * An inner, non-static class, so its ViewHolder can write the activity's ivDrawable and call
     * startActivity and finish.
     */
    public class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ArrayList<Category> image_list;

        public MyAdapter(ArrayList<Category> image_list) {
            this.image_list = image_list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing parent with false takes layout params from the RecyclerView without
            // attaching the view, because the RecyclerView attaches it itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gif_item_iloveyou, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder creates only this ViewHolder type.
            ViewHolder vh = (ViewHolder) holder;
            vh.ivImage.setImageResource(image_list.get(position).image);
        }

        @Override
        public int getItemCount() {
            // Equals the number of Category entries added in onCreate, 64.
            return image_list.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            GifImageView ivImage;

            public ViewHolder(View itemView) {
                super(itemView);
                ivImage = itemView.findViewById(R.id.ivImage);
                // The click listener is attached once, when the holder is created, not on every
                // bind.
                ivImage.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ivImage:
                        // The position is read at click time, so a recycled holder opens the item
                        // it currently shows.
                        ivDrawable = image_list.get(getAdapterPosition()).image;
                        Intent intent = new Intent(getApplicationContext(), ILoveYouGIF_Gif_Zoom_Activity.class);
                        intent.putExtra("Drawable", ivDrawable);
                        startActivity(intent);
                        // Finishing removes the list from the back stack; the zoom screen's
                        // onBackPressed starts a fresh list activity to come back here.
                        finish();
                        break;
                }
            }
        }

    }

    /**
     * Plain value holder for one grid cell: a drawable resource id and a text label.
     */
    public class Category {
        int image;
        String title;

        Category(int image, String title) {
            this.image = image;
            this.title = title;
        }
    }
}
