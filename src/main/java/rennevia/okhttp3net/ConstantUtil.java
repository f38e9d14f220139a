package rennevia.okhttp3net;

public class ConstantUtil {

    /**
     * Both base addresses end with "/".
     */
    public static final String BASE_URL = "http://203.0.113.10:8080/";
    public static final String BASE_URL_cjb = "http://api.example/";

}
