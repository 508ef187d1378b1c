/*
 * Shows top search results as a list of images with names, one top_search_items row per result. It
 * only binds data and attaches no click handling. The row count is the size of the list given at
 * construction.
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
import com.cyravan.laddu.Model.TopSearchModel.Result;
import com.cyravan.laddu.R;

import java.util.List;

public class TopSearchAdapter extends RecyclerView.Adapter<TopSearchAdapter.MyViewHolder> {
    List<Result> TopSearchList;
    Context context;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_show_name;
        public ImageView iv_show_img;

        public MyViewHolder(View view) {
            super(view);
            iv_show_img = (ImageView) view.findViewById(R.id.iv_show_img);
            txt_show_name = (TextView) view.findViewById(R.id.txt_show_name);
        }
    }

    public TopSearchAdapter(Context context,List<Result> TopSearchList) {
        this.context = context;
        this.TopSearchList = TopSearchList;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent,
                                           final int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.top_search_items, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // No placeholder is set for this image load. The name is built with "" plus the value, so
        // a null name shows as the text "null".
        Picasso.get().load(TopSearchList.get(position).getImage()).into(holder.iv_show_img);
        holder.txt_show_name.setText(""+TopSearchList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return TopSearchList.size();
    }
}
