/*
 * Fills a ViewPager with one page per banner in the list. Each page shows the banner's landscape
 * image, name, category, its place as "n/total" and a premium tag, and a tap on the image or on
 * the play text opens the details screen for that banner's item. The pager calls getCount for the
 * page count, instantiateItem to build and attach a page, isViewFromObject to match a returned key
 * to its view, and destroyItem to detach a page. The page view itself serves as the key, which is
 * why isViewFromObject compares by identity.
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

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;
import com.cyravan.laddu.Activity.MovieDetails;
import com.cyravan.laddu.Activity.TVShowDetails;
import com.cyravan.laddu.Model.BannerModel.Result;
import com.cyravan.laddu.R;

import java.util.List;

public class BannerAdapter extends PagerAdapter {
    private Context context;
    /**
     * The list is held by reference, not copied, and getCount reads its size on every call, so the
     * pager must be told with notifyDataSetChanged after the list changes.
     */
    private List<Result> BannerList;

    public BannerAdapter(Context context, List<Result> bannerList) {
        this.context = context;
        this.BannerList = bannerList;
    }

    @Override
    public int getCount() {
        return BannerList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // The layout is inflated with a null parent, so its root layout params are not applied;
        // the view is attached to the container further down instead.
        View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
        ImageView iv_thumb = view.findViewById(R.id.iv_thumb);
        TextView txt_count = view.findViewById(R.id.txt_count);
        TextView txt_title = view.findViewById(R.id.txt_title);
        TextView txt_category = view.findViewById(R.id.txt_category);
        TextView txt_play = view.findViewById(R.id.txt_play);
        TextView txt_premium = view.findViewById(R.id.txt_premium);

        final Result banner = BannerList.get(position);
        txt_title.setText("" + banner.getName());
        // Position is zero-based, so the third of five banners shows "3/5".
        txt_count.setText((position + 1) + "/" + BannerList.size());
        txt_category.setText("" + banner.getCategoryName());
        // Only the exact string "1" shows the premium tag, and null or any other value hides it.
        // Calling equals on the constant keeps a null flag from throwing.
        txt_premium.setVisibility("1".equals(banner.getIsPremium()) ? View.VISIBLE : View.GONE);

        // Any exception from starting the image load is logged, and the page is still built
        // without the image.
        try {
            Picasso.get().load(banner.getLandscape()).into(iv_thumb);
        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
        }

        View.OnClickListener open = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // A type of "tv", in any case, opens TVShowDetails with the show id, name and
                // category. Every other type, null included, opens MovieDetails with only the id.
                if ("tv".equalsIgnoreCase(banner.getType())) {
                    intent = new Intent(context, TVShowDetails.class);
                    intent.putExtra("tvs_id", banner.getTypeId());
                    intent.putExtra("tvs_name", banner.getName());
                    intent.putExtra("fc_id", banner.getCategoryId());
                } else {
                    intent = new Intent(context, MovieDetails.class);
                    intent.putExtra("movie_id", banner.getTypeId());
                }
                context.startActivity(intent);
            }
        };
        iv_thumb.setOnClickListener(open);
        txt_play.setOnClickListener(open);

        ((ViewPager) container).addView(view, 0);
        // The view was added to the container at index 0 just above and is returned as the page's
        // key; destroyItem casts that key back to a View to remove it.
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
