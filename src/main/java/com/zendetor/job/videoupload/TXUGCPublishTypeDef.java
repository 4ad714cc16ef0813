/*
 * Holds the upload's return codes, used both as publishVideo's return and as
 * TXPublishResult.retCode (0 means started there and succeeded here). It also holds the upload's
 * input of signature and local video path, and the listener for byte progress and completion.
 */
package com.zendetor.job.videoupload;

/** Stand-in for the video upload client's types (see TXUGCPublish): what to upload, its result and the listener. */
public class TXUGCPublishTypeDef {

    public static final int PUBLISH_RESULT_OK = 0;
    public static final int PUBLISH_RESULT_INVALID_PARAM = 1;
    public static final int PUBLISH_RESULT_UPLOAD_FAILED = 2;

    public static class TXPublishParam {
        /** The upload signature the server gave. */
        public String signature;
        public String videoPath;
    }

    public static class TXPublishResult {
        public int retCode;
        public String descMsg;
    }

    public interface ITXVideoPublishListener {
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }
}
