/*
 * Lists watch-list entries in a RecyclerView with their name and image, and forwards two actions
 * to the Watchinter callback: a tap on the image calls play, and a tap on the remove text calls
 * remove_item. Both callbacks pass only the row's position, as a decimal string, so the receiver
 * must resolve it against the same list this adapter shows.
 */
package com.cyravan.laddu.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.cyravan.laddu.Interface.Watchinter;
import com.cyravan.laddu.Model.WatchListModel.Result;
import com.cyravan.laddu.R;

import java.util.List;

public class WatchListAdapter extends RecyclerView.Adapter<WatchListAdapter.MyViewHolder> {

    /**
     * The list is held by reference. This adapter has no remove method, so dropping an entry and
     * notifying the adapter is the caller's job.
     */
    private List<Result> WatchList;
    Context mcontext;
    Watchinter watchinter;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_thumb;
        public TextView txt_title, txt_remove;

        public MyViewHolder(View view) {
            super(view);
            iv_thumb = (ImageView) view.findViewById(R.id.iv_thumb);
            txt_title = view.findViewById(R.id.txt_title);
            txt_remove = view.findViewById(R.id.txt_remove);
        }
    }

    public WatchListAdapter(Context mcontext, List<Result> WatchList, Watchinter watchinter) {
        this.WatchList = WatchList;
        this.mcontext = mcontext;
        this.watchinter = watchinter;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.watchlist_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // A null name shows as the word "null" because of the "" concatenation.
        holder.txt_title.setText("" + WatchList.get(position).getName());
        Picasso.get()
                .load(WatchList.get(position).getImage())
                .placeholder(R.drawable.no_image_lang)
                .into(holder.iv_thumb);

        holder.iv_thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is turned into text, so row 2 is sent as "2".
                watchinter.play("" + position);
            }
        });
        holder.txt_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                watchinter.remove_item("" + position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return WatchList.size();
    }
}
