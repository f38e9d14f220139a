/* Stand-in for the prompt dialog library (me.leefeng.promptlibrary): a dialog button. */
package me.leefeng.promptlibrary;

import android.os.Handler;
import android.os.Looper;

public class PromptButton {
    private final String text;
    private final PromptButtonListener listener;
    private int textColor;
    private boolean delyClick;

    public PromptButton(String text, PromptButtonListener listener) {
        this.text = text;
        this.listener = listener;
    }

    public String getText() {
        return text;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /** true: the listener answers once the dialog has closed. */
    public void setDelyClick(boolean delyClick) {
        this.delyClick = delyClick;
    }

    void click() {
        if (listener != null && delyClick) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onClick(this));
        } else if (listener != null) {
            listener.onClick(this);
        }
    }
}
