package com.rendador;

/**
 * A code with its message (a simple list row: the number and its title).
 */
public class common_bean {
    private int error_code;
    private String message;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
