/*
 * Records the outcome set last. Each setter overwrites the state, and notifyListener turns that
 * state into at most one matching listener call.
 */
package com.belvelio.library.net;

/**
 * One sent message with its listener and its latest outcome, kept by NetClient until the outcome
 * has been handed to the listener on the main thread.
 */
@SuppressWarnings("unchecked")
public class NetRequest {
    /**
     * The states start at 1, so a fresh request keeps the default state 0 and notifyListener calls
     * nothing for it.
     */
    private static final int STATE_SUCCESS = 1;
    private static final int STATE_FAIL = 2;
    private static final int STATE_DOING = 3;

    private final NetMessage message;
    private final SendRequestListener listener;
    private int state;
    private String result;
    private int errorCode;
    private String errorMessage;
    private long fileLength;
    private long current;

    public NetRequest(NetMessage message, SendRequestListener listener) {
        this.message = message;
        this.listener = listener;
    }

    /**
     * A later setSuccess or setFail replaces the state but leaves these byte counts stored as they
     * were.
     */
    public void setDoing(long fileLength, long current) {
        this.state = STATE_DOING;
        this.fileLength = fileLength;
        this.current = current;
    }

    public void setFail(int errorCode, String errorMessage) {
        this.state = STATE_FAIL;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public void setSuccess(String result) {
        this.state = STATE_SUCCESS;
        this.result = result;
    }

    /**
     * Reads only the fields of the current state, so a failure after progress reports errorCode
     * and errorMessage, not the byte counts.
     */
    public void notifyListener() {
        switch (state) {
            case STATE_SUCCESS:
                listener.onSuccess(message, result);
                break;
            case STATE_FAIL:
                listener.onFail(message, errorCode, errorMessage);
                break;
            case STATE_DOING:
                listener.onSending(message, fileLength, current);
                break;
            default:
                break;
        }
    }

    /**
     * True for FileMessage and any subclass of it.
     */
    public boolean isFileMessage() {
        return message instanceof FileMessage;
    }

    public int getState() {
        return state;
    }

    public NetMessage getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public long getFileLength() {
        return fileLength;
    }

    public long getCurrent() {
        return current;
    }
}
