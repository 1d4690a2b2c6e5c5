/*
 * Wraps a title-less Dialog that hosts the exit poll list. show() builds a fresh adapter and opens
 * the dialog with only the progress bar visible. showOptions() later swaps the spinner for the
 * shuffled options, and the OK button passes the adapter's selected option to the listener. show()
 * must run before showOptions(), because the adapter is created there.
 */
package pl.quadetor.ui.screens.orderstatus.poll;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.util.Collections;
import java.util.List;

import pl.quadetor.R;
import pl.quadetor.model.poll.PollOption;
import pl.quadetor.ui.screens.base.BaseActivity;

public class PollDialog {

    private BaseActivity activity;
    private RecyclerView optionsList;
    private ProgressBar progressBar;
    private View okButton;

    private Dialog dialog;
    private OnOptionPickedListener listener;
    private PollOptionAdapter adapter;

    public PollDialog(BaseActivity activity, OnOptionPickedListener listener) {
        this.activity = activity;
        this.listener = listener;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_exit_poll);

        optionsList = dialog.findViewById(R.id.dialogExitPoll_recyclerView);
        progressBar = dialog.findViewById(R.id.dialogExitPoll_progressBar);
        okButton = dialog.findViewById(R.id.itemExitPoll_buttonOk);
        // The OK button stays hidden until the adapter reveals it after a pick.
        okButton.setVisibility(View.GONE);
    }

    public void show() {
        SmoothScrollLinearLayoutManager layoutManager = new SmoothScrollLinearLayoutManager(activity);
        // The adapter needs the OK button so that a selection can make it visible.
        adapter = new PollOptionAdapter(okButton);
        optionsList.setAdapter(adapter);
        optionsList.setLayoutManager(layoutManager);
        okButton.setOnClickListener((v) ->
                listener.onOptionSelected(adapter.getSelectedOption()));
        okButton.setVisibility(View.GONE);
        // INVISIBLE keeps the list's layout space while the progress bar shows.
        optionsList.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        dialog.show();
    }

    public void showOptions(List<PollOption> options) {
        // Shuffles the caller's list in place, so options appear in a new order each time; the
        // list must support set().
        Collections.shuffle(options);
        adapter.setOptions(options);
        optionsList.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    public void dismiss() {
        // Calling this while the dialog is closed does nothing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface OnOptionPickedListener {
        void onOptionSelected(PollOption selectedOption);
    }
}
