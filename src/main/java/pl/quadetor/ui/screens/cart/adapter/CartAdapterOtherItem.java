/*
 * A summary row for the cart list with a label, a price and an optional note line, used for the
 * delivery fee, the discount and the total. The item keeps plain strings and flags and passes them
 * to the ViewHolder on every bind; there, a null or empty string hides its view. equals and
 * hashCode cover all five fields, so a row whose text or flags change is no longer equal to its
 * earlier version.
 */
package pl.quadetor.ui.screens.cart.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.List;

import pl.quadetor.R;

public class CartAdapterOtherItem extends AbstractFlexibleItem<CartAdapterOtherItem.ViewHolder> {

    private String title;
    private String note;
    private String price;

    private boolean highlighted;
    private boolean bold;

    public CartAdapterOtherItem(String title, String price) {
        this.title = title;
        this.price = price;
    }

    /**
     * Sets the note without highlighting it, unlike setNote, so the note is drawn in black.
     */
    public CartAdapterOtherItem(String title, String price, String note) {
        this(title, price);
        this.note = note;
    }

    /**
     * bold only changes the typeface of the price text.
     */
    public CartAdapterOtherItem(String title, String price, boolean bold) {
        this(title, price);
        this.bold = bold;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CartAdapterOtherItem)) return false;

        CartAdapterOtherItem that = (CartAdapterOtherItem) o;

        if (highlighted != that.highlighted) return false;
        if (bold != that.bold) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (price != null ? !price.equals(that.price) : that.price != null) return false;
        return note != null ? note.equals(that.note) : that.note == null;
    }

    @Override
    public int hashCode() {
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (price != null ? price.hashCode() : 0);
        result = 31 * result + (note != null ? note.hashCode() : 0);
        result = 31 * result + (highlighted ? 1 : 0);
        result = 31 * result + (bold ? 1 : 0);
        return result;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_cart_other;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        holder.bindContent(title, note, price, highlighted, bold);
    }

    /**
     * Setting a note this way also turns highlighting on, so the note is drawn in red.
     */
    void setNote(String note) {
        this.note = note;
        this.highlighted = true;
    }

    static class ViewHolder extends eu.davidea.viewholders.FlexibleViewHolder {

        @BindView(R.id.itemCartOther_tvName)
        TextView tvName;
        @BindView(R.id.itemCartOther_tvText)
        TextView tvText;
        @BindView(R.id.itemCartOther_tvPrice)
        TextView tvPrice;

        @BindColor(R.color.color_red)
        int red;
        @BindColor(R.color.color_black)
        int black;

        ViewHolder(View itemView, FlexibleAdapter adapter) {
            // The false argument is FlexibleViewHolder's stickyHeader flag.
            super(itemView, adapter, false);
            // Binds the annotated views and colors here, so they are in place before bindContent
            // first runs.
            ButterKnife.bind(this, itemView);
        }

        public void bindContent(String title, String note, String price, boolean highlighted, boolean bold) {

            tvName.setText(title);
            // Title, note and price each hide their view when null or empty, so a row can show a
            // label without a price.
            tvName.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);

            tvText.setText(note);
            tvText.setVisibility(note == null || note.isEmpty() ? View.GONE : View.VISIBLE);
            // The color is set even when the note is hidden, so a recycled holder never keeps the
            // red of an earlier row.
            tvText.setTextColor(highlighted ? red : black);

            tvPrice.setText(price);
            tvPrice.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
            tvPrice.setVisibility(price == null || price.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

}
