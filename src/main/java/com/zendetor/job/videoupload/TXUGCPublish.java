/*
 * Stand-in for the cloud video upload client (TXUGCPublish, not served here): uploads a video file
 * with the signature the server gave to the stand-in server's video upload, and tells its listener
 * the progress and the result on the main thread.
 */
package com.zendetor.job.videoupload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.utils.http.HttpUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * The listener must be set before publishVideo, because progress and completion call it directly
 * on the main thread; without setAppId the "appid" part is sent as "0".
 */
public class TXUGCPublish {

    /**
     * This is a separate client, so the one-request limit set on HttpUtils's client does not hold
     * uploads back.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private TXUGCPublishTypeDef.ITXVideoPublishListener mListener;
    private int mAppId;

    /**
     * Neither context nor customKey is kept.
     */
    public TXUGCPublish(Context context, String customKey) {
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        mListener = listener;
    }

    public void setAppId(int appId) {
        mAppId = appId;
    }

    /** Starts the upload; PUBLISH_RESULT_OK when it started. */
    public int publishVideo(TXUGCPublishTypeDef.TXPublishParam param) {
        File file = param.videoPath == null ? null : new File(param.videoPath);
        // A null path, a missing file, a directory or an empty signature is refused at once with
        // INVALID_PARAM, and the listener hears nothing.
        if (file == null || !file.isFile() || TextUtils.isEmpty(param.signature)) {
            return TXUGCPublishTypeDef.PUBLISH_RESULT_INVALID_PARAM;
        }
        RequestBody fileBody = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("video/*");
            }

            @Override
            public long contentLength() {
                // The exact length lets OkHttp send a Content-Length for this part.
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // done is a fresh copy of the running count for each chunk, so every posted
                // progress keeps its own value. A 150 KiB file read in full 64 KiB chunks reports
                // 65536, 131072, then 153600 of 153600.
                long[] sent = {0};
                try (Source source = Okio.source(file)) {
                    Buffer buffer = new Buffer();
                    for (long n; (n = source.read(buffer, 64 * 1024)) != -1; ) {
                        sink.write(buffer, n);
                        long done = sent[0] += n;
                        mMain.post(() -> mListener.onPublishProgress(done, file.length()));
                    }
                }
            }
        };
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("signature", param.signature)
                .addFormDataPart("appid", String.valueOf(mAppId))
                .addFormDataPart("file", file.getName(), fileBody).build();
        // Only the token header is sent here, not HttpUtils's siteId, and the base URL comes from
        // HttpUtils.
        Request request = new Request.Builder().url(HttpUtils.getBaseUrl() + "api/company/video/upload")
                .header("token", SystemConst.getToken()).post(body).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure completes with UPLOAD_FAILED and the exception's message.
                complete(TXUGCPublishTypeDef.PUBLISH_RESULT_UPLOAD_FAILED, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // try-with-resources closes the response whatever the parse does.
                try (Response r = response) {
                    JsonObject envelope = JsonParser.parseString(r.body().string()).getAsJsonObject();
                    // Envelope code 200 means OK and any other code means UPLOAD_FAILED, each
                    // carrying the server's message.
                    complete(envelope.get("code").getAsInt() == 200 ? TXUGCPublishTypeDef.PUBLISH_RESULT_OK
                            : TXUGCPublishTypeDef.PUBLISH_RESULT_UPLOAD_FAILED, envelope.get("message").getAsString());
                }
            }
        });
        // OK here only means the upload was queued; its outcome arrives later through
        // onPublishComplete.
        return TXUGCPublishTypeDef.PUBLISH_RESULT_OK;
    }

    private void complete(int code, String message) {
        TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
        result.retCode = code;
        result.descMsg = message;
        // The result is built on OkHttp's thread and handed to the listener on the main thread.
        mMain.post(() -> mListener.onPublishComplete(result));
    }
}
