package com.cyravan.laddu.Adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.cyravan.laddu.Model.BannerModel.Result;

import java.util.List;

public class BannerAdapter extends PagerAdapter {

    public BannerAdapter(Context context, List<Result> bannerList) {
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
