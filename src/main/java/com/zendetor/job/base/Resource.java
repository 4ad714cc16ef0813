/*
 * Wraps each step of a server call in one immutable object whose state picks which fields matter.
 * Screens observe these objects and pass a callback to handler, which calls exactly one outcome
 * method and then, except while loading, onCompleted.
 */
package com.zendetor.job.base;

/**
 * One answer of a server call as it reaches a screen: loading, success with its data, a failure
 * with the server's code and message, or an error (no answer).
 */
public class Resource<T> {

    public static final int LOADING = 0;
    public static final int SUCCESS = 1;
    public static final int FAILURE = 2;
    /**
     * Any state other than the first three is handled as an error by handler.
     */
    public static final int ERROR = 3;

    public final int state;
    public final T data;
    public final String code;
    public final String msg;
    public final Throwable throwable;

    private Resource(int state, T data, String code, String msg, Throwable throwable) {
        this.state = state;
        this.data = data;
        this.code = code;
        this.msg = msg;
        this.throwable = throwable;
    }

    public static <T> Resource<T> loading() {
        return new Resource<>(LOADING, null, null, null, null);
    }

    public static <T> Resource<T> success(T data) {
        // Success always carries code "200", whatever code the server sent.
        return new Resource<>(SUCCESS, data, "200", null, null);
    }

    public static <T> Resource<T> failure(String code, String msg, T data) {
        return new Resource<>(FAILURE, data, code, msg, null);
    }

    public static <T> Resource<T> error(Throwable throwable) {
        // throwable must not be null, because its message is read at once.
        return new Resource<>(ERROR, null, null, throwable.getMessage(), throwable);
    }

    /** Hands this answer to the callback; raw, because screens read one LiveData as other types. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void handler(OnHandleCallback callback) {
        switch (state) {
            case LOADING:
                callback.onLoading();
                // Returns without onCompleted, so a loading step leaves refresh spinners running.
                return;
            case SUCCESS:
                callback.onSuccess(data);
                break;
            case FAILURE:
                callback.onFailureFull(data, code, msg);
                break;
            default:
                callback.onError(throwable);
                break;
        }
        callback.onCompleted();
    }

    /**
     * Callers get one outcome method and then onCompleted, except for loading, which gets
     * onLoading alone.
     */
    public interface OnHandleCallback<T> {
        void onLoading();

        void onSuccess(T data);

        void onFailureFull(T data, String code, String msg);

        void onError(Throwable throwable);

        void onCompleted();
    }
}
