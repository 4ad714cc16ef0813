/*
 * Sends the app's form and multipart POSTs to the base URL plus a path, with token and siteId
 * headers from SystemConst, through one shared OkHttp client. Each call pushes a loading Resource
 * to its LiveData, then, from OkHttp's thread, either the parsed envelope or an error, both handed
 * to the main thread in order. init or setBaseUrl must run before the first call; otherwise the
 * URL starts with "null" and OkHttp rejects it.
 */
package com.zendetor.job.utils.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zendetor.job.R;
import com.zendetor.job.base.Resource;
import com.zendetor.job.base.SystemConst;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's calls to its server. Every answer is the envelope {"code":200,"message":..,"data":..};
 * code 200 is a success, any other code a failure with the server's message.
 */
public class HttpUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    static {
        // one call at a time, so that answers reach the screens in the order they were asked
        CLIENT.dispatcher().setMaxRequests(1);
    }
    private static final Gson GSON = new Gson();
    private static String sBaseUrl;

    public static void init(Context context) {
        // Only the first value is kept, so a base URL already set through setBaseUrl survives a
        // later init.
        if (sBaseUrl == null) {
            sBaseUrl = context.getString(R.string.server_url);
        }
    }

    public static String getBaseUrl() {
        return sBaseUrl;
    }

    public static void setBaseUrl(String baseUrl) {
        sBaseUrl = baseUrl;
    }

    /** Builds the parameters of a call from key, value pairs; null values are left out. */
    public static Map<String, Object> params(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        // Stepping by two drops an odd trailing key, so params("a", 1, "b") gives {a=1}. Keys go
        // through String.valueOf, and a repeated key keeps its first position with its last value.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                map.put(String.valueOf(keyValues[i]), keyValues[i + 1]);
            }
        }
        return map;
    }

    /** Posts the parameters as a form and puts the answer, read as the given type, into the LiveData. */
    public static <T> void post(String path, Map<String, Object> params, Type type, MutableLiveData<Resource<T>> liveData) {
        post(path, params, type, liveData, null);
    }

    /** As post, and hands a successful answer to keep first (e.g. to store it) before it is posted. */
    public static <T> void post(String path, Map<String, Object> params, Type type, MutableLiveData<Resource<T>> liveData,
                                OnData<T> keep) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Every value is sent as its String.valueOf text, so Integer 3 goes out as "3"; a
                // null map sends an empty form.
                body.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        call(path, body.build(), type, liveData, keep);
    }

    /** Uploads one file as the multipart field "file", with the given extra parameters. */
    public static <T> void upload(String path, File file, Map<String, Object> params, Type type, MutableLiveData<Resource<T>> liveData) {
        // The file is sent as raw octet-stream under its own name, and extra parameters follow it
        // as text parts.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.parse("application/octet-stream")));
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                body.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        call(path, body.build(), type, liveData, null);
    }

    private static <T> void call(String path, RequestBody body, Type type, MutableLiveData<Resource<T>> liveData, OnData<T> keep) {
        // Loading goes through the same main-thread queue as the answer, so observers always see
        // it before the result.
        deliver(liveData, Resource.loading());
        Request request = new Request.Builder().url(sBaseUrl + path)
                .header("token", SystemConst.getToken())
                .header("siteId", String.valueOf(SystemConst.getSiteId()))
                .post(body).build();
        // enqueue returns at once, and both callbacks run on an OkHttp thread, which is why
        // results pass through deliver.
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(liveData, Resource.error(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    Resource<T> resource = parse(response.body().string(), type);
                    // keep runs on that background thread, only for a SUCCESS, and before
                    // observers hear of it, so whatever it stores is ready when they react.
                    if (keep != null && resource.state == Resource.SUCCESS) {
                        keep.onData(resource.data);
                    }
                    deliver(liveData, resource);
                } catch (Exception e) {
                    deliver(liveData, Resource.error(e));
                } finally {
                    response.close();
                }
            }
        });
    }

    /** Hands each answer to the LiveData on the main thread in turn (postValue keeps only the last of quick ones). */
    private static <T> void deliver(MutableLiveData<Resource<T>> liveData, Resource<T> resource) {
        new Handler(Looper.getMainLooper()).post(() -> liveData.setValue(resource));
    }

    /**
     * {"code":200,"data":"a.com"} read as String gives success("a.com"), and
     * {"code":401,"message":"expired"} gives failure("401", "expired", null). A missing or null
     * message becomes "", and data is decoded even for failures.
     */
    static <T> Resource<T> parse(String json, Type type) {
        JsonObject envelope = JsonParser.parseString(json).getAsJsonObject();
        int code = envelope.get("code").getAsInt();
        String message = envelope.has("message") && !envelope.get("message").isJsonNull()
                ? envelope.get("message").getAsString() : "";
        JsonElement data = envelope.get("data");
        T value = data == null || data.isJsonNull() ? null : GSON.fromJson(data, type);
        return code == 200 ? Resource.success(value) : Resource.failure(String.valueOf(code), message, value);
    }

    /** Asks the server for the site's public host, used in share links. */
    public static void getSiteHost(SiteHostCallback callback) {
        MutableLiveData<Resource<String>> liveData = new MutableLiveData<>();
        // observeForever needs no lifecycle, so the observer removes itself at the first
        // non-loading value, the callback fires at most once, and host is null for anything but a
        // success.
        liveData.observeForever(new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource.state != Resource.LOADING) {
                    liveData.removeObserver(this);
                    callback.onHost(resource.code, resource.state == Resource.SUCCESS ? resource.data : null);
                }
            }
        });
        post("api/site/host", null, String.class, liveData);
    }

    public interface OnData<T> {
        void onData(T data);
    }

    public interface SiteHostCallback {
        void onHost(String code, String host);
    }
}
