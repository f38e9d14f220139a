/* Stand-in for the prompt dialog library (me.leefeng.promptlibrary): a dialog button. */
package me.leefeng.promptlibrary;

public class PromptButton {
    private final String text;
    private final PromptButtonListener listener;
    private int textColor;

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

    void click() {
        if (listener != null) {
            listener.onClick(this);
        }
    }
}
