package com.belvelio.library.net;

/**
 * Callbacks for one request. T is the sent message, and it is handed back to every callback.
 */
public interface SendRequestListener<T extends NetMessage> {
    /**
     * 返回失败
     * @param e
     * @param code
     * @param msg
     */
    public void onFail(T e, int code, String msg);

    /**
     * 返回成功
     * @param sender
     * @param data
     */
    public void onSuccess(T sender, String data);

    /**
     * 发送时，返回当前进度
     * @param sender
     * @param current  当前进度
     * @param count   总进度
     */
    public void onSending(T sender, long current, long count);
}
