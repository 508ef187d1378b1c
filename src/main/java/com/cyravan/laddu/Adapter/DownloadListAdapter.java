/*
 * Lists downloaded items as landscape cards with a title and thumbnail, and hands user actions to
 * a Watchinter callback. Tapping the text area calls play, and tapping the dot calls remove_item.
 * Each call passes the row position as a String, and the callback owner decides how to play or
 * delete. The list is shared by reference, so any change the owner makes to it needs a notify call
 * on this adapter before it appears.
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.cyravan.laddu.Interface.Watchinter;
import com.cyravan.laddu.Model.DownloadItem;
import com.cyravan.laddu.R;

import java.util.List;

public class DownloadListAdapter extends RecyclerView.Adapter<DownloadListAdapter.MyViewHolder> {

    List<DownloadItem> DownloadList;
    Context mcontext;
    String status;

    /**
     * Receives the play and remove requests; it must be non-null before any row is tapped.
     */
    Watchinter watchinter;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_thumb,iv_copy;
        public TextView txt_title,txt_dot;
        LinearLayout ly_text;
        CardView card_view;


        public MyViewHolder(View view) {
            super(view);
            iv_thumb=view.findViewById(R.id.iv_thumb);
            txt_title=view.findViewById(R.id.txt_title);
            txt_dot=view.findViewById(R.id.txt_dot);
            card_view=view.findViewById(R.id.card_view);
            ly_text = (LinearLayout) view.findViewById(R.id.ly_text);


        }
    }

    public DownloadListAdapter(Context mcontext, List<DownloadItem> DownloadList, String status, Watchinter watchinter) {
        this.DownloadList = DownloadList;
        this.mcontext=mcontext;
        this.status=status;
        this.watchinter=watchinter;

    }

    @Override
    public DownloadListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView;

            // One landscape layout is used for every row, whatever status holds.
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.download_item_land, parent, false);

        return new DownloadListAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DownloadListAdapter.MyViewHolder holder, final int position) {
        holder.txt_title.setText(""+DownloadList.get(position).getTitle());

            // Any exception from building or starting the Picasso request, such as one for an
            // unusable path, is logged. The row still binds with its title.
            try {
                Picasso.get()
                        .load(DownloadList.get(position).getImage())
                        .into(holder.iv_thumb);
            }catch (Exception e){
                Log.e("Exception",""+e.getMessage());
            }



        holder.ly_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("click", "call"+position);
                // The position goes out as a decimal string, so the third row sends "2"; the
                // receiver has to parse it back to an index.
                watchinter.play(""+position);
            }
        });

        holder.txt_dot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs the item's id, but only the position string is passed to remove_item.
                Log.e("w_id",""+DownloadList.get(position).getId());

                watchinter.remove_item(""+position);



            }
        });


    }


    @Override
    public int getItemCount() {
        return DownloadList.size();
    }
}
