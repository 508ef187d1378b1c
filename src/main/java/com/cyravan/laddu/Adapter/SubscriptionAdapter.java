/*
 * Shows subscription plans as tappable cards, each with its name, a dollar price and a fixed
 * currency caption. Whatever status string is passed, every row uses the same landscape card
 * layout. Tapping a card records its position, redraws all rows, then reports the position as text
 * to the Watchinter callback supplied by the host.
 */
package com.cyravan.laddu.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyravan.laddu.Interface.Watchinter;
import com.cyravan.laddu.Model.SubPlanModel.Result;
import com.cyravan.laddu.R;

import java.util.List;

public class SubscriptionAdapter extends RecyclerView.Adapter<SubscriptionAdapter.MyViewHolder> {
    private List<Result> PopularList;
    Context mcontext;
    String status;
    /**
     * Position of the last tapped card. It starts at the first row and is set in the click
     * handler.
     */
    int row_index = 0;
    Watchinter watchinter;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_sub_name, txt_sub_price, txt_sub_price_text;
        LinearLayout ly_annual,card_view;
        public MyViewHolder(View view) {
            super(view);
            txt_sub_name = (TextView) view.findViewById(R.id.txt_sub_name);
            txt_sub_price = (TextView) view.findViewById(R.id.txt_sub_price);
            txt_sub_price_text = (TextView) view.findViewById(R.id.txt_sub_price_text);
            card_view = (LinearLayout) view.findViewById(R.id.card_view);
            ly_annual = (LinearLayout) view.findViewById(R.id.ly_annual);
        }
    }

    public SubscriptionAdapter(Context mcontext, List<Result> paymentList, String status, Watchinter mPlayerPage) {
        this.PopularList = paymentList;
        this.mcontext = mcontext;
        this.status = status;
        this.watchinter = mPlayerPage;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent,
                                           final int viewType) {
        View itemView;

        // Both branches inflate subscription_item_land, so the status value does not change the
        // layout.
        if (status.equalsIgnoreCase("episode")) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.subscription_item_land, parent, false);
            return new MyViewHolder(itemView);
        } else {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.subscription_item_land, parent, false);
            return new MyViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.txt_sub_name.setText(""+PopularList.get(position).getName());
        // The price is shown after a dollar sign and a space, so a price of 9.99 reads "$ 9.99".
        holder.txt_sub_price.setText("$ "+PopularList.get(position).getPrice());
        holder.txt_sub_price_text.setText("Price in USD");

        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // notifyDataSetChanged rebinds every row after the index changes. The callback
                // then receives the position as a string, for example "2" for the third card.
                row_index = position;
                notifyDataSetChanged();
                watchinter.remove_item(""+position);
            }
        });


    }

    @Override
    public int getItemCount() {
        return PopularList.size();
    }

}
