/*
 * Lists cast members as round photos with names, and opens MovieDetails for a cast member when
 * their photo is tapped. Every row uses the cast_item layout. The context given at construction is
 * the one used to start the activity.
 */
package com.cyravan.laddu.Adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.cyravan.laddu.Activity.MovieDetails;
import com.cyravan.laddu.Model.TvSessionDetailsModel.Actress;
import com.cyravan.laddu.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TVCastadapter extends RecyclerView.Adapter<TVCastadapter.MyViewHolder> {
    private List<Actress> ActressList;
    Context mcontext;

    public TVCastadapter(Context mContext, List<Actress> actressList) {
        this.ActressList = actressList;
        this.mcontext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent,
                                           final int viewType) {
        View itemView;

        itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cast_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        Log.e("cast_name", ""+ActressList.get(position).getName());
        holder.txt_cast_name.setText(""+ActressList.get(position).getName());

        // Any exception thrown while starting the image load is logged and swallowed. A bad image
        // value therefore leaves the photo unset, but the name is still bound.
        try {
            Picasso.get().load(ActressList.get(position).getImage()).into(holder.iv_cast);
        }catch (Exception e){
            Log.e("Exception",""+e.getMessage());
        }

        holder.iv_cast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("click","call"+position);
                // The cast member's own id travels under the "movie_id" extra key.
                Intent mIntent = new Intent(mcontext, MovieDetails.class);
                mIntent.putExtra("movie_id", ActressList.get(position).getId());
                mcontext.startActivity(mIntent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return ActressList.size();
    }

    /**
     * Caches the name TextView and the CircleImageView, so binding does not repeat the
     * findViewById lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_cast_name;
        CircleImageView iv_cast;

        public MyViewHolder(View view) {
            super(view);
            iv_cast = (CircleImageView) view.findViewById(R.id.iv_cast);
            txt_cast_name = (TextView) view.findViewById(R.id.txt_cast_name);
        }
    }
}
