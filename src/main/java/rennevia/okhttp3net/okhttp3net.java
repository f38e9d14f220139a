/*
 * Wraps one shared OkHttpClient behind a lazily created singleton. Each public method builds a
 * request with a query string, form, JSON or multipart body, and send() then optionally adds the
 * bearer token and enqueues it. OkHttp runs the call on its own threads, and each outcome is
 * posted to a main-looper Handler, so HttpCallBack methods can touch views. Once a request is
 * enqueued, exactly one of onSusscess or onError is called for it.
 */
package rennevia.okhttp3net;

import android.os.Handler;
import android.os.Looper;

import com.base.mmApplication;
import com.google.gson.Gson;
import com.xindanci.zhubao.utils.SPUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's HTTP client. Relative paths join ConstantUtil.BASE_URL; the logged-in token goes in
 * the Authorization header; callbacks run on the main looper.
 */
public class okhttp3net {

    /**
     * Created on the first getInstance(); the synchronized method keeps two threads from creating
     * two instances.
     */
    private static okhttp3net instance;
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized okhttp3net getInstance() {
        if (instance == null) {
            instance = new okhttp3net();
        }
        return instance;
    }

    /**
     * Both methods run on the main thread; onSusscess receives the raw body text, unparsed.
     */
    public abstract static class HttpCallBack {
        public abstract void onSusscess(String data);

        public abstract void onError(String error);
    }

    public void get(String url, Map<String, ?> params, HttpCallBack callBack) {
        send(new Request.Builder().url(query(url, params)), true, callBack);
    }

    public void get_noToken(String url, Map<String, ?> params, HttpCallBack callBack) {
        send(new Request.Builder().url(query(url, params)), false, callBack);
    }

    /**
     * This behaves the same as get_noToken, with no Authorization header.
     */
    public void getGuide(String url, Map<String, ?> params, HttpCallBack callBack) {
        get_noToken(url, params, callBack);
    }

    public void post(String url, Map<String, ?> params, HttpCallBack callBack) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, ?> e : params.entrySet()) {
            // Null values are sent as empty strings; params must not be null, or iteration throws
            // on the caller's thread.
            form.add(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
        }
        send(new Request.Builder().url(url(url)).post(form.build()), true, callBack);
    }

    /** JSON body with the logged-in user's id added as "userId". */
    public void postJson(String url, Map<String, ?> params, HttpCallBack callBack) {
        // The values are copied into a new map, so the caller's map is not modified; a userId the
        // caller supplied is overwritten.
        Map<String, Object> body = new HashMap<>(params);
        // With no stored userid, the default "" is sent.
        body.put("userId", SPUtils.get(mmApplication.getInstance(), "userid", "").toString());
        postJson_nouserid(url, body, callBack);
    }

    /**
     * This is the same as postJson_nouserid, so no userId is added.
     */
    public void postJsonParamNotContainUserId(String url, Map<String, ?> params, HttpCallBack callBack) {
        postJson_nouserid(url, params, callBack);
    }

    public void postJson_nouserid(String url, Map<String, ?> params, HttpCallBack callBack) {
        // Gson writes the map as a JSON object; under default settings, entries with null values
        // are omitted, unlike the form body, which sends "".
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(params));
        send(new Request.Builder().url(url(url)).post(body), true, callBack);
    }

    /** Multipart upload of one local file. */
    public void post_face(String url, String path, HttpCallBack callBack) {
        // The file is read when OkHttp writes the body, not here, so a missing file surfaces later
        // as onFailure.
        File file = new File(path);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        send(new Request.Builder().url(url(url)).post(body), true, callBack);
    }

    /**
     * This is the same as post_face.
     */
    public void postFile(String url, String path, HttpCallBack callBack) {
        post_face(url, path, callBack);
    }

    private static String url(String url) {
        // Any address starting with http, https included, is used as given.
        if (url.startsWith("http")) {
            return url;
        }
        // Every leading slash is stripped, so "//api-m/a" and "api-m/a" give the same address.
        return ConstantUtil.BASE_URL + url.replaceFirst("^/+", "");
    }

    private static HttpUrl query(String url, Map<String, ?> params) {
        // HttpUrl.get throws IllegalArgumentException on an unparsable address; that happens on
        // the caller's thread before anything is sent, and no callback runs.
        HttpUrl.Builder builder = HttpUrl.get(url(url)).newBuilder();
        for (Map.Entry<String, ?> e : params.entrySet()) {
            // addQueryParameter percent-encodes the pair; a null value becomes an empty parameter
            // instead of being dropped, for example a=.
            builder.addQueryParameter(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
        }
        return builder.build();
    }

    private void send(Request.Builder request, boolean withToken, final HttpCallBack callBack) {
        if (withToken) {
            // The token is read fresh on every request, so a login or logout takes effect on the
            // next call; with none stored, the header is "Bearer " with nothing after it.
            request.header("Authorization", "Bearer " + SPUtils.get(mmApplication.getInstance(), "token", ""));
        }
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                client.connectionPool().evictAll(); // a request cut off mid-body (a missing upload file) leaves its connection unusable
                // String.valueOf turns a null message into the text "null" rather than passing
                // null to onError.
                handler.post(() -> callBack.onError(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The status is captured here so that the posted lambda does not touch the
                // response.
                final int code = response.code();
                final String body;
                try {
                    // string() reads the whole body on OkHttp's thread; if that read fails,
                    // onError is called even though a status arrived.
                    body = response.body().string();
                } catch (final IOException e) {
                    handler.post(() -> callBack.onError(String.valueOf(e.getMessage())));
                    return;
                }
                handler.post(() -> {
                    // Only 2xx counts as success; for any other status the body is dropped and
                    // onError gets, for example, "http status : 404".
                    if (code >= 200 && code < 300) {
                        callBack.onSusscess(body);
                    } else {
                        callBack.onError("http status : " + code);
                    }
                });
            }
        });
    }
}
