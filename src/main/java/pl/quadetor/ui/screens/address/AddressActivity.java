/*
 * Runs the address entry screen: it creates an AddressScreenPresenter and implements AddressView
 * so the presenter can report back. Each onResume refreshes the picker reference, sets up the
 * toolbar and welcome texts, checks the last order, loads user data, runs the security and update
 * checks, restores the welcome panel and registers the keyboard listener once. The welcome panel
 * collapses when the address field gains focus and returns when the keyboard hides. Promobox
 * images load one at a time; the flipper then grows to the image height, gets one view per bitmap
 * and flips automatically, with swipes and taps handled by its touch listener.
 */
package pl.quadetor.ui.screens.address;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

import pl.quadetor.App;
import pl.quadetor.R;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.model.Address;
import pl.quadetor.model.order.OrderConfirmation;
import pl.quadetor.model.promobox.Promobox;
import pl.quadetor.model.promobox.PromoboxType;
import pl.quadetor.model.user.User;
import pl.quadetor.ui.screens.address.fragment.AddressPickerFragment;
import pl.quadetor.ui.screens.base.UserAwareActivity;
import pl.quadetor.ui.screens.orderstatus.OrderStatusActivity;
import pl.quadetor.ui.screens.restaurantlist.RestaurantListActivity;
import pl.quadetor.ui.screens.terms.TermsActivity;
import pl.quadetor.ui.screens.user.orderrating.OrderRatingActivity;
import pl.quadetor.ui.screens.webView.WebViewActivity;
import pl.quadetor.ui.views.InstantAutoCompleteTextView;
import pl.quadetor.ui.views.ToolbarHelper;
import pl.quadetor.utils.DeviceSecurity;

import uk.co.chrisjenx.calligraphy.CalligraphyUtils;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class AddressActivity extends UserAwareActivity<AddressPresenter> implements AddressView {

    /**
     * Clears any existing task and starts this screen in a new one, so it becomes the root with
     * nothing beneath it.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AddressActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(starter);
    }


    @BindView(R.id.activityAddress_llSearchView) LinearLayout llView;
    @BindView(R.id.welcomeView) LinearLayout llWelcomeView;
    @BindView(R.id.welcomeTextView) TextView tvWelcome;
    @BindView(R.id.welcomeTextViewSubtitle) TextView tvWelcomeSubtitle;
    /**
     * Background image scrolled in step with the promobox height animation.
     */
    @BindView(R.id.ivBackgroundImage) ImageView isBackground;
    @BindView(R.id.activityAddress_btnDone) Button btnDone;
    @BindView(R.id.activityAddress_btnLastOrder) Button btnLastOrder;
    @BindView(R.id.activityAddress_btnTerms) Button mBtnTerms;
    @BindView(R.id.activityAddress_slPromobox) ViewFlipper vfPromobox;
    @BindView(R.id.activityAddress_ivPromobox) ImageView ivPromobox;

    /**
     * Bitmaps of the current promobox list in load order; index i matches promoboxes.get(i) and
     * the flipper's child i, which the tap lookup relies on.
     */
    public List<Bitmap> bitmaps = new ArrayList<>();

    /**
     * Address input fragment; onDonePressed, clearFocusAndHide, setUserAddresses and onResume are
     * forwarded to it.
     */
    AddressPickerFragment addressPicker;
    /**
     * Update checker, prompted from showUpdateDialog and stopped when the address is saved.
     */
    com.github.javiersantos.appupdater.AppUpdater updateDialog;

    /**
     * Raw X of the last ACTION_DOWN on the flipper, compared with the ACTION_UP position to tell a
     * swipe from a tap.
     */
    float touchStartX = 0;

    private Typeface typefaceMedium;
    private Typeface typefaceBold;
    private Typeface typefaceBook;
    /**
     * Set once the keyboard listener is registered, so repeated onResume calls do not register it
     * again.
     */
    private boolean keyboardListenerSet;
    /**
     * Restores the welcome panel: if it is fully collapsed, its height grows from 0 to a fifth of
     * the display over 400 ms, and in every case its alpha fades from 0 to 1 over 400 ms after a
     * 150 ms delay.
     */
    private void revealWelcomeView() {
        final ViewGroup.MarginLayoutParams prms = (ViewGroup.MarginLayoutParams) llWelcomeView.getLayoutParams();
        if (prms.height == 0) {
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, App.getDisplayHeightFifth());
            valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            valueAnimator.setDuration(400);
            valueAnimator.addUpdateListener(animation -> {
                prms.height = (int) animation.getAnimatedValue();
                llWelcomeView.setLayoutParams(prms);
            });
            valueAnimator.start();
        }

        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, App.getDisplayHeightFifth());
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setDuration(400);
        valueAnimator.setStartDelay(150);
        valueAnimator.addUpdateListener(animation ->
                llWelcomeView.setAlpha(animation.getAnimatedFraction()));
        valueAnimator.start();

    }

    /**
     * Registers, at most once per activity instance, a keyboard listener that on a false flag
     * restores the welcome panel and hides the address picker's input; it needs addressPicker to
     * be set, which onResume does first.
     */
    private void setupKeyboardListener() {
        if (keyboardListenerSet) {
            return;
        }
        keyboardListenerSet = true;
        net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent.setEventListener(this, isBlocked -> {
            if (!isBlocked) {
                revealWelcomeView();
                addressPicker.clearFocusAndHide();
            }
        });
    }

    /**
     * Sets automatic flipping every 4000 ms with right-to-left slides and installs the touch
     * handler; it is called after the promobox views are added, so the child count it checks is
     * final.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupPromoboxFlipper() {
        vfPromobox.setFlipInterval(4000);
        vfPromobox.setInAnimation(App.getAppContext(), R.anim.slide_in_right);
        vfPromobox.setOutAnimation(App.getAppContext(), R.anim.slide_out_left);
        updatePromoboxFlipping();

        vfPromobox.setOnTouchListener((view, touchevent) -> {
            // With a single promobox there is nothing to swipe, so any release opens it.
            if (vfPromobox.getChildCount() == 1) {
                if (touchevent.getAction() == MotionEvent.ACTION_UP) {
                    openPromobox(promoboxes.get(0));
                }
                return true;
            }
            // Swipe distance is measured in dp by dividing by density. With density 3, a 120 px
            // drag is 40 dp and flips, and a 60 px drag is 20 dp and does nothing. A drag of 10 px
            // or less counts as a tap, and that limit is in raw pixels.
            float dps = getResources().getDisplayMetrics().density;
            switch (touchevent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchStartX = touchevent.getRawX();
                    break;
                case MotionEvent.ACTION_UP:
                    float currentX = touchevent.getRawX();
                    if (Math.abs(touchStartX - currentX) / dps > 30) {
                        // Automatic flipping is stopped before the manual step and restarted by
                        // updatePromoboxFlipping after it.
                        vfPromobox.stopFlipping();
                        // Dragging left (start X greater than end X) shows the next box sliding in
                        // from the right; dragging right shows the previous one from the left.
                        if (touchStartX > currentX) {
                            vfPromobox.setInAnimation(App.getAppContext(), R.anim.slide_in_right);
                            vfPromobox.setOutAnimation(App.getAppContext(), R.anim.slide_out_left);
                            vfPromobox.showNext();
                        } else {
                            vfPromobox.setInAnimation(App.getAppContext(), R.anim.slide_in_left);
                            vfPromobox.setOutAnimation(App.getAppContext(), R.anim.slide_out_right);
                            vfPromobox.showPrevious();
                        }
                        updatePromoboxFlipping();
                        // Direction is reset to right-to-left so later automatic flips keep moving
                        // forward.
                        vfPromobox.setInAnimation(App.getAppContext(), R.anim.slide_in_right);
                        vfPromobox.setOutAnimation(App.getAppContext(), R.anim.slide_out_left);
                    } else if (Math.abs(touchStartX - currentX) <= 10) {
                        // The child index equals the promobox index because views are added in
                        // bitmap order, which follows list order.
                        int childInMainContent = vfPromobox.indexOfChild(vfPromobox.getCurrentView());
                        openPromobox(promoboxes.get(childInMainContent));
                    }
                    break;
            }
            return true;
        });
    }

    private void setupToolbar() {
        ToolbarHelper.builderFor(this, R.id.vToolbar)
                .withLogo(R.mipmap.logo);
    }

    /**
     * Sets the welcome title from the presenter and applies the loaded typefaces before shrinking
     * both welcome texts, since the shrink measures with the view's current typeface and text.
     */
    private void applyWelcomeTexts() {
        tvWelcome.setText(presenter.getWelcomeText());
        tvWelcomeSubtitle.setText(R.string.activityAddess_welcomeText_glovo_subtitle);
        CalligraphyUtils.applyFontToTextView(tvWelcome, typefaceBold);
        CalligraphyUtils.applyFontToTextView(btnDone, typefaceBold);
        CalligraphyUtils.applyFontToTextView(tvWelcomeSubtitle, typefaceMedium);
        CalligraphyUtils.applyFontToTextView(btnLastOrder, typefaceBook);
        CalligraphyUtils.applyFontToTextView(mBtnTerms, typefaceBook);

        shrinkTextToFit(tvWelcome);
        shrinkTextToFit(tvWelcomeSubtitle);
    }
    /**
     * Sets the welcome panel to a fifth of the display height at once, without animation, so
     * onFocusAddress sees a non-zero height and revealWelcomeView only fades it.
     */
    private void expandWelcomeView() {
        final ViewGroup.MarginLayoutParams prms = (ViewGroup.MarginLayoutParams) llWelcomeView.getLayoutParams();
        prms.height = App.getDisplayHeightFifth();
        llWelcomeView.setLayoutParams(prms);
    }

    /**
     * Shows the update prompt only when the presenter requires an update, as a non-cancelable
     * dialog with null passed for the do-not-show-again button text.
     */
    private void showUpdateDialog() {
        if (presenter.isUpdateRequired()) {
            updateDialog.setTitleOnUpdateAvailable(R.string.dialog_updateTitle);
            updateDialog.setContentOnUpdateAvailable(R.string.dialog_updateMessage);
            updateDialog.setButtonUpdate(R.string.dialog_updateAcceptButton);
            updateDialog.setButtonDismiss(R.string.dialog_updateCancelButton);
            updateDialog.setButtonDoNotShowAgain((String) null);
            updateDialog.setCancelable(false);
            updateDialog.start();
        }
    }

    /**
     * Runs the device security check only when the presenter asks for it. On a compromised device
     * a warning dialog appears, and the update prompt follows only after its button is pressed;
     * otherwise the update prompt is shown directly.
     */
    private void checkSecurityAndUpdate() {
        if (!presenter.isSecurityCheckRequired()) {
            showUpdateDialog();
            return;
        }
        if (DeviceSecurity.isDeviceCompromised()) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(R.string.dialog_securityWarningTitle);
            alertDialogBuilder.setMessage(R.string.dialog_securityWarningMessage);
            alertDialogBuilder.setPositiveButton(R.string.dialog_securityWarningButton, (dialog, which) -> showUpdateDialog());
            alertDialogBuilder.create().show();
        } else {
            showUpdateDialog();
        }
    }
    /**
     * Flipping runs only with two or more children; with zero or one child it is stopped, so a
     * single promobox stays still.
     */
    private void updatePromoboxFlipping() {
        if (vfPromobox.getChildCount() <= 1) {
            vfPromobox.stopFlipping();
        } else {
            vfPromobox.startFlipping();
        }
    }

    /*
     *  ------------ ADDRESS VIEW
     */

    @Override
    public void resetInput() {
        App.hideKeyboard(this);
    }

    @Override
    public void showOrderValid() {
        // Each last-order state resets the button's text and click listener, so whichever state
        // the presenter reports last decides what a click does.
        btnLastOrder.setText(R.string.activityAddress_lastOrder);
        btnLastOrder.setVisibility(View.VISIBLE);
        btnLastOrder.setEnabled(true);
        btnLastOrder.setOnClickListener((v) -> presenter.repeatLastOrder());
    }

    @Override
    public void onFocusAddress() {
        // Collapses the welcome panel from a fifth of the display height to 0 over 400 ms; the
        // height check makes repeated focus events do nothing once it is collapsed.
        final ViewGroup.MarginLayoutParams prms = (ViewGroup.MarginLayoutParams) llWelcomeView.getLayoutParams();

        if (prms.height > 0) {
            ValueAnimator valueAnimator = ValueAnimator.ofInt(App
                    .getDisplayHeightFifth(), 0); // these values in pixels
            valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            valueAnimator.setDuration(400);
            valueAnimator.addUpdateListener(animation -> {
                int value = (int) animation.getAnimatedValue();
                llWelcomeView.setAlpha((1 - animation.getAnimatedFraction() - 0.5f));
                prms.height = value;
                llWelcomeView.setLayoutParams(prms);
            });

            valueAnimator.start();
        }
    }

    @Override
    public void showOrderAlmostExpired() {
        // Same button, switched to rating the last order instead of repeating it.
        btnLastOrder.setText(R.string.activityAddress_rateOrder);
        btnLastOrder.setVisibility(View.VISIBLE);
        btnLastOrder.setEnabled(true);
        btnLastOrder.setOnClickListener((v) -> presenter.rateLastOrder());
    }

    @Override
    public void showOrderExpired() {
        // GONE hides the button so it takes no layout space.
        btnLastOrder.setVisibility(View.GONE);
    }

    @Override
    public void showUserAddresses(User user) {
        if (user != null) {
            addressPicker.setUserAddresses(user);
        } else {
            addressPicker.setUserAddresses(null);
        }
    }

    @Override
    public void onAddressPicked(Address address) {
        presenter.selectAddress(address);
    }

    @Override
    public void showOrderRating(OrderConfirmation order) {
        OrderRatingActivity.start(this, order);
    }

    @Override
    public void showOrderConfirmation(OrderConfirmation order, String cartId) {
        OrderStatusActivity.start(this, order, cartId);
    }

    @Override
    public void onAddressSaved() {
        // Stops the update checker before leaving for the restaurant list.
        updateDialog.stop();
        RestaurantListActivity.startForAddress(this);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // The done button stays disabled while loading, so onDonePressed cannot be triggered again
        // until loading ends.
        btnDone.setEnabled(!isLoading);
    }

    /*
     *  ------------ ADDRESS ACTIVITY
     */

    @OnClick(R.id.activityAddress_btnDone)
    public void onClickButtonDone() {
        addressPicker.onDonePressed();
    }

    @OnClick(R.id.activityAddress_btnTerms)
    public void onTermsClicked() {
        TermsActivity.openTermsScreen(this, true);
    }

    @Override
    protected Integer getLayoutResId() {
        return R.layout.activity_address;
    }

    @Override
    protected AddressPresenter createPresenter(Bundle savedInstanceState, AppComponent component) {
        return new AddressScreenPresenter(this, component);
    }

    /**
     * Fonts are loaded here, before onResume applies them in applyWelcomeTexts.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateDialog = new com.github.javiersantos.appupdater.AppUpdater(this);
        addressPicker = findFragment(R.id.activityAddress_fAddressPicker);
        typefaceMedium = TypefaceUtils.load(App.getAppContext().getAssets(), "GothamRnd-Medium.otf");
        typefaceBold = TypefaceUtils.load(App.getAppContext().getAssets(), "GothamRnd-Bold.otf");
        typefaceBook = TypefaceUtils.load(App.getAppContext().getAssets(), "GothamRnd-Book.otf");
        expandWelcomeView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetched again on every resume; later steps such as setupKeyboardListener use this
        // reference.
        addressPicker = findFragment(R.id.activityAddress_fAddressPicker);
        setupToolbar();
        applyWelcomeTexts();
        presenter.checkLastOrder();
        presenter.loadUserData();
        checkSecurityAndUpdate();
        // Resets the panel to full height on each resume, even if onFocusAddress collapsed it
        // before the screen was left.
        expandWelcomeView();
        setupKeyboardListener();
    }

    @Override
    protected void updateToolbarIcon(boolean isLoggedIn, boolean hasMarketingAgreement) {
        // After the base toolbar update, reloads user data and lets the address picker refresh
        // itself through its onResume.
        super.updateToolbarIcon(isLoggedIn, hasMarketingAgreement);
        presenter.loadUserData();
        addressPicker.onResume();
    }

    /**
     * Lowers the text size one pixel at a time until the measured width fits in 66% of the display
     * width, then applies that size in pixels, since getTextSize returns pixels. On a 1080 px wide
     * display the limit is (int)(1080 - 367.2) = 712 px; empty text measures 0 wide and keeps its
     * size.
     */
    public void shrinkTextToFit(TextView textView) {

        Paint textPaint = new Paint();
        Rect bounds = new Rect();
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        double width = size.x;
        int allowableWidth = (int) (width - (width * 0.34));

        textPaint.setTypeface(textView.getTypeface());
        float textSize = textView.getTextSize();
        textPaint.setTextSize(textSize);
        String text = textView.getText().toString();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        while (bounds.width() > allowableWidth) {
            textSize--;
            textPaint.setTextSize(textSize);
            textPaint.getTextBounds(text, 0, text.length(), bounds);
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /*
     * --------------------- ADDRESS PICKER ----------------------
     */

    @Override
    public void hideKeyboard(InstantAutoCompleteTextView view) {

    }

    /*
     * --------------------- PROMOBOXES ----------------------
     */
    List<Promobox> promoboxes = new ArrayList<>();
    /**
     * Keeps the list for tap lookup and starts the sequential image load at index 0; an empty list
     * loads nothing.
     */
    @Override
    public void showPromoboxes(List<Promobox> promoboxes) {
        this.promoboxes = promoboxes;
        // Old bitmaps and views are dropped first so the completion check in loadPromoboxImage
        // counts only this list; with no children left, updatePromoboxFlipping stops flipping.
        bitmaps.clear();
        vfPromobox.removeAllViews();
        updatePromoboxFlipping();
        if (!promoboxes.isEmpty()) {
            loadPromoboxImage(promoboxes, 0);
        }
    }

    /**
     * Loads one image, and once it is ready either starts the next index or, when the bitmap count
     * equals the list size, animates the flipper to the height of the last image. Loads run
     * strictly one after another, which keeps bitmaps in list order. Returning false lets Glide
     * also show each image in ivPromobox as it arrives.
     */
    private void loadPromoboxImage(List<Promobox> promoboxes, int index) {
        Glide.with(App.getAppContext())
                .load(promoboxes.get(index).getImage().getUrl())
                .asBitmap()
                .listener(new RequestListener<String, Bitmap>() {

                    @Override
                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target,
                            boolean isFromMemoryCache, boolean isFirstResource) {
                        bitmaps.add(resource);
                        // Completion is counted by size, so a one-item list animates right after
                        // its first image.
                        if (bitmaps.size() == promoboxes.size()) {
                            animatePromoboxHeight(resource.getHeight(), bitmaps);
                        } else {
                            loadPromoboxImage(promoboxes, index + 1);
                        }
                        return false;
                    }

                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target,
                            boolean isFirstResource) {
                        return false;
                    }
                }).into(ivPromobox);
    }
    /**
     * Grows the flipper from 0 to finalHeight px over 250 ms, scrolling the background by the same
     * value and hiding the placeholder image, then on completion adds one ImageView per bitmap and
     * sets up flipping. With a height of 0 or less nothing happens and no views are added.
     */
    private void animatePromoboxHeight(int finalHeight, List<Bitmap> bitmaps) {
        if (finalHeight > 0) {
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, finalHeight); // these values in pixels
            valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            valueAnimator.setDuration(250);
            valueAnimator.addUpdateListener(animation -> {
                int value = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams prms = vfPromobox.getLayoutParams();
                prms.height = value;
                vfPromobox.setLayoutParams(prms);
                isBackground.setScrollY(value);
                ivPromobox.setVisibility(View.GONE);
            });
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    for (Bitmap bitmap : bitmaps) {
                        ImageView imageView = new ImageView(App.getAppContext());
                        imageView.setImageBitmap(bitmap);
                        vfPromobox.addView(imageView);
                    }
                    // Set up only after the children exist, since the touch handler and flipping
                    // depend on the child count.
                    setupPromoboxFlipper();
                }
            });
            valueAnimator.start();
        }

    }
    /**
     * Sets the box's type to URL, then opens its target URL in a web view only if canGoToLink
     * returns true.
     */
    private void openPromobox(Promobox promobox) {
        promobox.setType(PromoboxType.URL);
        if (promobox.canGoToLink()) {
            WebViewActivity.start(this, promobox.getTargetUrl());
        }
    }
}
