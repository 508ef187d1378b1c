/*
 * Binds kids show results to RecyclerView cells whose layout and image source depend on the status
 * string fixed at construction. Thumbnail taps are not handled here; they go to an OnItemClick
 * callback with the row position and the show id, so the owning screen decides what opens. The
 * list is held by reference, so the count and every bind read its current contents.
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

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.cyravan.laddu.Interface.OnItemClick;
import com.cyravan.laddu.Model.KidsShowModel.Result;
import com.cyravan.laddu.R;

import java.util.List;

public class Kidsadapter extends RecyclerView.Adapter<Kidsadapter.MyViewHolder> {

    private List<Result> PopularList;
    Context mcontext;
    /**
     * Layout mode: "land", "portrait" or "grid" in any case, and any other value still gets the
     * portrait layout. It must be non-null.
     */
    String status;
    OnItemClick onItemClick;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_thumb;
        public TextView txt_title;
        LinearLayout ly_text;

        public MyViewHolder(View view) {
            super(view);
            iv_thumb=(ImageView)view.findViewById(R.id.iv_thumb);
            txt_title=view.findViewById(R.id.txt_title);
            ly_text = (LinearLayout) view.findViewById(R.id.ly_text);



        }
    }

    public Kidsadapter(Context mcontext, List<Result> RecomendList, String status, OnItemClick onItemClick) {
        this.PopularList = RecomendList;
        this.mcontext=mcontext;
        this.status=status;
        this.onItemClick=onItemClick;


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView;
        // Four branches map to three layouts: an unknown status such as "row" falls back to
        // item_portrait.
        if(status.equalsIgnoreCase("land")) {
             itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_land, parent, false);
        }else if(status.equalsIgnoreCase("portrait")) {
             itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_portrait, parent, false);
        } else  if(status.equalsIgnoreCase("grid")) {
           itemView = LayoutInflater.from(parent.getContext())
                   .inflate(R.layout.item_grid, parent, false);
        } else {
           itemView = LayoutInflater.from(parent.getContext())
                   .inflate(R.layout.item_portrait, parent, false);
       }
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.txt_title.setText(""+PopularList.get(position).getName());

        // Only an is_title value of "1" shows the title strip. Anything else hides it with GONE,
        // and a null value would throw.
        if (PopularList.get(position).getIsTitle().equalsIgnoreCase("1")) {
            holder.ly_text.setVisibility(View.VISIBLE);
        } else {
            holder.ly_text.setVisibility(View.GONE);
        }

        // The image field follows the layout: land and grid use the landscape image, portrait uses
        // the thumbnail, and any other status makes no image request.
        if(status.equalsIgnoreCase("land")) {
            Picasso.get()
                    .load(PopularList.get(position).getLandscape())
                    .into(holder.iv_thumb);
        }else if(status.equalsIgnoreCase("portrait")) {
            Picasso.get()
                    .load(PopularList.get(position).getThumbnail())
                    .into(holder.iv_thumb);
        }else if(status.equalsIgnoreCase("grid")){
            Picasso.get()
                    .load(PopularList.get(position).getLandscape())
                    .into(holder.iv_thumb);
        }

        holder.iv_thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("click", ""+position);

               // Hands back the position captured at bind time with the show id, so a tap on the
               // third cell calls item_click(2, that show's id).
               onItemClick.item_click(position,PopularList.get(position).getId());

            }
        });

    }


    @Override
    public int getItemCount() {
        return PopularList.size();
    }
}
