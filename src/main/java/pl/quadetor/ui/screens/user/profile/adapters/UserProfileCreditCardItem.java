/*
 * Shows one saved payment card as a row with its masked number, a brand logo and a delete button.
 * The adapter creates it with a card and a delete listener. On each show, bindViewHolder fills the
 * holder's views and routes a button click back to the listener with the card.
 */
package pl.quadetor.ui.screens.user.profile.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

import pl.quadetor.R;
import pl.quadetor.model.payment.Payments;
import pl.quadetor.model.user.UserProfileCard;

public class UserProfileCreditCardItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<UserProfileCreditCardItem.ViewHolder> {

    public interface CreditCardDeleteListener {
        void onDelete(final UserProfileCard card);
    }

    private UserProfileCard card;
    private CreditCardDeleteListener listener;

    UserProfileCreditCardItem(final UserProfileCard card, final CreditCardDeleteListener listener) {
        this.card = card;
        this.listener = listener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_userprofile_creditcard;
    }

    /**
     * Another card row compares by its card; a Payments.PaymentSettingItem argument reaches
     * card.equals; any other type gives false.
     */
    @Override
    public boolean equals(final Object o) {
        if (o instanceof UserProfileCreditCardItem) {
            return card.equals(((UserProfileCreditCardItem) o).card);
        }
        if (o instanceof Payments.PaymentSettingItem) {
            Payments.PaymentSettingItem item = (Payments.PaymentSettingItem) o;
            return card.equals(item);
        }
        return false;
    }

    /**
     * Hashes the card alone, the same field equals compares between two card rows, so equal rows
     * share a hash.
     */
    @Override
    public int hashCode() {
        return card.hashCode();
    }

    @Override
    public ViewHolder createViewHolder(final View view, final FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        holder.tvCreditCardName.setText(card.getMaskedNumber());
        // Only MASTERCARD picks its own logo; every other brand value, null included, shows the
        // Visa logo. Example: a card whose getBrand returns VISA, or any third brand, gets
        // visa_checkout.
        int logoRes;
        if (card.getBrand() == Payments.PaymentMethod.MASTERCARD) {
            logoRes = R.mipmap.mastercard_checkout;
        } else {
            logoRes = R.mipmap.visa_checkout;
        }
        holder.ivLogo.setImageResource(logoRes);
        // The listener is checked at click time; when null, the click does nothing. Each bind
        // replaces the handler, so a recycled holder deletes the card it now shows.
        holder.ibDeleteButton.setOnClickListener(v -> {
           if (listener != null) {
               listener.onDelete(card);
           }
        });
    }

    static class ViewHolder extends eu.davidea.viewholders.FlexibleViewHolder {

        @BindView(R.id.itemUserProfile_tvCredidCardName)
        TextView tvCreditCardName;

        @BindView(R.id.itemUserProfile_ibDeleteButton)
        ImageButton ibDeleteButton;

        @BindView(R.id.itemUserProfile_ivCreditCardLogo)
        ImageView ivLogo;

        ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter, false);
            ButterKnife.bind(this, view);
        }
    }
}
