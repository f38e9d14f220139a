/*
 * Stand-in for the prompt dialog library (me.leefeng.promptlibrary): the same calls, shown with
 * plain AlertDialogs. Result messages close by themselves after a moment; one dialog at a time.
 */
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

public class PromptDialog {
    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AlertDialog dialog;
    private final Builder defaultBuilder = new Builder();

    /** The look of the dialogs shown after a change: the mask's alpha (0-255). */
    public static class Builder {
        private int backAlpha = -1;

        public Builder backAlpha(int backAlpha) {
            this.backAlpha = backAlpha;
            return this;
        }
    }

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    public Builder getDefaultBuilder() {
        return defaultBuilder;
    }

    /**
     * Only a non-cancelable text AlertDialog here, without the library's loading animation; it
     * stays until dismissImmediately or the next prompt replaces it.
     */
    public void showLoading(String text) {
        show(new AlertDialog.Builder(activity).setMessage(text).setCancelable(false));
    }

    public void showSuccess(String text) {
        showResult("成功", text);
    }

    public void showError(String text) {
        showResult("错误", text);
    }

    public void showInfo(String text) {
        showResult("提示", text);
    }

    public void showWarn(String text) {
        showResult("注意", text);
    }

    public void showCustom(int icon, String text) {
        show(new AlertDialog.Builder(activity).setIcon(icon).setMessage(text));
        closeLater();
    }

    /** A list of choices with a cancel button below. */
    public void showAlertSheet(String title, boolean cancelable, final PromptButton cancel, final PromptButton... buttons) {
        String[] items = new String[buttons.length];
        for (int i = 0; i < buttons.length; i++) {
            items[i] = buttons[i].getText();
        }
        show(new AlertDialog.Builder(activity).setTitle(title).setCancelable(cancelable)
                .setItems(items, (d, which) -> buttons[which].click())
                .setNegativeButton(cancel.getText(), (d, which) -> cancel.click()));
    }

    /** A question with cancel and confirm. */
    public void showWarnAlert(String text, final PromptButton cancel, final PromptButton confirm) {
        show(new AlertDialog.Builder(activity).setMessage(text)
                .setNegativeButton(cancel.getText(), (d, which) -> cancel.click())
                .setPositiveButton(confirm.getText(), (d, which) -> confirm.click()));
    }

    public void dismissImmediately() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Results here are AlertDialogs titled with a word, without the library's success, error, info
     * or warning icon.
     */
    private void showResult(String title, String text) {
        show(new AlertDialog.Builder(activity).setTitle(title).setMessage(text));
        closeLater();
    }

    private void show(AlertDialog.Builder builder) {
        dismissImmediately();
        if (activity.isFinishing()) {
            return;
        }
        dialog = builder.show();
        if (defaultBuilder.backAlpha >= 0) {
            dialog.getWindow().setDimAmount(defaultBuilder.backAlpha / 255f);
        }
    }

    private void closeLater() {
        final AlertDialog shown = dialog;
        handler.postDelayed(() -> {
            if (shown != null && shown.isShowing() && !activity.isFinishing()) {
                shown.dismiss();
            }
        }, 1500);
    }
}
