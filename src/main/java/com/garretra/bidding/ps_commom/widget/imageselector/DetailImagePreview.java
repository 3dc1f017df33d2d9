/*
 * Shows a list of images as a swipeable pager on a black background, with a row of dot indicators
 * near the bottom, and stays hidden until showImages is called. The view and its ImagePagerAdapter
 * share one List instance. setImages and showImages therefore refill that list in place and then
 * notify the adapter. Because getItemPosition returns POSITION_NONE, the pager rebuilds every page
 * after each change. A page change listener keeps the selected dot in step with the current page,
 * and taps on any page go to the optional OnTapClickListener.
 */
package com.garretra.bidding.ps_commom.widget.imageselector;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.garretra.allsale.ps_commom.R;

import java.util.ArrayList;
import java.util.List;

public class DetailImagePreview extends RelativeLayout {
    /**
     * The same list object is handed to the adapter in setupAdapter, so it is changed in place;
     * assigning a new list would leave the adapter on the old one.
     */
    private List<String> imagePaths;
    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    /**
     * Screen density, read once in initFields and used to turn dp sizes into pixels.
     */
    private float density;
    private ImagePagerAdapter adapter;
    private OnTapClickListener tapListener;
    private AlphaAnimation fadeInAnimation;
    private Context context;

    public DetailImagePreview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initFields() {
        density = getResources().getDisplayMetrics().density;
        imagePaths = new ArrayList<>();
    }

    private void setupAdapter() {
        // Passes the field list itself, not a copy, which is what lets setImages change the
        // adapter's data.
        adapter = new ImagePagerAdapter(context, imagePaths);
        viewPager.setAdapter(adapter);
    }

    private void setupPageListener() {
        /*==========  Setup View Pager Scroll Listener  ==========*/
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Re-runs the whole indicator pass, which moves the selected state to the new
                // page's dot.
                updateIndicators();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    private void createViews() {
        /*==========  Create View Pager  ==========*/
        viewPager = new ViewPager(context);
        LayoutParams viewPagerParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        viewPager.setLayoutParams(viewPagerParams);
        viewPager.setBackgroundColor(Color.BLACK);

        /*==========  Create indicators  ==========*/
        indicatorLayout = new LinearLayout(context);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        indicatorParams.addRule(ALIGN_PARENT_BOTTOM);
        // Places the dots 20 dp above the bottom edge, for example 55 px at density 2.75.
        indicatorParams.bottomMargin = (int) (density * 20);
        indicatorLayout.setLayoutParams(indicatorParams);
        indicatorLayout.setGravity(Gravity.CENTER);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);

        /*==========  Add the child views to the layout  ==========*/
        addView(viewPager);
        addView(indicatorLayout);

        /*==========  Hide by default  ==========*/
        setVisibility(View.GONE);
    }

    private void fadeIn() {
        // Built on first use and reused on each later show.
        if (fadeInAnimation == null) {
            fadeInAnimation = new AlphaAnimation(0f, 1f);
            fadeInAnimation.setDuration(150);
        }
        setVisibility(View.VISIBLE);
        // Alpha goes from 0 to 1 over 150 ms, starting after the view is made visible.
        startAnimation(fadeInAnimation);
    }

    public void updateIndicators() {
        // The constructor calls this before any images are set, so the dots are created there once
        // and later calls only update them.
        if (indicatorLayout.getChildCount() == 0) {
            /*==========  Create the indicator views if they don't exist  ==========*/
            LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams((int) density * 5, (int) density * 5);
            indicatorParams.rightMargin = (int) density * 5;
            // A fixed pool of nine dots. A list longer than nine shows only the first nine, and a
            // current page past index 8 leaves no dot selected.
            for (int i = 0; i < 9; ++i) {
                View indicator = new View(context);
                indicator.setBackgroundResource(R.drawable.a);
                indicatorLayout.addView(indicator, indicatorParams);
                indicator.setSelected(i == viewPager.getCurrentItem());
            }
        }
        for (int i = 0; i < 9; ++i) {
            /*==========  Show only the indicators needed  ==========*/
            indicatorLayout.getChildAt(i).setVisibility(i >= imagePaths.size() ? View.GONE : View.VISIBLE);
            indicatorLayout.getChildAt(i).setSelected(i == viewPager.getCurrentItem());
        }
        /*==========  Only show an indicator if there's more than one image  ==========*/
        if (imagePaths.size() == 1) {
            // With exactly one image its dot is hidden too; with no images, the loop above has
            // already hidden every dot.
            indicatorLayout.getChildAt(0).setVisibility(View.GONE);
        }
    }

    /**
     * Update the array of image paths to show.
     */
    public void setImages(List<String> imagePaths) {
        // Refills the shared list in place so the adapter sees the new paths.
        this.imagePaths.clear();
        this.imagePaths.addAll(imagePaths);
        adapter.notifyDataSetChanged();
        // While the view is hidden the dots are left alone; showImages refreshes them before
        // showing.
        if (getVisibility() == View.VISIBLE) {
            updateIndicators();
        }
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    /**
     * Update the array and index of the image to show.
     */
    public void showImages(int position, List<String> imagePaths) {
        this.imagePaths.clear();
        this.imagePaths.addAll(imagePaths);
        adapter.notifyDataSetChanged();
        // Called after notifyDataSetChanged so the pager already counts the new pages when it
        // moves to position.
        viewPager.setCurrentItem(position);
        // Updated after the page change so the selected dot matches position; the view fades in
        // last.
        updateIndicators();
        fadeIn();
    }

    /**
     * Set an action to run when an image is tapped.
     */
    public void setOnTapClickListener(OnTapClickListener tapListener) {
        this.tapListener = tapListener;
    }

    /**
     * Constructor
     */
    public DetailImagePreview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Order matters: density must be read before createViews uses it for margins, and the
        // views must exist before updateIndicators and the pager setup use them.
        initFields();
        createViews();
        updateIndicators();
        setupPageListener();
        // The adapter is attached last, so the indicator pass above reads current item 0 from a
        // pager with no pages.
        setupAdapter();
    }

    /**
     * Adapter for showing a number of images as pages.
     */
    class ImagePagerAdapter extends PagerAdapter {
        private List<String> imagePaths;
        private Context context;

        /**
         * Constructor
         */
        public ImagePagerAdapter(Context context, List<String> imagePaths) {
            this.context = context;
            this.imagePaths = imagePaths;
        }

        public void loadImage(Context context, ImageView imageView, String url) {
            // Skips the load when the Activity is finishing, so no Glide request starts for a
            // screen being closed.
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            Glide.with(context)
                    .load(url)
                    .fitCenter()
                    .into(imageView);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page object is the PinchImageView added in instantiateItem.
            container.removeView((PinchImageView) object);
        }

        @Override
        public int getCount() {
            return imagePaths.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PinchImageView imageView = new PinchImageView(context);
            String imagePath = imagePaths.get(position);
            // Glide gets the container's context, not the context stored in the adapter.
            this.loadImage(container.getContext(), imageView, imagePath);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // tapListener is read at click time, so a listener set after the pages were
                    // built still gets taps; with none, taps are ignored.
                    if (tapListener != null) {
                        tapListener.onTap();
                    }
                }
            });
            container.addView(imageView);
            // The returned object is the page view itself, which is what isViewFromObject compares
            // against.
            return imageView;
        }

        @Override
        public int getItemPosition(Object object) {
            // Makes the pager drop and rebuild every page on notifyDataSetChanged, since a page
            // carries no key to match against the new list.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Interface for listening for tap click actions on our views.
     */
    public interface OnTapClickListener {
        void onTap();
    }
}
