/* Stand-in for the prompt dialog library (me.leefeng.promptlibrary): the listener of a button. */
package me.leefeng.promptlibrary;

public interface PromptButtonListener {
    void onClick(PromptButton button);
}
