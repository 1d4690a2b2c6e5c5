/*
 * A title-less dialog that shows a popup's title, description and remote image, with two buttons.
 * The constructor inflates the layout, binds the views and fills them from the popup; a null popup
 * leaves an empty dialog with no activity. The stay button is hidden in HARD mode and otherwise
 * closes the dialog. In SOFT mode both buttons first report the soft popup as shown. hide() and
 * cancel() do nothing, so the dialog closes only through the stay button, a back press or an
 * explicit dismiss().
 */
package pl.quadetor.ui.views;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import pl.quadetor.R;
import pl.quadetor.model.glovopopup.GlovoPopup;
import pl.quadetor.model.glovopopup.GlovoPopupMode;
import pl.quadetor.model.glovopopup.GlovoService;
import pl.quadetor.ui.screens.base.BaseActivity;

public class GlovoPopupDialog extends Dialog {

    @BindView(R.id.dialogGlovoPopup_title)
    TextView tvTitle;

    @BindView(R.id.dialogGlovoPopup_description)
    TextView tvDescription;

    @BindView(R.id.dialogGlovoPopup_imageView)
    ImageView ivImage;

    @BindView(R.id.dialogGlovoPopup_goToGlovo)
    Button btGoToGlovo;

    @BindView(R.id.dialogGlovoPopup_stayInPP)
    Button btStayInPP;

    private BaseActivity activity;

    public GlovoPopupDialog(BaseActivity activity, GlovoPopup glovoPopup) {
        super(activity);
        // Returning here skips layout and binding, so activity stays null and onBackPressed then
        // does nothing.
        if (glovoPopup == null) return;
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_glovopopup);
        ButterKnife.bind(this);
        bindPopup(glovoPopup);
    }

    private void bindPopup(final GlovoPopup popup) {
        tvTitle.setText(popup.getTitle());
        // Glide loads the image asynchronously, tied to the activity's lifecycle, and decodes it
        // as a bitmap into ivImage.
        Glide.with(activity).load(popup.getImageUrl()).asBitmap().into(ivImage);
        tvDescription.setText(popup.getDescription());
        btStayInPP.setVisibility(popup.getMode() == GlovoPopupMode.HARD ? View.GONE : View.VISIBLE);

        btStayInPP.setOnClickListener(v -> {
            if (popup.getMode() == GlovoPopupMode.SOFT) {
                GlovoService.didShowSoftPopup();
            }

            dismissDialog();
        });

        btGoToGlovo.setOnClickListener(v -> {
            if (popup.getMode() == GlovoPopupMode.SOFT) {
                GlovoService.didShowSoftPopup();
            }

            // A null link falls back to a fixed store page. Either way the view intent is started
            // from the activity, and this dialog stays open.
            if (popup.getLink() != null) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(popup.getLink()));
                activity.startActivity(i);
            } else {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.glovo&hl=pl"));
                activity.startActivity(i);
            }
        });
    }

    @Override
    public void hide() {

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onBackPressed() {
        // The back press goes to the activity first, then the dialog closes through
        // super.dismiss().
        if (activity != null) {
            activity.onBackPressed();
            super.dismiss();
        }
    }

    /**
     * Lets the click lambda close the dialog through the base dismiss.
     */
    private void dismissDialog() {
        super.dismiss();
    }

    @Override
    public void cancel() {

    }
}
