/*
 * Builds a centered horizontal row of five star images whose icons show a rating in half-star
 * steps. Each constructor first reads the size, rating and mode attributes in setAttrs. setupBar
 * then adds the views, picks the small or big icon set and draws the starting rating. setRating
 * can redraw later.
 */
package pl.quadetor.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import pl.quadetor.AppStyleable;
import pl.quadetor.R;

public class StarsRatingBar extends LinearLayout {
    private ImageView[] starViews = new ImageView[5];
    /**
     * Used only as the pixel width of each gap between stars; 0 adds no spacers.
     */
    private float starSize;
    private float rating;
    private int starMode; /*0 - small stars, 1 big stars*/ 
    private int fullStarRes;
    private int halfStarRes;
    private int emptyStarRes;

    public StarsRatingBar(Context context) {
        super(context);
        setAttrs(null);
        setupBar();
    }

    public StarsRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttrs(attrs);
        setupBar();
    }

    public StarsRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAttrs(attrs);
        setupBar();
    }

    private void addStarView(int i) {
        ImageView starView = new ImageView(getContext());
        starView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        starViews[i] = starView;
        addView(starView);
    }

    private void addSpacer() {
        Space space = new Space(getContext());
        LayoutParams layoutParams = new LayoutParams((int) starSize, LayoutParams.MATCH_PARENT);
        space.setLayoutParams(layoutParams);

        addView(space);
    }

    private void setupBar() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < 5; i++) {
            // Skipping i == 0 puts gaps only between stars, so a nonzero size gives the order
            // star, spacer, star, with four spacers.
            if (i != 0 && starSize!=0) {
                addSpacer();
            }
            addStarView(i);
        }
        // Icons must be chosen before setRating, because the three resource fields are still 0
        // until this runs.
        selectStarIcons();
        setRating(rating);
    }

    private void selectStarIcons() {
        if(starMode==1) {
            fullStarRes = R.mipmap.star_big_full;
            halfStarRes = R.mipmap.star_big_half;
            emptyStarRes = R.mipmap.star_big_empty;
        } else {
            fullStarRes = R.mipmap.star_small_full;
            halfStarRes = R.mipmap.star_small_half;
            emptyStarRes = R.mipmap.star_small_empty;
        }
    } 

    private void setAttrs(AttributeSet attrs) {
        TypedArray array = getContext().getTheme()
                        .obtainStyledAttributes(attrs, AppStyleable.stars, 0, 0);
        try {
            // Indexes follow the order of AppStyleable.stars. With null attrs, only theme values
            // or these defaults apply: no gaps, rating 4.5, small mode.
            starSize = array.getDimension(0, 0);
            rating = array.getFloat(1, 4.5f);
            starMode = array.getInt(2, 0);
        } finally {
            array.recycle();
        }
    }

    /**
     * Draws the given value without storing it, so the rating field keeps its attribute value.
     */
    public void setRating(float rating) {
        for (int i = 0; i < 5; i++) {
            updateStar(i, rating);
        }
    }

    private void updateStar(int i, float rating) {
        ImageView starView = starViews[i];

        // For rating 3.6, stars 0 to 2 get differences of at least 1 and show full, star 3 gets
        // 0.6 and shows half, and star 4 gets -0.4 and shows empty. Exactly 0.75 counts as full
        // and exactly 0.25 as empty.
        double difference = rating - i;
        if (difference >= 0.75) {
            starView.setImageResource(fullStarRes);
        } else if (difference > 0.25 && difference < 0.75) {
            starView.setImageResource(halfStarRes);
        } else {
            starView.setImageResource(emptyStarRes);
        }
    }
}
