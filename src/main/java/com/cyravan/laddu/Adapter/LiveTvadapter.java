/*
 * Binds live-TV results into RecyclerView rows and reports thumbnail taps with the tag "LiveTV".
 * Layout and image both depend on the status string. "land" and "grid" get their own layouts, and
 * everything else gets item_portrait. When binding, land and grid load the landscape URL and every
 * other status loads getImage, so an image load is always started.
 */
package com.cyravan.laddu.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.cyravan.laddu.Interface.OnItemClick;
import com.cyravan.laddu.R;

import java.util.List;

public class LiveTvadapter extends RecyclerView.Adapter<LiveTvadapter.MyViewHolder> {

    private List<com.cyravan.laddu.Model.LiveTVModel.Result> LiveTVList;
    Context mcontext;
    String status;
    OnItemClick onItemClick;

    /**
     * status must not be null, since every layout and image choice calls equalsIgnoreCase on it.
     * The list is stored as passed.
     */
    public LiveTvadapter(Context mcontext, List<com.cyravan.laddu.Model.LiveTVModel.Result> albumList,String status,OnItemClick onItemClick) {
        this.LiveTVList = albumList;
        this.mcontext=mcontext;
        this.status=status;
        this.onItemClick=onItemClick;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Case-insensitive checks: "land" gives item_land, "grid" gives item_grid, and any other
        // value, portrait or not, gives item_portrait.
        if(status.equalsIgnoreCase("land")){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_land, parent, false);
        }else if(status.equalsIgnoreCase("grid")){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid, parent, false);
        }else{
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_portrait, parent, false);
        }
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.txt_title.setText(""+LiveTVList.get(position).getName());

        // Only an isTitle of "1" keeps the text block visible. Any other non-null value collapses
        // it with GONE.
        if(LiveTVList.get(position).getIsTitle().equalsIgnoreCase("1")){
            holder.ly_text.setVisibility(View.VISIBLE);
        }else{
            holder.ly_text.setVisibility(View.GONE);
        }

        // The else branch covers every status except land and grid, so portrait and unknown values
        // both load getImage, without a placeholder.
        if(status.equalsIgnoreCase("land") || status.equalsIgnoreCase("grid")){
            Picasso.get().load(LiveTVList.get(position).getLandscape()).into(holder.iv_thumb);
        }else{
            Picasso.get().load(LiveTVList.get(position).getImage()).into(holder.iv_thumb);
        }

        holder.iv_thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("click",""+position);
                // Sends the position captured at bind time, the item's id and the fixed tag
                // "LiveTV" to the callback.
                onItemClick.item_click(position,LiveTVList.get(position).getId(),"LiveTV");
            }
        });
    }

    @Override
    public int getItemCount() {
        return LiveTVList.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_thumb;
        public TextView txt_title;
        LinearLayout ly_text;
        public MyViewHolder(View view) {
            super(view);
            iv_thumb = (ImageView) view.findViewById(R.id.iv_thumb);
            txt_title=(TextView)view.findViewById(R.id.txt_title);
            ly_text=(LinearLayout)view.findViewById(R.id.ly_text);
        }
    }
}
