/* Stand-in for com.kongzue.dialog.v2.InputDialog: a dialog with a title, a message, a text field and OK / cancel buttons. */
package com.kongzue.dialog.v2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.kongzue.dialog.listener.InputDialogOkButtonClickListener;

public class InputDialog {
    private AlertDialog dialog;

    public static InputDialog show(Context context, String title, String message, String okButtonCaption,
                                   final InputDialogOkButtonClickListener onOkButtonClickListener, String cancelButtonCaption,
                                   DialogInterface.OnClickListener onCancelButtonClickListener) {
        final InputDialog inputDialog = new InputDialog();
        final EditText input = new EditText(context);
        input.setId(android.R.id.edit);
        inputDialog.dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message).setView(input)
                .setPositiveButton(okButtonCaption, null)
                .setNegativeButton(cancelButtonCaption, onCancelButtonClickListener).create();
        inputDialog.dialog.show();
        // OK hands the text to the listener, which decides whether the dialog closes.
        inputDialog.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOkButtonClickListener.onClick(inputDialog.dialog, input.getText().toString());
            }
        });
        return inputDialog;
    }
}
