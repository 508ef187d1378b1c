package com.cyravan.laddu.Adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyravan.laddu.Interface.OnItemClick;
import com.cyravan.laddu.Model.ChannelModel.Result;

import java.util.List;

public class PopularChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public PopularChannelAdapter(Context context, List<Result> channelList, String status, OnItemClick onItemClick) {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
