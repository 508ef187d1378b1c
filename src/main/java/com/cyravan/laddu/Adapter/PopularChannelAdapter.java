/*
 * Shows a list of channels in a RecyclerView, as wide landscape rows or as grid cells depending on
 * the status string given to the constructor. A tap on a channel's image is reported to the
 * OnItemClick listener with the row position, the channel id and the type "channel". The holder
 * looks up the image, the title and the title container in whichever layout was inflated, so both
 * layouts need the iv_thumb, txt_title and ly_text ids.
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
import com.cyravan.laddu.Model.ChannelModel.Result;
import com.cyravan.laddu.R;

import java.util.List;

public class PopularChannelAdapter extends RecyclerView.Adapter<PopularChannelAdapter.MyViewHolder> {

    private List<Result> ChannelList;
    Context mcontext;
    String status;
    OnItemClick onItemClick;

    public PopularChannelAdapter(Context context, List<Result> channelList, String status, OnItemClick onItemClick) {
        this.ChannelList = channelList;
        this.mcontext = context;
        this.status = status;
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Only "land", in any case, picks item_land; any other value picks item_grid, and a null
        // status throws here.
        if (status.equalsIgnoreCase("land")) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_land, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid, parent, false);
        }
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.txt_title.setText("" + ChannelList.get(position).getName());
        // The title area shows only when is_title is "1" in any case. equalsIgnoreCase is called
        // on the value itself, so a null is_title throws.
        if (ChannelList.get(position).getIs_title().equalsIgnoreCase("1")) {
            holder.ly_text.setVisibility(View.VISIBLE);
        } else {
            holder.ly_text.setVisibility(View.GONE);
        }
        // The landscape image is loaded with the no_image_lang placeholder, so a recycled cell
        // does not show the previous channel while this image loads.
        Picasso.get().load(ChannelList.get(position).getLandscape()).placeholder(R.drawable.no_image_lang).into(holder.iv_thumb);

        // A new listener is set on every bind, replacing the one from the row's earlier use, and
        // it reads the position captured at bind time.
        holder.iv_thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("click", "" + position);
                // The three-argument form of item_click is used, passing "channel" as the type
                // alongside the position and the channel's id.
                onItemClick.item_click(position, ChannelList.get(position).getId(), "channel");
            }
        });
    }

    @Override
    public int getItemCount() {
        return ChannelList.size();
    }

    /**
     * The holder is an inner class, not a static one, so each holder keeps a reference to its
     * adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_thumb;
        public TextView txt_title;
        LinearLayout ly_text;

        public MyViewHolder(View view) {
            super(view);
            iv_thumb = (ImageView) view.findViewById(R.id.iv_thumb);
            txt_title = (TextView) view.findViewById(R.id.txt_title);
            ly_text = (LinearLayout) view.findViewById(R.id.ly_text);
        }
    }
}
