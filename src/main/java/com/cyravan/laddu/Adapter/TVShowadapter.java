/*
 * Binds TV show results into a RecyclerView using a landscape, grid or portrait card layout chosen
 * by a type string, and opens TVShowDetails when a show's image is tapped. The type string is read
 * in both onCreateViewHolder and onBindViewHolder. The spelling these methods match for the
 * portrait case is "potrait". A tap passes the show's id, name, list position, category id and a
 * fixed "tv" type to the details screen.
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
import com.cyravan.laddu.Activity.TVShowDetails;
import com.cyravan.laddu.Model.TvShowModel.Result;
import com.cyravan.laddu.R;

import java.util.List;

public class TVShowadapter extends RecyclerView.Adapter<TVShowadapter.MyViewHolder> {
    private List<Result> TvShowList;
    Context mcontext;
    /**
     * Layout type, matched case-insensitively. It must be non-null, because it is dereferenced in
     * both create and bind.
     */
    String status;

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

    public TVShowadapter(Context mcontext, List<Result> tvShowList, String type) {
        this.TvShowList = tvShowList;
        this.mcontext = mcontext;
        this.status = type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent,
                                           final int viewType) {
        View itemView = null;
        // Only "land" and "grid" pick their own layouts. "potrait" and any other value both
        // inflate item_portrait.
        if (status.equalsIgnoreCase("land")) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_land, parent, false);
        } else if (status.equalsIgnoreCase("grid")) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_grid, parent, false);
        } else if (status.equalsIgnoreCase("potrait")) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_portrait, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_portrait, parent, false);
        }

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.txt_title.setText(""+TvShowList.get(position).getName());

        // Only an is_title of "1" shows the title strip; other values hide it.
        if (TvShowList.get(position).getIs_title().equalsIgnoreCase("1")){
            holder.ly_text.setVisibility(View.VISIBLE);
        }else {
            holder.ly_text.setVisibility(View.GONE);
        }

        // Land and grid both use the landscape image. "potrait" uses the image field with the
        // portrait placeholder. Any other type starts no image load in this method.
        if (status.equalsIgnoreCase("land")) {
            Picasso.get().load(TvShowList.get(position).getLandscape()).placeholder(R.drawable.no_image_lang).into(holder.iv_thumb);
        } else if (status.equalsIgnoreCase("grid")) {
            Picasso.get().load(TvShowList.get(position).getLandscape()).placeholder(R.drawable.no_image_lang).into(holder.iv_thumb);
        } else if (status.equalsIgnoreCase("potrait")) {
            Picasso.get().load(TvShowList.get(position).getImage()).placeholder(R.drawable.no_image_port).into(holder.iv_thumb);
        }

        holder.iv_thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("click","call"+position);
                // Sends the extras tvs_id, tvs_name, position, fc_id (the category id) and type
                // "tv". The position is the adapter position captured when the row was bound.
                Intent mIntent = new Intent(mcontext, TVShowDetails.class);
                mIntent.putExtra("tvs_id", TvShowList.get(position).getId());
                mIntent.putExtra("tvs_name", TvShowList.get(position).getName());
                mIntent.putExtra("position", position);
                mIntent.putExtra("fc_id", TvShowList.get(position).getCategoryId());
                mIntent.putExtra("type", "tv");
                mcontext.startActivity(mIntent);
            }
        });

    }



    @Override
    public int getItemCount() {
        return TvShowList.size();
    }
}
