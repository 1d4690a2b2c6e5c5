/*
 * Stateless singleton of view helpers. It shows login toasts and loads images with Glide, hiding
 * the view when there is no image. It fills price views from CartItem or Price using
 * FormatUtils.formatPrice, and it checks connectivity and opens the soft keyboard. All view
 * methods assume the main thread.
 */
package pl.quadetor.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Selection;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import pl.quadetor.R;
import pl.quadetor.model.cart.CartItem;
import pl.quadetor.model.restaurant.menu.Price;

public class UiHelper {

    private static final UiHelper instance = new UiHelper();

    private UiHelper() { }

    public static UiHelper getInstance() {
        return instance;
    }

    public void showLoggedInToast(Context context) {
        Toast.makeText(context, R.string.activityUserLogin_dialogLoggedIn, Toast.LENGTH_SHORT).show();
    }

    public void showLoggedOutToast(Context context) {
        Toast.makeText(context, R.string.activityUserLogin_dialogLoggedOut, Toast.LENGTH_SHORT).show();
    }

    public void loadImage(String imageUrl, final ImageView imageView) {
        if (imageUrl != null) {
            // The view is made visible first so that a view hidden by an earlier failed or null
            // load can show the new image.
            imageView.setVisibility(View.VISIBLE);
            com.bumptech.glide.DrawableRequestBuilder request = Glide.with(imageView.getContext()).load(imageUrl);
            request.centerCrop();
            // Hide the image view when loading fails
            request.listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    imageView.setVisibility(View.GONE);
                    // Returning false lets Glide still run its normal error handling on the target
                    // after the view is hidden.
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    return false;
                }
            });
            request.into(imageView);
        } else {
            // No URL means no image, so the view takes no layout space.
            imageView.setVisibility(View.GONE);
        }
    }

    public void setTextAndCursorToEnd(EditText editText, String text) {
        editText.setText(text);
        // Setting the selection to the text length puts the cursor after the last character, so
        // typing continues at the end.
        Selection.setSelection(editText.getText(), editText.getText().length());
    }

    /**
     * A non-null oldPrice marks a discount: the old price is shown and the current price takes
     * discountColor. Otherwise the old price view is hidden and the default colour restored. Both
     * branches set every view, which matters when list rows are reused.
     */
    public void setCartItemPrice(CartItem item, TextView oldPriceView, TextView priceView, int defaultColor, int discountColor) {
        if(item.oldPrice() != null) {
            oldPriceView.setText(FormatUtils.formatPrice(item.oldPrice()));
            oldPriceView.setVisibility(View.VISIBLE);
            priceView.setTextColor(discountColor);
        } else {
            oldPriceView.setVisibility(View.GONE);
            priceView.setTextColor(defaultColor);
        }

        priceView.setText(FormatUtils.formatPrice(item.price()));
    }

    /**
     * Same pattern as setCartItemPrice, but the discount flag comes from Price.isDiscount instead
     * of a null old price.
     */
    public void setPrice(Price price, TextView oldPriceTextView, TextView priceTextView, int defaultColor, int discountColor) {

        priceTextView.setText(FormatUtils.formatPrice(price.getDefault()));

        if (price.isDiscount()) {
            priceTextView.setTextColor(discountColor);
            oldPriceTextView.setVisibility(View.VISIBLE);
            oldPriceTextView.setText(FormatUtils.formatPrice(price.getOldDefault()));
        } else {
            priceTextView.setTextColor(defaultColor);
            oldPriceTextView.setVisibility(View.GONE);
        }
    }

    public void setDiscountPercent(Price price, TextView textView) {
        if (price.getDiscountPercent() != null) {
            textView.setVisibility(View.VISIBLE);
            // A discount of 20 renders as " -20% ", with the surrounding spaces.
            textView.setText(" -" + price.getDiscountPercent() +"% ");
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when no network is active, which counts as offline
        // here.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public void showKeyboard(Activity activity, EditText field) {
        ((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
    }
}
