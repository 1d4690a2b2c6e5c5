/*
 * Shows promoboxes as a swipeable, auto-advancing carousel. bind empties the ViewFlipper and loads
 * the images one by one through Glide, with each callback requesting the next index, so results
 * land in list order. When every image is in, animateHeight resizes the flipper to the last
 * image's height (if that one loaded), showBitmaps adds one child per image, and setupFlipper
 * starts the timer and touch handling. The flipper's child index is then used directly as the
 * promobox index.
 */
package pl.quadetor.ui.screens.restaurantlist.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.ArrayList;
import java.util.List;

import pl.quadetor.App;
import pl.quadetor.R;
import pl.quadetor.model.promobox.Promobox;

public class PromoboxListItemViewHolder extends FlexibleViewHolder {

    @BindView(R.id.itemPromoboxes_vfPromobox)
    ViewFlipper vfPromobox;

    @BindView(R.id.itemPromoboxes_ivPromobox)
    ImageView ivPromobox;

    private Context context;
    private List<Promobox> promoboxes;
    private PromoboxListItem.OnPromoboxClickListener listener;
    /**
     * One slot per promobox, in order; a failed load stores null.
     */
    private List<Bitmap> bitmaps;

    /**
     * Raw X of the last ACTION_DOWN, compared on ACTION_UP to tell a swipe from a tap.
     */
    float touchStartX = 0f;


    PromoboxListItemViewHolder(View view, FlexibleAdapter adapter) {
        super(view, adapter);
        ButterKnife.bind(this, view);
        context = view.getContext();
    }

    /**
     * Runs once all children are added. It sets a 4000 ms auto-flip with right-to-left slides,
     * then installs the touch handler that turns swipes into manual flips and taps into clicks.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupFlipper() {
        vfPromobox.setFlipInterval(4000);
        vfPromobox.setInAnimation(App.getAppContext(), R.anim.slide_in_right);
        vfPromobox.setOutAnimation(App.getAppContext(), R.anim.slide_out_left);

        updateFlipping();

        vfPromobox.setOnTouchListener((v, event) -> {

            // With a single promobox there is nothing to swipe, so any release is reported as a
            // click.
            if (vfPromobox.getChildCount() == 1) {
                if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
                    listener.onPromoboxClick(promoboxes.get(0));
                }
                return true;
            }

            // Dividing by density gives dp. At density 3.0 a 120 px move is 40 dp, over the 30 dp
            // threshold, so it is a swipe; a 60 px move is 20 dp and counts as a tap.
            final float scale = App.getAppContext().getResources().getDisplayMetrics().density;

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchStartX = event.getRawX();
                    break;
                case MotionEvent.ACTION_UP:
                    float touchEndX = event.getRawX();
                    float diff = touchStartX - touchEndX;

                    if (Math.abs(diff) / scale > 30) {
                        // Stopping first and calling updateFlipping afterwards restarts the 4000
                        // ms timer, so no auto flip comes right after a swipe.
                        vfPromobox.stopFlipping();
                        // Finger moved left: go to the next child; otherwise go back with mirrored
                        // slides.
                        if (touchStartX > touchEndX) {
                            vfPromobox.setInAnimation(App.getAppContext(), R.anim.slide_in_right);
                            vfPromobox.setOutAnimation(App.getAppContext(), R.anim.slide_out_left);
                            vfPromobox.showNext();
                        } else {
                            vfPromobox.setInAnimation(App.getAppContext(), R.anim.slide_in_left);
                            vfPromobox.setOutAnimation(App.getAppContext(), R.anim.slide_out_right);
                            vfPromobox.showPrevious();
                        }
                        updateFlipping();
                        // Restore the forward slides so later auto flips keep moving right to
                        // left.
                        vfPromobox.setInAnimation(App.getAppContext(), R.anim.slide_in_right);
                        vfPromobox.setOutAnimation(App.getAppContext(), R.anim.slide_out_left);
                    } else {
                        if (listener != null) {
                            // This index match holds because showBitmaps adds exactly one child
                            // per promobox, in order.
                            int index = vfPromobox.getDisplayedChild();
                            listener.onPromoboxClick(promoboxes.get(index));
                        }
                    }
                    break;
            }
            // Consuming ACTION_DOWN is required for the ACTION_UP of the same gesture to arrive.
            return true;
        });
    }

    /**
     * Start or stop flipping, depending on the number of children
     */
    private void updateFlipping() {
        if (vfPromobox.getChildCount() <= 1) {
            vfPromobox.stopFlipping();
        } else {
            vfPromobox.startFlipping();
        }
    }

    /**
     * Resets the flipper to empty and fully visible, then starts the load chain at index 0; an
     * empty list loads nothing.
     */
    public void bind(List<Promobox> promoboxes, PromoboxListItem.OnPromoboxClickListener listener) {
        vfPromobox.removeAllViews();
        vfPromobox.setVisibility(View.VISIBLE);
        vfPromobox.setAlpha(1.0f);

        this.listener = listener;
        this.promoboxes = promoboxes;
        this.bitmaps = new ArrayList<>();

        if (promoboxes.size() > 0) {
            loadImage(promoboxes, 0);
        }
    }

    /**
     * Loads one index into ivPromobox, which shows each image while the chain runs. Each callback
     * appends a result and either requests index + 1 or finishes once bitmaps.size() equals
     * promoboxes.size(). With three promoboxes, results 1 and 2 load the next one and result 3
     * finishes.
     */
    private void loadImage(List<Promobox> promoboxes, int index) {
        com.bumptech.glide.BitmapRequestBuilder request = Glide.with(context)
                .load(promoboxes.get(index).getImage().getUrl())
                .asBitmap();

        request.listener(new com.bumptech.glide.request.RequestListener<String, Bitmap>() {
            @Override
            public boolean onResourceReady(Bitmap resource, String model,
                                           Target<Bitmap> target,
                                           boolean isFromMemoryCache, boolean isFirstResource) {
                bitmaps.add(resource);
                if (bitmaps.size() == promoboxes.size()) {
                    updateFlipping();
                    animateHeight(resource.getHeight(), bitmaps);
                } else {
                    loadImage(promoboxes, index + 1);
                }
                return false;
            }

            @Override
            public boolean onException(Exception e, String model,
                                         Target<Bitmap> target,
                                         boolean isFirstResource) {
                // A failed image keeps its slot so children still match promoboxes order.
                bitmaps.add(null);
                if (bitmaps.size() == promoboxes.size()) {
                    updateFlipping();
                    // Height 0 makes animateHeight skip the animation and add the children at
                    // once.
                    animateHeight(0, bitmaps);
                } else {
                    loadImage(promoboxes, index + 1);
                }
                return false;
            }

        });
        request.into(ivPromobox);
    }


    /**
     * Tweens the flipper's layout height from its current value to height over 250 ms, hiding
     * ivPromobox on every frame, and adds the children when the animation ends. A height of 0, or
     * one already matching, skips straight to showBitmaps.
     */
    private void animateHeight(int height, List<Bitmap> bitmaps) {

        if (height > 0 && vfPromobox.getHeight() != height) {

            ValueAnimator heightValueAnimator = ValueAnimator.ofInt(vfPromobox.getHeight(), height);
            heightValueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            heightValueAnimator.setDuration(250);
            heightValueAnimator.addUpdateListener(animation -> {
                int value = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = vfPromobox.getLayoutParams();
                params.height = value;
                vfPromobox.setLayoutParams(params);
                ivPromobox.setVisibility(View.GONE);
            });

            heightValueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    showBitmaps(bitmaps);
                }
            });
            heightValueAnimator.start();
        } else {
            showBitmaps(bitmaps);
        }
    }

    /**
     * Null entries still get a child, keeping child i aligned with promoboxes.get(i).
     */
    private void showBitmaps(List<Bitmap> bitmaps) {
        for (Bitmap bitmap : bitmaps) {
            ImageView imageView = new ImageView(App.getAppContext());
            imageView.setImageBitmap(bitmap);
            vfPromobox.addView(imageView);
        }
        setupFlipper();
    }

}
