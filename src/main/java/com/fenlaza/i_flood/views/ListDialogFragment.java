/*
 * Builds an alert dialog from a title and two parallel arrays stored in the arguments Bundle, and
 * a tap on row i reports values[i] and labels[i] to the listener. The listener is held only in a
 * field that newInstance sets; it is not kept in the arguments.
 */
package com.fenlaza.i_flood.views;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * A titled list of labels to pick one from; the pick goes to the DialogListener with its value.
 */
public class ListDialogFragment extends DialogFragment {
    private static final String ARG_TITLE = "title";
    private static final String ARG_VALUES = "values";
    private static final String ARG_LABELS = "labels";

    private DialogListener listener;

    public static ListDialogFragment newInstance(String title, DialogListener listener, int[] values, String[] labels) {
        ListDialogFragment fragment = new ListDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putIntArray(ARG_VALUES, values);
        args.putStringArray(ARG_LABELS, labels);
        fragment.setArguments(args);
        // This is the only place listener is assigned.
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // values and labels must be the same length and in matching order, since which indexes
        // both; e.g. labels {"A","B"} with values {10,20} send 20 and "B" when B is tapped.
        final int[] values = getArguments().getIntArray(ARG_VALUES);
        final String[] labels = getArguments().getStringArray(ARG_LABELS);

        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString(ARG_TITLE))
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A tap on a list item also closes the dialog.
                        listener.itemSelected(values[which], labels[which]);
                    }
                })
                .create();
    }

    public interface DialogListener {
        void itemSelected(int value, String label);
    }
}
