/* Stand-in for com.kongzue.dialog (v2) InputDialogOkButtonClickListener: the OK callback of an input dialog. */
package com.kongzue.dialog.listener;

import android.app.Dialog;

public interface InputDialogOkButtonClickListener {
    void onClick(Dialog dialog, String inputText);
}
