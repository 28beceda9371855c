package com.belvelio.library.net;

/**
 * Receives what arrives at the registered UDP server: the sender's address and port and the text.
 */
public interface UdpRegisterRequestListener {

    void onReceive(String hostIp, int port, String content);

    void onFail(Exception e);
}
