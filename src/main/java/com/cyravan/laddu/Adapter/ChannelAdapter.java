/*
 * Binds channel results to RecyclerView cards showing a title and a thumbnail, and opens
 * ChannelDetailsActivity when a thumbnail is tapped. The status string given at construction
 * drives both the inflated layout and which image field and placeholder are loaded. "land" gives
 * landscape cards, and any other value gives portrait ones. The tap copies the channel's id,
 * description, image, name and url into the launch intent, so the details screen receives the
 * item's data directly.
 */
package com.cyravan.laddu.Adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.cyravan.laddu.Activity.ChannelDetailsActivity;
import com.cyravan.laddu.Model.ChannelModel.Result;
import com.cyravan.laddu.R;

import java.util.List;

public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.MyViewHolder> {

    private List<Result> ChannelList;
    Context mcontext;
    /**
     * Layout mode: "land" in any case means landscape, and everything else means portrait. It is
     * compared on each create and bind, so it must be non-null.
     */
    String status;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_thumb;
        public TextView txt_title;
        LinearLayout ly_text;

        public MyViewHolder(View view) {
            super(view);
            iv_thumb=view.findViewById(R.id.iv_thumb);
            txt_title=view.findViewById(R.id.txt_title);
            ly_text = (LinearLayout) view.findViewById(R.id.ly_text);
        }
    }

    public ChannelAdapter(Context mcontext, List<Result> RecomendList, String status) {
        this.ChannelList = RecomendList;
        this.mcontext=mcontext;
        this.status=status;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView;
        // This matches the test in onBindViewHolder on the same value, so a landscape card always
        // gets the landscape image and placeholder.
        if(status.equalsIgnoreCase("land")) {
             itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_land, parent, false);
        }else {
             itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_portrait, parent, false);
        }
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.txt_title.setText(""+ChannelList.get(position).getName());

        // The title strip shows only when the is_title flag is "1" (ignoring case). "0", "" or any
        // other text hides it with GONE so it takes no space; a null flag would throw here.
        if (ChannelList.get(position).getIs_title().equalsIgnoreCase("1")) {
            holder.ly_text.setVisibility(View.VISIBLE);
        } else {
            holder.ly_text.setVisibility(View.GONE);
        }

        if(status.equalsIgnoreCase("land")) {
            // The placeholder drawable is shown while Picasso fetches the image, a
            // landscape-shaped one here and a portrait one below.
            Picasso.get()
                    .load(ChannelList.get(position).getLandscape())
                    .priority(Picasso.Priority.HIGH)
                    .placeholder(R.drawable.no_image_lang)
                    .into(holder.iv_thumb);
        }else {
            Picasso.get()
                    .load(ChannelList.get(position).getImage())
                    .priority(Picasso.Priority.HIGH)
                    .placeholder(R.drawable.no_image_port)
                    .into(holder.iv_thumb);
        }

        holder.iv_thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("click", "call"+position);
                // The image extra comes from getImage whichever layout mode is active; the other
                // extras are the item's own fields.
                Intent intent = new Intent(mcontext, ChannelDetailsActivity.class);
                // position is the adapter index captured when this holder was bound.
                intent.putExtra("position",position);
                intent.putExtra("id",ChannelList.get(position).getId());
                intent.putExtra("desc",ChannelList.get(position).getDescription());
                intent.putExtra("image",ChannelList.get(position).getImage());
                intent.putExtra("name",ChannelList.get(position).getName());
                intent.putExtra("url",ChannelList.get(position).getUrl());
                mcontext.startActivity(intent);
                if(status.equalsIgnoreCase("episode")){

                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return ChannelList.size();
    }
}
