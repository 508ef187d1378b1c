/*
 * Binds a list of TV show results to a RecyclerView one row per entry, inflating item_land for
 * every position. onCreateViewHolder makes a holder that looks up the image and title views,
 * onBindViewHolder fills them from the list entry at the same index, and getItemCount takes the
 * row count from the list size, which is held by reference.
 */
package com.cyravan.laddu.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyravan.laddu.Model.TvShowModel.Result;
import com.cyravan.laddu.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/** TVHome's "continue watching" row: each show's landscape image and name (item_land). */
public class ContinueWatchingAdapter extends RecyclerView.Adapter<ContinueWatchingAdapter.MyViewHolder> {

    List<Result> ContinueList;
    Context mcontext;
    String status;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_thumb;
        TextView txt_title;

        public MyViewHolder(View view) {
            super(view);
            iv_thumb = view.findViewById(R.id.iv_thumb);
            txt_title = view.findViewById(R.id.txt_title);
        }
    }

    public ContinueWatchingAdapter(Context context, List<Result> channelList, String status) {
        this.mcontext = context;
        this.ContinueList = channelList;
        this.status = status;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_land, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Concatenating with "" makes a null name appear as the word "null".
        holder.txt_title.setText("" + ContinueList.get(position).getName());
        // The no_image_lang placeholder is put into the view at once, so a recycled row does not
        // keep the previous show's image while this one loads.
        Picasso.get().load(ContinueList.get(position).getLandscape()).placeholder(R.drawable.no_image_lang).into(holder.iv_thumb);
    }

    @Override
    public int getItemCount() {
        return ContinueList.size();
    }
}
