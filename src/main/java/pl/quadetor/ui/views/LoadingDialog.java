/*
 * Wraps a non-cancelable, transparent, title-less dialog that shows an animated GIF. showGif shows
 * the dialog at once with the image hidden and no dim. After 300 ms it reveals the image and dims
 * the screen to 0.8. dismiss cancels that pending step before closing. Back key presses go to the
 * activity instead of closing the dialog.
 */
package pl.quadetor.ui.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.quadetor.R;

public class LoadingDialog {

  private final Dialog dialog;
  private final Activity activity;
  private final Handler handler;

  @BindView(R.id.dialogLoading_ivImage)
  ImageView ivImage;

  public LoadingDialog(Activity activity) {
    this.activity = activity;
    this.dialog = new NoTitleDialog(activity);
    this.handler = new Handler();

    // Inflated with no parent: the dialog's content view becomes its parent, and binding uses this
    // view as the lookup root.
    View view = LayoutInflater.from(activity).inflate(R.layout.dialog_loading, null, false);
    dialog.setContentView(view);
    ButterKnife.bind(this, view);
    dialog.setCancelable(false);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog.getWindow().setWindowAnimations(0);
    // -2 is WRAP_CONTENT for both width and height, so the window sizes itself to the layout.
    dialog.getWindow().setLayout(-2, -2);
    dialog.getWindow().setDimAmount(0);

    dialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
      if (keyCode == KeyEvent.KEYCODE_BACK) {
        // Returning true consumes the key, so the dialog's own back handling does not run.
        this.activity.onBackPressed();
        return true;
      }

      return false;
    });
  }

  private void showContent() {
    try {
      // Runs from a delayed post; any exception here is caught and ignored, and the dialog stays
      // as it was.
      if (dialog == null || activity == null) return;

      dialog.getWindow().setDimAmount(0.8f);
      ivImage.setVisibility(View.VISIBLE);
    } catch (Exception e) {

    }
  }

  public boolean isDialogShowing() {
    return dialog.isShowing();
  }

  public void showGif(int rawResource) {
    try {
      GifDrawable gif = new GifDrawable(activity.getResources(), rawResource);
      ivImage.setVisibility(View.INVISIBLE);
      ivImage.setImageDrawable(gif);
      // If dismiss is called within 300 ms, the image and the dim never appear.
      handler.postDelayed(this::showContent, 300);
      dialog.show();
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

  public void dismiss() {
    // A null token removes every pending post on this handler, including a queued showContent.
    handler.removeCallbacksAndMessages(null);
    dialog.dismiss();
  }

  private class NoTitleDialog extends Dialog {
    public NoTitleDialog(Context context) {
      super(context);

      // requestFeature must run before any content is set, which is why it sits in the constructor
      // ahead of setContentView.
      getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }
  }
}
