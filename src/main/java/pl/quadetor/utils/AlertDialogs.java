/*
 * Shows one-button alert dialogs that carry a fixed message, one method per error case. Each
 * builds a fresh AlertDialog from the given Context, and a caller can close it only with its OK
 * button.
 */
package pl.quadetor.utils;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import pl.quadetor.R;

public class AlertDialogs {

    public static void showEvaluationError(Context context) {
        // The appcompat builder needs a Context whose theme supports AppCompat dialogs, which in
        // practice means an Activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.activityRestaurantDetail_amrestEvaluationError);
        // A null listener is enough because the dialog dismisses itself when the button is
        // pressed.
        builder.setPositiveButton(R.string.ok, null);
        builder.create().show();
    }

    public static void showPizzaFestivalMaxQuantityError(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.activityRestaurantDetail_pizzaFestivalMaxQuantity);
        builder.setPositiveButton(R.string.ok, null);
        builder.create().show();
    }

    public static void showProductPriceTooLowError(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.activityModifyProduct_errorProductPriceTooLow);
        builder.setPositiveButton(R.string.ok, null);
        builder.create().show();
    }
}
