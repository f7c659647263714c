/*
 * Fills a RecyclerView with one square image per drawable id in imagearry, each cell's side set to
 * half of the width passed in. Tapping a cell opens ILoveYouGIF_Gif_Zoom_Activity for that image's
 * id, using the context given to the constructor.
 */
package com.jalnevio.Gif.ILoveYouGIF;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

class ILoveYouGIF_Castome_Imahe_Adapter extends RecyclerView.Adapter<ILoveYouGIF_Castome_Imahe_Adapter.MyViewHolder>
{
    /**
     * Drawable resource ids; the adapter position is used directly as the index, and getItemCount
     * returns the array's length.
     */
    public int[] imagearry;
    public Context context;
    /**
     * Width the cells are sized from: each image becomes width/2 square, so 1080 gives 540 x 540
     * px cells, and an odd 1081 also gives 540 through integer division.
     */
    public int width;

    public ILoveYouGIF_Castome_Imahe_Adapter(Context context,int[] imagearry,int width) {
        this.context  = context;
        this.imagearry = imagearry;
        this.width = width;
    }

    @Override
    public ILoveYouGIF_Castome_Imahe_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.movie_list_row_iloveyou, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ILoveYouGIF_Castome_Imahe_Adapter.MyViewHolder holder, final int position) {

        holder.image_set.setImageResource(imagearry[position]);

        // The listener is set on every bind and captures that bind's position, so a recycled
        // holder always opens the image it currently shows.
        holder.image_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,
                        ILoveYouGIF_Gif_Zoom_Activity.class);
                // The extra carries the drawable id from imagearry under "Drawable", as the zoom
                // screen reads it.
                intent.putExtra("Drawable", imagearry[position]);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return imagearry.length;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image_set;

        public MyViewHolder(View itemView) {
            super(itemView);
            image_set = itemView.findViewById(R.id.image_set);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width/2, width/2);
            // The 10 px margin on each side is added outside the width/2 square.
            layoutParams.setMargins(10, 10, 10, 10);
            image_set.setLayoutParams(layoutParams);
        }
    }
}
