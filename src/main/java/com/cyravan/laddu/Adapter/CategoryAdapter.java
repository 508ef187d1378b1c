/*
 * Shows categories in a RecyclerView, with each item's category name and an image loaded by
 * Picasso. The from string picks a row or grid layout when holders are created. The where string
 * picks which listing activity a tap opens. Every tap passes the category's id and name to that
 * activity under the marker "category".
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
import com.cyravan.laddu.Activity.MovieListBy;
import com.cyravan.laddu.Activity.SportListBy;
import com.cyravan.laddu.Activity.TvShowListBy;
import com.cyravan.laddu.Model.CategoryModel.Result;
import com.cyravan.laddu.R;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> {

    /**
     * Backing list, held by reference: each bind and click reads items by position, and its size
     * is the item count.
     */
    private List<Result> CategoryList;
    Context mcontext;
    /**
     * from chooses the layout and where chooses the target screen; both are compared with
     * equalsIgnoreCase, so neither may be null.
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
            iv_thumb=(ImageView) view.findViewById(R.id.iv_thumb);

        }
    }

    public CategoryAdapter(Context mcontext, List<Result> CategoryList,String from,String where) {
        this.CategoryList = CategoryList;
        this.mcontext=mcontext;
        this.from=from;
        this.where=where;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // Only "row", in any letter case, gives the row layout; every other value, such as "grid",
        // falls to the grid layout.
        if (from.equalsIgnoreCase("row")) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cate_item_row, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cate_item_grid, parent, false);
        }

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.title.setText(CategoryList.get(position).getCategoryName());

        // HIGH priority asks Picasso to fetch these category images ahead of normal-priority
        // requests.
        Picasso.get()
                .load(""+CategoryList.get(position).getCategoryImage())
                .priority(Picasso.Priority.HIGH)
                .into(holder.iv_thumb);

        holder.ly_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("click", "call"+where);

                    // "movie" opens MovieListBy and "sport" opens SportListBy; any other where
                    // value, for example "tv", opens TvShowListBy.
                    Intent intent = new Intent(mcontext, where.equalsIgnoreCase("movie") ? MovieListBy.class
                            : where.equalsIgnoreCase("sport") ? SportListBy.class : TvShowListBy.class);
                    intent.putExtra("name", "category");
                    intent.putExtra("id", "" + CategoryList.get(position).getId());
                    intent.putExtra("lan_name", "" + CategoryList.get(position).getCategoryName());
                // NEW_TASK lets startActivity succeed even when mcontext is an application context
                // or another non-Activity context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    mcontext.startActivity(intent);


            }
        });
    }


    @Override
    public int getItemCount() {
        return CategoryList.size();
    }
}
