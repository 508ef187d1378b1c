/*
 * Feeds a ViewPager banner carousel from kids show results, building each page on demand with a
 * landscape image, the show name and a position counter. Only the first five results at most
 * become pages. A tap on a page's image opens KidsDetails with that show's id. Pages are added in
 * instantiateItem and removed in destroyItem. isViewFromObject works because instantiateItem
 * returns the page view itself as its key object.
 */
package com.cyravan.laddu.Adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;
import com.cyravan.laddu.Activity.KidsDetails;
import com.cyravan.laddu.Model.KidsShowModel.Result;
import com.cyravan.laddu.R;

import java.util.List;

public class KidsBannerAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<Result> BannerList ;



    public KidsBannerAdapter(Context context,List<Result> BannerList){
        this.context = context;
        this.BannerList=BannerList;
    }

    @Override
    public int getCount() {
        // Caps the page count at five: eight results give 5 pages, three results give 3, and an
        // empty list gives 0, so no page is built.
        int l;
        if(BannerList.size()>5){
            l=5;
        }else {
            l=BannerList.size();
        }
        return l;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.banner_item,null);


        final ImageView iv_thumb=(ImageView)view.findViewById(R.id.iv_thumb);
        TextView txt_count=(TextView)view.findViewById(R.id.txt_count);
        TextView txt_title=(TextView)view.findViewById(R.id.txt_title);
        TextView txt_category=(TextView)view.findViewById(R.id.txt_category);
        TextView txt_play=(TextView)view.findViewById(R.id.txt_play);
        final TextView txt_premium=(TextView)view.findViewById(R.id.txt_premium);


        txt_title.setText(""+BannerList.get(position).getName());
        // Shows a one-based counter against the capped count, so the first of eight results reads
        // "1/5".
        txt_count.setText((position+1)+"/"+getCount());

        try {
            Picasso.get()
                    .load(BannerList.get(position).getLandscape())
                    .into(iv_thumb);
        }catch (Exception e){
            Log.e("Exception",""+e.getMessage());
        }

        iv_thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, KidsDetails.class);
                intent.putExtra("id",""+BannerList.get(position).getId());
                context.startActivity(intent);
            }
        });

        // The page is attached to the pager here. The same view is returned so that
        // isViewFromObject and destroyItem can match it by identity.
        ViewPager viewPager = (ViewPager) container;
        viewPager.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches the page view that instantiateItem returned for this position.
        ViewPager viewPager = (ViewPager) container;
        View view = (View) object;
        viewPager.removeView(view);
    }
}
