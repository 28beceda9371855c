package com.belvelio.library.net;

import java.net.Socket;

/**
 * Receives either the connected socket or the exception from a connection attempt.
 */
public interface TcpConnRequestListener {

    /**
     * 返回成功
     * @param socket
     */
    public void onSuccess(Socket socket);

    /**
     * 返回失败
     * @param e
     */
    public void onFail(Exception e);

}
