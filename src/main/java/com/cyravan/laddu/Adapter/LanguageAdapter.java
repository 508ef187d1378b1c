/*
 * Shows the available languages as a RecyclerView of titled rows or grid cells, and opens a
 * filtered listing when one is tapped. The from string picks the row or grid layout. The where
 * string picks MovieListBy, SportListBy or TvShowListBy as the target. The intent marks the
 * request with name "language" and passes the language id and name so the listing screen can
 * filter by language.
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

import com.cyravan.laddu.Activity.MovieListBy;
import com.cyravan.laddu.Activity.SportListBy;
import com.cyravan.laddu.Activity.TvShowListBy;
import com.cyravan.laddu.Model.LanguageModel.Result;
import com.cyravan.laddu.R;

import java.util.List;

public class LanguageAdapter  extends RecyclerView.Adapter<LanguageAdapter.MyViewHolder>  {

    private List<Result> LanguageList;
    Context mcontext;
    /**
     * Both are read with equalsIgnoreCase, so neither may be null. from affects only the layout,
     * and where only the click target.
     */
    String from,where;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        LinearLayout ly_main;
        ImageView iv_thumb;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            ly_main = (LinearLayout) view.findViewById(R.id.ly_main);
            iv_thumb=(ImageView)view.findViewById(R.id.iv_thumb);

        }
    }

    public LanguageAdapter(Context mcontext, List<Result> LanguageList,String from,String where) {
        this.LanguageList = LanguageList;
        this.mcontext=mcontext;
        this.from=from;
        this.where=where;

    }

    @Override
    public LanguageAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

      View  itemView;

        // Only "row" in any case picks the row layout; anything else, including "grid", inflates
        // the grid layout.
        if (from.equalsIgnoreCase("row")) {
        itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lang_item_row, parent, false);
    } else {
        itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lang_item_grid, parent, false);
    }
        return new LanguageAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(LanguageAdapter.MyViewHolder holder, final int position) {
        holder.title.setText(LanguageList.get(position).getName());
        holder.ly_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("click", "call");
                    // "movie" and "sport" map to their list screens, and every other where value
                    // opens TvShowListBy.
                    Intent intent = new Intent(mcontext, where.equalsIgnoreCase("movie") ? MovieListBy.class
                            : where.equalsIgnoreCase("sport") ? SportListBy.class : TvShowListBy.class);
                    intent.putExtra("name","language");
                    intent.putExtra("id",""+LanguageList.get(position).getId());
                    intent.putExtra("lan_name",""+LanguageList.get(position).getName());
                    // No NEW_TASK flag is set here, so mcontext has to be a context that can start
                    // activities directly, such as an Activity.
                    mcontext.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return LanguageList.size();
    }
}
