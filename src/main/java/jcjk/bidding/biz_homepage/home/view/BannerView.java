/*
 * Self-contained image carousel: a pager of four fixed drawables with a row of indicator dots,
 * plus an optional timed advance. The constructor creates the images before inflating the layout
 * and sets the adapter last, because the adapter reads the image list and the inflated pager.
 * startAutoScroll and stopAutoScroll post and remove one shared Runnable on this view's message
 * queue. Each tick moves the pager and the indicator to the same index.
 */
package jcjk.bidding.biz_homepage.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import beautystudiocn.allsale.merchant.biz_homepage.R;

import com.garretra.allsale.view.ViewHolder;
import com.garretra.allsale.view.ViewPagerFixed;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.ArrayList;

public class BannerView extends FrameLayout {

    private ViewPagerFixed viewPager;
    /**
     * Built once and reused for every page. The adapter adds and removes these same ImageView
     * objects rather than creating new ones.
     */
    private ArrayList<ImageView> images;
    private LinearLayout indicator;
    /**
     * Created on the first startAutoScroll call and kept afterwards, so later calls repost the
     * same instance and stopAutoScroll can remove it.
     */
    private Runnable autoScrollTask;

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    private void initImages(){
        images = new ArrayList<>();
        // The loop count must match the switch cases; an index with no case would add an ImageView
        // with no drawable.
        for (int i = 0; i < 4; i++) {
            ImageView iv = new ImageView(getContext());
            ViewPager.LayoutParams lp = new ViewPager.LayoutParams();
            lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
            lp.height = FrameLayout.LayoutParams.MATCH_PARENT;
            iv.setLayoutParams(lp);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            switch (i){
                case 0:
                    iv.setImageResource(R.drawable.b);
                    break;
                case 1:
                    iv.setImageResource(R.drawable.d);
                    break;
                case 2:
                    iv.setImageResource(R.drawable.c);
                    break;
                case 3:
                    iv.setImageResource(R.drawable.a);
                    break;
            }
            images.add(iv);
        }
    }

    private void setupAdapter(){
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Detaches the same cached view that instantiateItem attached for this position.
                container.removeView(images.get(position));
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(images.get(position));
                return images.get(position);
            }

            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page key, so identity
                // comparison is enough to match a view to its page.
                return view==object;
            }
        });
    }

    private void initView(){
        View view = View.inflate(getContext(), R.layout.o, this);
        ViewHolder holder = new ViewHolder(view);
        viewPager = holder.findView(R.id.b1);
        indicator = holder.findView(R.id.N);
        // Selects dot 0 immediately, so the inflated indicator layout must already contain at
        // least one child.
        updateIndicator(0);
    }

    /**
     * Resets every dot to unselected and 8dp wide, then widens the current dot to 24dp and selects
     * it. current must be a valid child index, so the layout needs at least as many dots as there
     * are images.
     */
    private void updateIndicator(int current){
        for (int i = 0; i < indicator.getChildCount(); i++) {
            indicator.getChildAt(i).setSelected(false);
            ViewGroup.LayoutParams layoutParams = indicator.getChildAt(i).getLayoutParams();
            layoutParams.width = ScreenUtils.dip2px(getContext(), 8);
            indicator.getChildAt(i).setLayoutParams(layoutParams);
        }
        indicator.getChildAt(current).setSelected(true);
        ViewGroup.LayoutParams layoutParams = indicator.getChildAt(current).getLayoutParams();
        layoutParams.width = ScreenUtils.dip2px(getContext(), 24);
        indicator.getChildAt(current).setLayoutParams(layoutParams);
    }

    public void startAutoScroll(){
        // Only the first call allocates the task; later calls reuse it.
        if(autoScrollTask==null){
            autoScrollTask = new Runnable() {
                @Override
                public void run() {
                    if(viewPager!=null){
                        int current = viewPager.getCurrentItem()+1;
                        // Wraps after the last page. With four images, moving on from index 3
                        // gives 4, which is greater than 3, so the pager returns to 0.
                        if(current>images.size()-1){
                            current = 0;
                        }
                        viewPager.setCurrentItem(current);
                        updateIndicator(current);
                        // Reposts itself to keep a 3-second cycle until stopAutoScroll removes it.
                        // A null viewPager ends the chain.
                        postDelayed(this, 3000);
                    }
                }
            };
        }
        // Each call adds one more pending run of the task; stopAutoScroll clears every pending
        // post of it at once.
        postDelayed(autoScrollTask,3000);
    }

    public void stopAutoScroll(){
        removeCallbacks(autoScrollTask);
    }

    /**
     * Order is required: initView inflates the pager and indicator, and setupAdapter needs that
     * pager as well as the image list from initImages.
     */
    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initImages();
        initView();
        setupAdapter();
    }
}
