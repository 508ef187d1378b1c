/*
 * Lists the episodes of a TV show season, showing each name and view count, and forwards taps to
 * the hosting screen. The adapter holds no context of its own: the click handler casts the row
 * view's context to OnItemClick. The host's context must therefore implement that interface.
 * RefreshList swaps the contents of the held list in place and redraws.
 */
package com.cyravan.laddu.Adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyravan.laddu.Interface.OnItemClick;
import com.cyravan.laddu.Model.TvSessionDetailsModel.Result;
import com.cyravan.laddu.R;

import java.util.List;

public class TVShowSeasonAdpater extends RecyclerView.Adapter<TVShowSeasonAdpater.MyViewHolder> {
    /**
     * This is the very list passed to the constructor. RefreshList mutates it, so the caller's
     * list changes too.
     */
    List<Result> EpisodeList;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_season_episode, txt_episode_date, txt_episode_duration;
        public ImageView iv_episode_img;
        public LinearLayout ly_episode,ly_download;

        public MyViewHolder(View view) {
            super(view);
            ly_episode = (LinearLayout) view.findViewById(R.id.ly_episode);
            iv_episode_img = (ImageView) view.findViewById(R.id.iv_episode_img);
            txt_season_episode = (TextView) view.findViewById(R.id.txt_season_episode);
            txt_episode_date = (TextView) view.findViewById(R.id.txt_episode_date);
            txt_episode_duration = (TextView) view.findViewById(R.id.txt_episode_duration);
            ly_download = (LinearLayout) view.findViewById(R.id.ly_download);
        }
    }

    public TVShowSeasonAdpater(List<Result> episodeList) {
        this.EpisodeList = episodeList;

    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent,final int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tvshow_season_items, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.txt_season_episode.setText("" + EpisodeList.get(position).getName());

        // Shows the view count followed by " View", so a count of 120 reads "120 View".
        holder.txt_episode_duration.setText(""+EpisodeList.get(position).getView()+" View");
        // Casting the context throws ClassCastException if the host does not implement
        // OnItemClick. The callback receives the position, the episode id and an empty tag.
        holder.ly_episode.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Log.e("CardView", "CardView Clicked: " + EpisodeList.get(position).getId());
                ((OnItemClick) view.getContext()).item_click(position, EpisodeList.get(position).getId(), "");
            }
        });

    }

    @Override
    public int getItemCount() {
        return EpisodeList.size();
    }
    /**
     * Clears and refills the held list rather than replacing the reference, then
     * notifyDataSetChanged redraws all rows.
     */
    public void RefreshList(List<Result> episodeList) {
        EpisodeList.clear();
        EpisodeList.addAll(episodeList);
        Log.e("EpisodeList.size",""+EpisodeList.size());
        notifyDataSetChanged();
    }
}
