/*
 * Shows a horizontal pager of views made by an image loader, with either a row of dots or an
 * "n/total" badge tracking the current page, and can advance pages on a timer. The setters only
 * store configuration. start() builds one view per stored path, installs an adapter over those
 * views, rebuilds the indicator and, if auto play is on, schedules the timer. The page-change
 * listener added in the constructor keeps the indicator in step with both swipes and timed moves.
 * The timer runnable reschedules itself on a main-thread handler, and touch, attach and detach
 * events pause or resume it while isAutoPlay is set.
 */
package com.alrabex.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrabex.banner.listener.OnBannerListener;
import com.alrabex.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel: one page per image, built by the image loader, with a dot or "n/total"
 * indicator, page taps reported to the OnBannerListener and optional auto play.
 */
public class Banner extends FrameLayout {
    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final TextView numIndicator;
    /**
     * Bound to the main looper, so the timer task runs on the thread that may change views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Copy of the paths given to setImages; index i here becomes page i and the position reported
     * on a tap.
     */
    private final List<Object> imageUrls = new ArrayList<>();
    /**
     * Pages built by start(); the adapter reads this list directly, so it is only refilled by
     * start(), which then installs a new adapter.
     */
    private final List<View> imageViews = new ArrayList<>();
    private ImageLoaderInterface imageLoader;
    private OnBannerListener listener;
    private int bannerStyle = BannerConfig.CIRCLE_INDICATOR;
    private int indicatorGravity = BannerConfig.CENTER;
    private int delayTime = BannerConfig.TIME;
    /**
     * Set only by startAutoPlay; stopAutoPlay leaves it true, so attaching to a window or lifting
     * a finger resumes play after a stop.
     */
    private boolean isAutoPlay;

    /**
     * Each run moves one page forward and wraps: with 3 pages, page 2 gives (2 + 1) % 3 = 0. With
     * 0 or 1 page it does not move but still reschedules, so the loop runs until its callbacks are
     * removed.
     */
    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            if (imageViews.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imageViews.size());
            }
            // Reads delayTime on every tick, so setDelayTime takes effect from the next
            // scheduling.
            handler.postDelayed(task, delayTime);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    /**
     * Children are added in drawing order: the pager fills the frame, the dot strip lies along the
     * bottom above it, and the number badge sits bottom-right on top.
     */
    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Density is cut to a whole number here, so a density of 2.75 gives dp = 2 and 10 * dp =
        // 20 pixels.
        int dp = (int) getResources().getDisplayMetrics().density;
        indicator = new LinearLayout(context);
        indicator.setPadding(10 * dp, 0, 10 * dp, 0);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, 30 * dp, Gravity.BOTTOM));
        numIndicator = new TextView(context);
        numIndicator.setTextColor(0xffffffff);
        numIndicator.setPadding(8 * dp, 2 * dp, 8 * dp, 2 * dp);
        // Rounded, translucent black background behind the white badge text.
        GradientDrawable back = new GradientDrawable();
        back.setColor(0x66000000);
        back.setCornerRadius(10 * dp);
        numIndicator.setBackground(back);
        LayoutParams numParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT);
        numParams.setMargins(0, 0, 10 * dp, 10 * dp);
        addView(numIndicator, numParams);
        // Fires for swipes and for setCurrentItem calls from the timer, so the indicator follows
        // both.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    /**
     * Must be set before start() whenever images are given, since start() calls it once for every
     * path.
     */
    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /** Paths (URL strings or drawable ids) for the loader; copied, so start() is needed again after a change. */
    public Banner setImages(List<?> imageUrls) {
        // Clearing first makes repeated calls replace the list instead of adding to it.
        this.imageUrls.clear();
        this.imageUrls.addAll(imageUrls);
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        // Read only by buildIndicator, so a change shows at the next start().
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setIndicatorGravity(int type) {
        // LEFT and RIGHT align the dots to that side; any other value centres them. Takes effect
        // at the next start().
        this.indicatorGravity = type;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    /**
     * Read at tap time, so it may be set before or after start().
     */
    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Creates the transformer through its no-argument constructor; reflection failures are
     * rethrown as IllegalArgumentException. The true argument draws pages in reverse order.
     */
    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            viewPager.setPageTransformer(true, transformer.newInstance());
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    /** Builds one page per image and shows the first. */
    @SuppressWarnings("unchecked")
    public Banner start() {
        // Drops the previous pages; the adapter installed below replaces the old one, which held
        // the same list.
        imageViews.clear();
        for (int i = 0; i < imageUrls.size(); i++) {
            // The loader makes each page view; ImageViews are centre-cropped, and the loader then
            // fills the view from its path.
            View view = imageLoader.createImageView(getContext());
            if (view instanceof ImageView) {
                ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            imageLoader.displayImage(getContext(), imageUrls.get(i), view);
            // Fixed copy of the index, so each page reports its own place in imageUrls.
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                }
            });
            imageViews.add(view);
        }
        // Pages are prebuilt, so the adapter hands out the same view objects and uses each view as
        // its own key; instantiate adds it to the pager, and destroy only removes it, keeping it
        // for reuse.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = imageViews.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Shows the first page; if the pager is already there, the page listener does not fire, so
        // buildIndicator below paints page 0 itself.
        viewPager.setCurrentItem(0);
        // Runs after the adapter is set, so the dot count matches the pages just built.
        buildIndicator();
        // Resumes the timer only when startAutoPlay was called earlier.
        if (isAutoPlay) {
            startAutoPlay();
        }
        return this;
    }

    private void buildIndicator() {
        indicator.removeAllViews();
        int count = imageViews.size();
        // Dots need the circle style and at least two pages; one page shows none. The badge needs
        // the number style and at least one page. NOT_INDICATOR or any other value hides both.
        boolean circle = bannerStyle == BannerConfig.CIRCLE_INDICATOR && count > 1;
        indicator.setVisibility(circle ? VISIBLE : GONE);
        numIndicator.setVisibility(bannerStyle == BannerConfig.NUM_INDICATOR && count > 0 ? VISIBLE : GONE);
        indicator.setGravity(Gravity.CENTER_VERTICAL | (indicatorGravity == BannerConfig.LEFT ? Gravity.LEFT
                : indicatorGravity == BannerConfig.RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL));
        // Uses the full float density, so 2.75 gives 22-pixel dots with 11-pixel margins on each
        // side.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; circle && i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            // Each dot gets its own drawable, so showIndicator can colour them one by one.
            dot.setBackground(shape);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = params.rightMargin = size / 2;
            indicator.addView(dot, params);
        }
        // Paints the first dot and sets the badge to "1/total".
        showIndicator(0);
    }

    private void showIndicator(int position) {
        // The current dot turns opaque white and the rest translucent; the cast relies on every
        // child being a dot made by buildIndicator.
        for (int i = 0; i < indicator.getChildCount(); i++) {
            ((GradientDrawable) indicator.getChildAt(i).getBackground()).setColor(i == position ? 0xffffffff : 0x88ffffff);
        }
        // Shows a one-based position: page index 2 of 5 reads "3/5".
        numIndicator.setText((position + 1) + "/" + imageViews.size());
    }

    public void startAutoPlay() {
        isAutoPlay = true;
        // Removing pending runs first keeps repeated calls from stacking timers; the next move
        // comes a full delay later.
        handler.removeCallbacks(task);
        handler.postDelayed(task, delayTime);
    }

    public void stopAutoPlay() {
        // Stops the timer only; isAutoPlay stays set.
        handler.removeCallbacks(task);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger on the banner holds auto play until it lifts.
        if (isAutoPlay) {
            int action = ev.getActionMasked();
            // Lifting or cancelling restarts the full delay, and a new press removes the pending
            // tick.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                startAutoPlay();
            } else if (action == MotionEvent.ACTION_DOWN) {
                stopAutoPlay();
            }
        }
        // The event is always passed on, so pager swipes and page taps still work.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the timer when the banner returns to a window after being detached.
        if (isAutoPlay) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes pending runs before detaching, so the task does not keep posting for a view that
        // is off screen.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }
}
