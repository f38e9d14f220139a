package rennevia.select_ceng;

/**
 * One row of ListViewDialog: its number and the text shown; the picked one is posted on the EventBus.
 */
public class mydialog_bean {
    private int id;
    private String message;

    public mydialog_bean(int id, String message) {
        this.id = id;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
