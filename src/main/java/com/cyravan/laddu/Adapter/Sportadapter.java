/*
 * Binds a list of sport results into a RecyclerView, using one of three card layouts and the
 * matching image, both chosen by a type string given at construction. onCreateViewHolder reads the
 * type to pick the layout, and onBindViewHolder reads it again to pick the landscape or thumbnail
 * image, so each row's image matches its card shape. A tap on a row's image goes to the
 * OnItemClick callback with the row position, the item id and the tag "sport".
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

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.cyravan.laddu.Interface.OnItemClick;
import com.cyravan.laddu.Model.SportsModel.Result;
import com.cyravan.laddu.R;

import java.util.List;

public class Sportadapter extends RecyclerView.Adapter<Sportadapter.MyViewHolder> {
    private List<Result> SportList;
    Context mcontext;
    /**
     * Layout type, compared case-insensitively. It must be non-null, because both
     * onCreateViewHolder and onBindViewHolder call equalsIgnoreCase on it.
     */
    String status;
    OnItemClick onItemClick;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_title;
        ImageView iv_thumb;
        LinearLayout ly_text;

        public MyViewHolder(View view) {
            super(view);
            iv_thumb = (ImageView) view.findViewById(R.id.iv_thumb);
            txt_title = (TextView) view.findViewById(R.id.txt_title);
            ly_text = (LinearLayout) view.findViewById(R.id.ly_text);
        }
    }

    public Sportadapter(Context mcontext, List<Result> sportList, String type, OnItemClick click) {
        this.SportList = sportList;
        this.mcontext = mcontext;
        this.status = type;
        this.onItemClick = click;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent,final int viewType) {
        View itemView = null;
        if (status.equalsIgnoreCase("land")) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_land, parent, false);
        } else if (status.equalsIgnoreCase("portrait")) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_portrait, parent, false);
        } else if (status.equalsIgnoreCase("grid")) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_grid, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_portrait, parent, false);
        }

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.txt_title.setText(""+SportList.get(position).getName());
        // Only an is_title value of "1" shows the title strip. Every other value sets it to GONE,
        // which also hides a strip left visible on a recycled row.
        if (SportList.get(position).getIs_title().equalsIgnoreCase("1")){
            holder.ly_text.setVisibility(View.VISIBLE);
        }else {
            holder.ly_text.setVisibility(View.GONE);
        }

        // Land and grid cards use the landscape image with the landscape placeholder. Every other
        // type, including the fallback, uses the thumbnail with the portrait placeholder.
        if (status.equalsIgnoreCase("land") || status.equalsIgnoreCase("grid")){
            Picasso.get().load(SportList.get(position).getLandscape()).placeholder(R.drawable.no_image_lang).into(holder.iv_thumb);
        } else {
            Picasso.get().load(SportList.get(position).getThumbnail()).placeholder(R.drawable.no_image_port).into(holder.iv_thumb);
        }
        holder.iv_thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("click",""+position);
                onItemClick.item_click(position,SportList.get(position).getId(),"sport");
            }
        });

    }



    @Override
    public int getItemCount() {
        return SportList.size();
    }
}
