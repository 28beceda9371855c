package com.belvelio.library.net;

/**
 * A plain text message; over the LAN it can go by UDP as well as TCP.
 */
public class TextMessage extends NetMessage {

    public TextMessage(String url) {
        super(url);
    }
}
