/*
 * Lists upcoming titles with a thumbnail, a name and a release line, and starts trailer playback
 * when the play area is tapped. The tap routes by video type: "video" or "external" trailers open
 * PlayerActivity, and every other type opens YoutubePlayer. Both screens receive the item id, the
 * trailer as "url" and the title.
 */
package com.cyravan.laddu.Adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.cyravan.laddu.Activity.PlayerActivity;
import com.cyravan.laddu.Model.UpcomingModel.Result;
import com.cyravan.laddu.R;
import com.cyravan.laddu.Utility.Utils;
import com.cyravan.laddu.YouTube.YoutubePlayer;

import java.util.List;

public class UpcomingAdapter extends RecyclerView.Adapter<UpcomingAdapter.MyViewHolder> {
    private List<Result> upcomingList;
    Context mcontext;
    String status;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtTitle,txtReleaseDate;
        ImageView ivThumb;
        LinearLayout lyPlay;


        public MyViewHolder(View view) {
            super(view);
            ivThumb = (ImageView) view.findViewById(R.id.ivThumb);
            txtTitle = (TextView) view.findViewById(R.id.txtTitle);
            txtReleaseDate = (TextView) view.findViewById(R.id.txtReleaseDate);
            lyPlay = (LinearLayout) view.findViewById(R.id.lyPlay);


        }
    }

    public UpcomingAdapter(Context mContext, List<Result> upcomingList,String type) {
        this.upcomingList = upcomingList;
        this.mcontext = mContext;
        this.status = type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent,
                                           final int viewType) {
        View itemView ;
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.upcoming_items, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.txtTitle.setText(""+upcomingList.get(position).getName());
        // The release line is the releasing string resource, a space, then whatever
        // Utils.DateConvert2 returns for the raw release date.
        holder.txtReleaseDate.setText(mcontext.getResources().getString(R.string.releasing)+" "+ Utils.DateConvert2(upcomingList.get(position).getReleaseDate()));

        // A thumbnail load starts only when the value is neither null nor empty. Otherwise the
        // ImageView is left as it was.
        if(!TextUtils.isEmpty(upcomingList.get(position).getThumbnail()))
        {
            Picasso.get().load(upcomingList.get(position).getThumbnail()).placeholder(R.drawable.no_image_lang).into(holder.ivThumb);
        }

        holder.lyPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("click","call"+position);

                // Video type matching is case-insensitive. The type must be non-null, because
                // equalsIgnoreCase is called on it when the row is tapped.
                if(upcomingList.get(position).getVideoType().equalsIgnoreCase("video") || upcomingList.get(position).getVideoType().equalsIgnoreCase("external")) {
                    Intent mIntent = new Intent(mcontext, PlayerActivity.class);
                    // Every extra is a string built with "" plus the value, so a null field
                    // arrives as the text "null". PlayerActivity also receives the thumbnail and
                    // the video type.
                    mIntent.putExtra("id", ""+upcomingList.get(position).getId());
                    mIntent.putExtra("url", ""+upcomingList.get(position).getTrailer());
                    mIntent.putExtra("image", ""+upcomingList.get(position).getThumbnail());
                    mIntent.putExtra("title",""+upcomingList.get(position).getName());
                    mIntent.putExtra("vType",""+upcomingList.get(position).getVideoType());
                    mcontext.startActivity(mIntent);
                } else {
                    Intent mIntent = new Intent(mcontext, YoutubePlayer.class);
                    // This branch keys the id as "Id" with a capital I, unlike "id" in the
                    // PlayerActivity branch. It also sends no image or video type.
                    mIntent.putExtra("Id", ""+upcomingList.get(position).getId());
                    mIntent.putExtra("url", ""+upcomingList.get(position).getTrailer());
                    mIntent.putExtra("title", ""+upcomingList.get(position).getName());
                    mcontext.startActivity(mIntent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return upcomingList.size();
    }

}
