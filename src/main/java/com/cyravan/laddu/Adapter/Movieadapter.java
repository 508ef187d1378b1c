/*
 * Binds movie results into RecyclerView rows. The constructor's status string chooses the row
 * layout and which image URL Picasso loads. onCreateViewHolder inflates item_land, item_portrait
 * or item_grid, with portrait as the fallback. onBindViewHolder mirrors that choice with the
 * matching placeholder. Both the text block and the thumbnail report a tap to OnItemClick with the
 * row position, the movie id and the tag "movie", so either area opens the same item.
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

public class Movieadapter extends RecyclerView.Adapter<Movieadapter.MyViewHolder> {

    private List<com.cyravan.laddu.Model.MovieModel.Result> MovieList;
    Context mcontext;
    String status;
    OnItemClick onItemClick;

    /**
     * The list is held by reference, and status must be non-null because it is compared with
     * equalsIgnoreCase when rows are created and bound.
     */
    public Movieadapter(Context mcontext, List<com.cyravan.laddu.Model.MovieModel.Result> albumList,String status,OnItemClick onItemClick) {
        this.MovieList = albumList;
        this.mcontext=mcontext;
        this.status=status;
        this.onItemClick=onItemClick;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Unknown statuses fall back to item_portrait, the same as "portrait". Matching ignores
        // case.
        if(status.equalsIgnoreCase("land")){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_land, parent, false);
        }else if(status.equalsIgnoreCase("portrait")){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_portrait, parent, false);
        }else if(status.equalsIgnoreCase("grid")){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid, parent, false);
        }else{
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_portrait, parent, false);
        }
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Concatenating with an empty string shows a null name as "null" rather than throwing.
        holder.txt_title.setText(""+MovieList.get(position).getName());

        // An isTitle of "1" shows the text block and anything else hides it. A null isTitle throws
        // here.
        if(MovieList.get(position).getIsTitle().equalsIgnoreCase("1")){
            holder.ly_text.setVisibility(View.VISIBLE);
        }else{
            holder.ly_text.setVisibility(View.GONE);
        }

        // Land and grid both use the landscape URL with no_image_lang, and portrait and any other
        // status use the thumbnail with no_image_port. The placeholder shows while the request
        // loads, so a recycled row does not keep its previous picture.
        if(status.equalsIgnoreCase("land")){
            Picasso.get().load(MovieList.get(position).getLandscape()).placeholder(R.drawable.no_image_lang).into(holder.iv_thumb);
        }else if(status.equalsIgnoreCase("portrait")){
            Picasso.get().load(MovieList.get(position).getThumbnail()).placeholder(R.drawable.no_image_port).into(holder.iv_thumb);
        }else if(status.equalsIgnoreCase("grid")){
            Picasso.get().load(MovieList.get(position).getLandscape()).placeholder(R.drawable.no_image_lang).into(holder.iv_thumb);
        }else{
            Picasso.get().load(MovieList.get(position).getThumbnail()).placeholder(R.drawable.no_image_port).into(holder.iv_thumb);
        }

        // When the text block is hidden with GONE it cannot be tapped, so the thumbnail listener
        // below is the only way to open such a row.
        holder.ly_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("click","call"+position);
                // Uses the position captured at bind time for both the callback argument and the
                // id lookup.
                onItemClick.item_click(position,MovieList.get(position).getId(),"movie");

            }
        });

        holder.iv_thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("click","call"+position);
                onItemClick.item_click(position,MovieList.get(position).getId(),"movie");

            }
        });

    }

    @Override
    public int getItemCount() {
        return MovieList.size();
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
