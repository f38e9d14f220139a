/*
 * Maps an urgency code "1", "2" or "3" to its Chinese label; any other code returns an empty
 * string.
 */
package com.json;

public class mmm_static {

    /**
     * 紧急程度
     */
    public static String get_jinjichengdu(String mTypeS) {
        String type = "";
        if (mTypeS.equals("1")) {
            type = "特急";
        } else if (mTypeS.equals("2")) {
            type = "紧急";
        } else if (mTypeS.equals("3")) {
            type = "普通";
        }
        return type;
    }
}
