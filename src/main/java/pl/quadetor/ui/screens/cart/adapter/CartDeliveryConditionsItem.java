/*
 * Header row of the cart, built from one DeliveryConditionsSnapshot, that shows how far the cart
 * is from the minimum order value and from a cheaper or free delivery fee. bind first draws the
 * minimum-order title. It then shows either the amount still missing to the minimum or, once the
 * minimum is reached, the progress toward a lower delivery fee. Every bind sets the visibility of
 * all four text views, so a recycled holder keeps nothing from an earlier bind.
 */
package pl.quadetor.ui.screens.cart.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import pl.quadetor.R;
import pl.quadetor.model.delivery.DeliveryConditionsSnapshot;
import pl.quadetor.ui.common.DataItem;
import pl.quadetor.ui.common.DataViewHolder;
import pl.quadetor.ui.common.ItemClickListener;
import pl.quadetor.utils.FormatUtils;

class CartDeliveryConditionsItem extends DataItem<DeliveryConditionsSnapshot> {

    CartDeliveryConditionsItem(DeliveryConditionsSnapshot item) {
        super(item);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_cart_delivery;
    }

    @Override
    public DataViewHolder<DeliveryConditionsSnapshot> createViewHolder(View view, FlexibleAdapter adapter) {
        return new DeliveryConditionsViewHolder(view, adapter);
    }

    class DeliveryConditionsViewHolder extends DataViewHolder<DeliveryConditionsSnapshot> {

        @BindView(R.id.itemCartDelivery_tvMinOrderValueTitle)
        TextView tvMinOrderValueTitle;
        @BindView(R.id.itemCartDelivery_tvMinOrderValueInfo)
        TextView tvMinOrderValueInfo;
        @BindView(R.id.itemCartDelivery_tvDeliveryFeeTitle)
        TextView tvDeliveryFeeTitle;
        @BindView(R.id.itemCartDelivery_tvDeliveryFeeInfo)
        TextView tvDeliveryFeeInfo;

        @BindDrawable(R.mipmap.checkmark_dostawa_kwota)
        Drawable checkMark;

        DeliveryConditionsViewHolder(View itemView, FlexibleAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        public void bind(DeliveryConditionsSnapshot item,
                         int position,
                         ItemClickListener<DeliveryConditionsSnapshot> listener) {

            super.bind(item, position, listener);
            bindMinOrderTitle(item);
            bindMinOrderValue(item);
        }

        private void bindMinOrderTitle(DeliveryConditionsSnapshot item) {
            int minOrderValue = item.getMinOrderValue();

            // A zero minimum hides the title, but isMinOrderValueReached still chooses the branch
            // in bindMinOrderValue.
            if (minOrderValue == 0)
                hideView(tvMinOrderValueTitle);
            else {
                String text = getPriceString(R.string.other_deliveryConditions_minValue, minOrderValue);
                // The title gets the checkmark once the minimum is reached.
                showTextWithMark(tvMinOrderValueTitle, text, item.isMinOrderValueReached());
            }
        }

        private void bindMinOrderValue(DeliveryConditionsSnapshot item) {
            if (item.isMinOrderValueReached()) {
                hideView(tvMinOrderValueInfo);
                bindDeliveryFee(item);
            } else {
                // Shows the shortfall: a minimum of 3000 with a cart of 2200 formats 800. The fee
                // lines stay hidden until the minimum is met.
                String text = getPriceString(R.string.other_deliveryConditions_missingValue,
                        item.getMinOrderValue() - item.getCurrentCartValue());

                showText(tvMinOrderValueInfo, text);
                hideView(tvDeliveryFeeTitle);
                hideView(tvDeliveryFeeInfo);
            }
        }

        private void bindDeliveryFee(DeliveryConditionsSnapshot item) {
            // If delivery is always free or there are fewer than two delivery prices, no lower fee
            // can be reached, so both fee lines are hidden.
            if (item.isDeliveryAlwaysFree() || item.getDeliveryPricesCount() < 2) {
                hideView(tvDeliveryFeeTitle);
                hideView(tvDeliveryFeeInfo);
            } else if (item.getNextDeliveryFee() == 0) {
                // When the lowest price is already active, the title shows with a checkmark and no
                // info line follows.
                if (item.isLowestDeliveryPriceActive()) {
                    String text = formatString(R.string.other_deliveryConditions_free);
                    showTextWithMark(tvDeliveryFeeTitle, text, true);
                    hideView(tvDeliveryFeeInfo);
                } else {
                    int cartValue = item.getCurrentCartValue();
                    int valueToNextDeliveryFee = item.getValueForNextDeliveryPrice();

                    // The title shows the threshold and the info line shows what is missing: a
                    // threshold of 5000 with a cart of 4200 shows 800.
                    String feeTitle = getPriceString(R.string.other_deliveryConditions_missingValueToFree, valueToNextDeliveryFee);
                    String feeInfo = getPriceString(R.string.other_deliveryConditions_missingValue,
                            valueToNextDeliveryFee - cartValue);

                    showTextWithMark(tvDeliveryFeeTitle, feeTitle, false);
                    showText(tvDeliveryFeeInfo, feeInfo);
                }
            } else if (item.isLowestDeliveryPriceActive()) {
                String text = formatString(R.string.other_deliveryConditions_cheaper);

                showTextWithMark(tvDeliveryFeeTitle, text, true);
                hideView(tvDeliveryFeeInfo);
            } else {
                int cartValue = item.getCurrentCartValue();
                int valueToNextDeliveryFee = item.getValueForNextDeliveryPrice();

                // Same layout as the free-delivery case, but with the strings for cheaper
                // delivery.
                String feeTitle = getPriceString(R.string.other_deliveryConditions_missingValueToCheaper, valueToNextDeliveryFee);
                String feeInfo = getPriceString(R.string.other_deliveryConditions_missingValue,
                        valueToNextDeliveryFee - cartValue);

                showTextWithMark(tvDeliveryFeeTitle, feeTitle, false);
                showText(tvDeliveryFeeInfo, feeInfo);
            }
        }

        private void showTextWithMark(TextView textView, String text, boolean checkmark) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
            // Passing null as the end drawable clears a checkmark left by an earlier bind.
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, checkmark ? checkMark : null, null);
        }

        private void showText(TextView textView, String text) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }

        private void hideView(TextView view) {
            view.setVisibility(View.GONE);
        }

        /**
         * The int is formatted with FormatUtils.formatPrice and inserted as the string's only
         * argument.
         */
        private String getPriceString(int stringId, int cartValue) {
            return itemView.getContext().getString(stringId, FormatUtils.formatPrice(cartValue));
        }

        /**
         * args are passed on as format arguments; the callers here pass none.
         */
        private String formatString(int stringRes, Object... args) {
            return itemView.getContext().getString(stringRes, args);
        }
    }
}
