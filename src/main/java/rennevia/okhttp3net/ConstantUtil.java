package rennevia.okhttp3net;

public class ConstantUtil {

    /**
     * Both base addresses end with "/".
     */
    public static final String BASE_URL = local("http://203.0.113.10:8080/");
    public static final String BASE_URL_cjb = "http://api.example/";

    /**
     * The server setting: when the system property "erp.server" holds an address (ending with
     * "/"), a fixed address keeps its path and is sent there instead.
     */
    public static String local(String url) {
        String server = System.getProperty("erp.server");
        return server == null ? url : url.replaceFirst("^https?://[^/]+/", server);
    }

}
