/*
 * Shows a list of addresses for choosing one when a zip code is ambiguous. The constructor is
 * private, so only Builder creates it; Builder builds the dialog at once and configures it
 * directly. The content view is inflated and bound in the constructor, so rvOptions and the
 * adapter exist before any builder call. The layout manager and adapter are attached in onCreate,
 * which runs when the dialog is first shown. setOnAddressSelected wraps the listener so the dialog
 * dismisses itself after each choice.
 */
package pl.quadetor.ui.screens.address.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import pl.quadetor.R;
import pl.quadetor.model.Address;
import pl.quadetor.ui.common.ItemClickListener;
import pl.quadetor.ui.dialog.ZipCodeAdapter;

public class ZipCodePickerDialog extends AlertDialog {

    @BindView(R.id.dialog_rvOptions)
    RecyclerView rvOptions;

    private final ZipCodeAdapter addressAdapter = new ZipCodeAdapter();


    private void setupViews() {
        View contentView = View.inflate(getContext(), R.layout.dialog_string_picker, null);
        setView(contentView);
        ButterKnife.bind(this, contentView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rvOptions.setLayoutManager(new LinearLayoutManager(getContext()));
        rvOptions.setAdapter(addressAdapter);
    }

    private ZipCodePickerDialog(Context context, int themeId) {
        super(context, themeId);
        setupViews();
    }

    public static class Builder {

        private final ZipCodePickerDialog dialog;

        public Builder(Context context) {
            this(context, 0);
        }

        public Builder setTitleRes(int titleRes) {
            dialog.setTitle(titleRes);
            return this;
        }

        public Builder(Context context, int themeId) {
            dialog = new ZipCodePickerDialog(context, themeId);
        }

        public Builder setAddresses(List<Address> items) {
            dialog.addressAdapter.setAddresses(items);
            return this;
        }

        public Builder setOnAddressSelected(ItemClickListener<Address> listener) {
            // The caller's listener runs first, then the dialog closes.
            dialog.addressAdapter.setListener(item -> {
                listener.onItemClick(item);
                dialog.dismiss();
            });
            return this;
        }

        public void show() {
            dialog.show();
        }
    }

}
