/*
 * Shows video results as image rows and opens a details screen when a thumbnail is tapped. Every
 * row inflates premium_item_land and shows the video name and a thumbnail. The "episode" status
 * and any other status take identical steps, both when creating and when binding rows. A tap reads
 * the item's v_type: "tv" opens TVShowDetails with the show and video ids, and anything else opens
 * MovieDetails. Both intents carry the row position, fc_id and the type as extras.
 */
package com.cyravan.laddu.Adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.cyravan.laddu.Activity.MovieDetails;
import com.cyravan.laddu.Activity.TVShowDetails;
import com.cyravan.laddu.R;

import java.util.List;

public class PremiumAdapter extends RecyclerView.Adapter<PremiumAdapter.MyViewHolder> {

    private List<com.cyravan.laddu.Model.TvVideoModel.Result> PopularList;
    Context mcontext;
    String status;

    /**
     * status must be non-null, since both creating and binding rows call equalsIgnoreCase on it.
     * The list is stored by reference.
     */
    public PremiumAdapter(Context mcontext, List<com.cyravan.laddu.Model.TvVideoModel.Result> albumList,String status) {
        this.PopularList = albumList;
        this.mcontext=mcontext;
        this.status=status;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // Both branches inflate premium_item_land, so the status value does not change the row
        // layout.
        if(status.equalsIgnoreCase("episode")){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.premium_item_land, parent, false);
            return new MyViewHolder(view);
        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.premium_item_land, parent, false);
            return new MyViewHolder(view);
        }


    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        if(status.equalsIgnoreCase("episode")){

            holder.txt_episode_title.setText(""+PopularList.get(position).getTvvName());
            try {
                // resize(700, 700) with centerInside scales the image to fit inside a 700 by 700
                // box while keeping its aspect ratio. For example, a 1400 by 700 image becomes 700
                // by 350. HIGH priority moves this request ahead of normal ones in Picasso's
                // queue.
                Picasso.get().load(PopularList.get(position).getTvvThumbnail()).priority(Picasso.Priority.HIGH).resize(700, 700).centerInside().into(holder.iv_thumb);
            }catch (Exception ex){
                Log.e("Exception",""+ex.getMessage());
                holder.iv_thumb.setImageResource(R.drawable.no_image_lang);
            }

        }else{

            holder.txt_episode_title.setText(""+PopularList.get(position).getTvvName());
            try {
                Picasso.get().load(PopularList.get(position).getTvvThumbnail()).priority(Picasso.Priority.HIGH).resize(700, 700).centerInside().into(holder.iv_thumb);
            }catch (Exception ex){
                Log.e("Exception",""+ex.getMessage());
                holder.iv_thumb.setImageResource(R.drawable.no_image_lang);
            }

        }

        holder.iv_thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("click",""+PopularList.get(position).getV_type());

                // getV_type must be non-null here. The comparison ignores case, so "TV" also opens
                // TVShowDetails.
                if(PopularList.get(position).getV_type().equalsIgnoreCase("tv")){
                    Intent intent = new Intent(mcontext, TVShowDetails.class);
                    intent.putExtra("tvs_id", PopularList.get(position).getTvsId());
                    intent.putExtra("tvv_id", PopularList.get(position).getTvvId());
                    intent.putExtra("tvs_name", PopularList.get(position).getTvvName());
                    // The bind-time position is passed along so the details screen can tell which
                    // row was chosen.
                    intent.putExtra("position", position);
                    intent.putExtra("fc_id", PopularList.get(position).getFc_id());
                    intent.putExtra("type", ""+PopularList.get(position).getV_type());
                    mcontext.startActivity(intent);
                }else{
                    // For every non-tv type, the video id is sent under both tvs_id and tvv_id.
                    // The type is sent as a String, so a null v_type would arrive as "null",
                    // though the check above would already have thrown.
                    Intent intent = new Intent(mcontext, MovieDetails.class);
                    intent.putExtra("tvs_id", PopularList.get(position).getTvvId());
                    intent.putExtra("tvv_id", PopularList.get(position).getTvvId());
                    intent.putExtra("tvs_name", PopularList.get(position).getTvvName());
                    intent.putExtra("position", position);
                    intent.putExtra("fc_id", PopularList.get(position).getFc_id());
                    intent.putExtra("type", ""+PopularList.get(position).getV_type());
                    mcontext.startActivity(intent);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return PopularList.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_episode_title;
        /**
         * Only iv_thumb is looked up in the constructor, so iv_copy stays null.
         */
        ImageView iv_thumb,iv_copy;

        public MyViewHolder(View view) {
            super(view);
            iv_thumb = (ImageView) view.findViewById(R.id.iv_thumb);
            txt_episode_title=(TextView)view.findViewById(R.id.txt_episode_title);
        }
    }
}
