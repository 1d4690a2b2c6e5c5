/*
 * Binds each annotated field of RestaurantActivity to its view in a given view hierarchy, wires
 * the checkout button's click to onCheckoutClicked through a debouncing listener, and clears
 * everything again in unbind. The constructor lets the base binding run first, then fills the
 * fields here, and unbind runs in reverse: it clears these fields and the click listener before
 * handing over to the base class. unbind may be called once per binding; a second call throws.
 */
package pl.quadetor.ui.screens.restaurant;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import pl.quadetor.R;
import pl.quadetor.ui.screens.base.UserAwareActivity_ViewBinding;
import pl.quadetor.ui.views.StarsRatingBar;

public class RestaurantActivity_ViewBinding extends UserAwareActivity_ViewBinding {
  /**
   * This field is nulled by unbind and doubles as the flag that detects a repeated unbind.
   */
  private RestaurantActivity target;

  /**
   * Keeps the button view itself because target.btnShowCart is nulled during unbind, yet its click
   * listener still has to be removed afterwards.
   */
  private View btnShowCartView;

  /**
   * super runs first so that the base class binds its own fields before the ones declared in
   * RestaurantActivity.
   */
  public RestaurantActivity_ViewBinding(final RestaurantActivity target, View source) {
    super(target, source);

    this.target = target;

    // If the id is absent from source or the view has a different type, the lookup fails with an
    // exception whose message includes the quoted field description.
    target.vToolbar = Utils.findRequiredViewAsType(source, R.id.vToolbar, "field 'vToolbar'", Toolbar.class);
    target.ivRestaurantLogo = Utils.findRequiredViewAsType(source, R.id.activityRestaurantMenu_ivRestaurantLogo, "field 'ivRestaurantLogo'", ImageView.class);
    target.ivNewBadge = Utils.findRequiredViewAsType(source, R.id.activityRestaurantMenu_ivNewBadge, "field 'ivNewBadge'", ImageView.class);
    target.tvRestaurantName = Utils.findRequiredViewAsType(source, R.id.activityRestaurantMenu_tvRestaurantName, "field 'tvRestaurantName'", TextView.class);
    target.vRestaurantRating = Utils.findRequiredViewAsType(source, R.id.activityRestaurantMenu_vRestaurantRating, "field 'vRestaurantRating'", StarsRatingBar.class);
    target.tvRestaurantRatingInfo = Utils.findRequiredViewAsType(source, R.id.activityRestaurantMenu_vRatingInfo, "field 'tvRestaurantRatingInfo'", TextView.class);
    target.ivRestaurantBackground = Utils.findRequiredViewAsType(source, R.id.activityRestaurantMenu_ivRestaurantBackground, "field 'ivRestaurantBackground'", ImageView.class);
    target.tvDeliveryConditions = Utils.findRequiredViewAsType(source, R.id.activityRestaurantMenu_tvDeliveryConditions, "field 'tvDeliveryConditions'", TextView.class);
    target.tvFoodTypes = Utils.findRequiredViewAsType(source, R.id.activityRestaurantMenu_tvFoodTypes, "field 'tvFoodTypes'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.activityRestaurantMenu_tvDiscount, "field 'tvDiscount'", TextView.class);
    target.ivColaDay = Utils.findRequiredViewAsType(source, R.id.activityRestaurantMenu_ivColaDay, "field 'ivColaDay'", ImageView.class);
    target.ivExpressDelivery30 = Utils.findRequiredViewAsType(source, R.id.activityRestaurantMenu_ivExpressDelivery30, "field 'ivExpressDelivery30'", ImageView.class);
    target.ivExpressDelivery45 = Utils.findRequiredViewAsType(source, R.id.activityRestaurantMenu_ivExpressDelivery45, "field 'ivExpressDelivery45'", ImageView.class);
    target.ivBlikDelivery = Utils.findRequiredViewAsType(source, R.id.activityRestaurantMenu_ivBlikDelivery, "field 'ivBlikDelivery'", ImageView.class);
    // vCartHandle is a plain View, so it is looked up without a type cast.
    target.vCartHandle = Utils.findRequiredView(source, R.id.activityRestaurantMenu_cartHandle, "field 'vCartHandle'");
    target.tvCartPrice = Utils.findRequiredViewAsType(source, R.id.activityRestaurantMenu_tvCartPrice, "field 'tvCartPrice'", TextView.class);
    target.tvCartCount = Utils.findRequiredViewAsType(source, R.id.activityRestaurantMenu_tvCartCount, "field 'tvCartCount'", TextView.class);
    // The button is found once, then used both for the typed field and for the click listener,
    // which is why the description names both the field and the method.
    View view = Utils.findRequiredView(source, R.id.activityRestaurantMenu_btnShowCart, "field 'btnShowCart' and method 'onCheckoutClicked'");
    target.btnShowCart = Utils.castView(view, R.id.activityRestaurantMenu_btnShowCart, "field 'btnShowCart'", Button.class);
    btnShowCartView = view;
    // The debouncing listener ignores further clicks until the main thread has moved past the
    // current one, so a quick double tap calls onCheckoutClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCheckoutClicked(clicked);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activityRestaurantMenu_viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.activityRestaurantMenu_tabs, "field 'tabLayout'", TabLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.activityRestaurantMenu_appBar, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.activityRestaurantMenu_collapsingToolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local before the check, so that nulling the field below still
    // leaves the target available for clearing.
    RestaurantActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vToolbar = null;
    target.ivRestaurantLogo = null;
    target.ivNewBadge = null;
    target.tvRestaurantName = null;
    target.vRestaurantRating = null;
    target.tvRestaurantRatingInfo = null;
    target.ivRestaurantBackground = null;
    target.tvDeliveryConditions = null;
    target.tvFoodTypes = null;
    target.tvDiscount = null;
    target.ivColaDay = null;
    target.ivExpressDelivery30 = null;
    target.ivExpressDelivery45 = null;
    target.ivBlikDelivery = null;
    target.vCartHandle = null;
    target.tvCartPrice = null;
    target.tvCartCount = null;
    target.btnShowCart = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;

    // Removing the listener drops the anonymous listener's reference to the activity along with
    // the view reference.
    btnShowCartView.setOnClickListener(null);
    btnShowCartView = null;

    // The base class is unbound last, mirroring the constructor order.
    super.unbind();
  }
}
