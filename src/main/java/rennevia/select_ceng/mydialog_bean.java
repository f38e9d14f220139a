package rennevia.select_ceng;

/**
 * A row of the list dialog: its code and title; the picked one is posted on the EventBus.
 */
public class mydialog_bean {
    private int code;
    private String message;

    public mydialog_bean(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
