/*
 * Shows search results as tappable images. Each row inflates search_items and Picasso loads the
 * result's image into iv_search. A tap opens TVShowDetails with the result's id and name, whatever
 * kind of result it is.
 */
package com.cyravan.laddu.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.cyravan.laddu.Activity.TVShowDetails;
import com.cyravan.laddu.R;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.MyviewHolder> {

    private List<com.cyravan.laddu.Model.SearchModel.Result> SearchList;
    private Context context;

    /**
     * The list is stored by reference, so the caller must notify the adapter after changing it.
     */
    public SearchAdapter(Context context, List<com.cyravan.laddu.Model.SearchModel.Result> searchList) {
        this.context=context;
        this.SearchList = searchList;
    }
    @NonNull
    @Override
    public MyviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_items, parent, false);
        return new MyviewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyviewHolder holder, int position) {

        // No placeholder or error drawable is set, so a failed load leaves the row without a
        // loaded image.
        Picasso.get().load(SearchList.get(position).getImage()).into(holder.iv_search);

        holder.iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TVShowDetails.class);
                // Concatenation turns the id into a String, so the details screen must read tvs_id
                // as a String extra. A null id arrives as "null".
                intent.putExtra("tvs_id",""+SearchList.get(position).getId());
                intent.putExtra("tvs_name", SearchList.get(position).getName());
                // No FLAG_ACTIVITY_NEW_TASK is set, so the context passed to the constructor needs
                // to be an Activity for this start to succeed.
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return SearchList.size();
    }
    public class MyviewHolder extends RecyclerView.ViewHolder {
        ImageView iv_search;
        public MyviewHolder(View view) {
            super(view);
            iv_search=(ImageView) view.findViewById(R.id.iv_search);
        }
    }
}
