/*
 * Talks to the local network over plain sockets. One lazily created UDP socket is shared by
 * sendTextByUDP and registerUdpServer, and each TCP send opens its own connection. Every public
 * call starts a new thread and returns at once, so callbacks arrive on that background thread. TCP
 * sends write the whole request, half-close their output, then read the reply until the peer
 * closes.
 */
package com.belvelio.library.net;

import android.content.Context;

import com.belvelio.library.mvp.utils.L;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.util.List;

/**
 * 局域网通信: texts by UDP or TCP, files by TCP. Each send runs on its own thread and reports to
 * its listener from there.
 */
public class SocketManager {
    private static final String TAG = "SocketManager";
    private static SocketManager instance;
    private DatagramSocket udpSocket;

    /**
     * The context argument is not used; the first call creates the single instance.
     */
    public static synchronized SocketManager getInstance(Context context) {
        if (instance == null) {
            instance = new SocketManager();
        }
        return instance;
    }

    /**
     * The one UDP socket, on a free port: texts are sent from it, so replies come back to it.
     */
    private synchronized DatagramSocket getUdpSocket() throws IOException {
        if (udpSocket == null) {
            udpSocket = new DatagramSocket();
        }
        return udpSocket;
    }

    /**
     * Receives every packet that arrives at the UDP socket until it fails.
     */
    public void registerUdpServer(final UdpServerListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    DatagramSocket socket = getUdpSocket();
                    // 64 KiB holds the largest UDP payload, so no datagram is cut short. The
                    // buffer is reused, so a listener that keeps data must copy it before
                    // returning.
                    byte[] buff = new byte[64 * 1024];
                    while (!socket.isClosed()) {
                        // A new packet each turn restores the full length, because receive shrinks
                        // the length to the datagram it got.
                        DatagramPacket packet = new DatagramPacket(buff, buff.length);
                        socket.receive(packet);
                        listener.onReceive(packet);
                    }
                } catch (IOException e) {
                    listener.onFail(e);
                }
            }
        }).start();
    }

    public void sendTextByUDP(final String hostIp, final int port, final String content) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Failures, an unknown host included, are only logged, since this send has no
                    // listener.
                    byte[] data = content.getBytes("UTF-8");
                    getUdpSocket().send(new DatagramPacket(data, data.length, InetAddress.getByName(hostIp), port));
                } catch (IOException e) {
                    L.e(TAG, "sendTextByUDP fail: " + e);
                }
            }
        }).start();
    }

    /**
     * Sends the text, closes the sending side and hands the whole reply to the listener.
     */
    public void sendTextByTCP(final String hostIp, final int port, final String content, final TCPTextSendListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (Socket socket = new Socket(hostIp, port)) {
                    socket.getOutputStream().write(content.getBytes("UTF-8"));
                    // Half-closing marks the end of the text but keeps input open; readAll then
                    // blocks until the peer closes.
                    socket.shutdownOutput();
                    listener.onSuccess(readAll(socket.getInputStream()));
                } catch (IOException e) {
                    listener.onFail(e);
                }
            }
        }).start();
    }

    /**
     * Sends, in DataOutputStream form: the text (writeUTF), the number of files (int), then for
     * each file its name (writeUTF), its length (long) and its bytes. Then hands the whole reply to
     * the listener.
     */
    public void sendFileByTCP(final String hostIp, final int port, final String content, final List<File> files,
                              final TCPFileSendListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (Socket socket = new Socket(hostIp, port)) {
                    DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                    // writeUTF allows at most 65535 encoded bytes; longer content throws
                    // UTFDataFormatException, which reaches onFail.
                    out.writeUTF(content);
                    out.writeInt(files.size());
                    byte[] buff = new byte[8 * 1024];
                    long sendCount = 0;
                    for (File file : files) {
                        out.writeUTF(file.getName());
                        // This length is all that marks where the file's bytes end and the next
                        // name begins, so the file must keep its size while it is sent.
                        out.writeLong(file.length());
                        long current = 0;
                        try (FileInputStream in = new FileInputStream(file)) {
                            int len;
                            while ((len = in.read(buff)) != -1) {
                                out.write(buff, 0, len);
                                current += len;
                                // sendCount counts the files already finished: during the first of
                                // three files it reports 0 of 3, while current grows toward that
                                // file's length.
                                listener.onSendingFile(file, files.size(), sendCount, file.length(), current);
                            }
                        }
                        sendCount++;
                        listener.onSendSuccessFile(file);
                    }
                    out.flush();
                    socket.shutdownOutput();
                    listener.onSuccess(readAll(socket.getInputStream()));
                } catch (IOException e) {
                    listener.onFail(e);
                }
            }
        }).start();
    }

    /**
     * Decodes all bytes at once as UTF-8, so a character split across two reads stays whole; an
     * empty reply gives "".
     */
    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buff = new byte[2048];
        int len;
        while ((len = in.read(buff)) != -1) {
            out.write(buff, 0, len);
        }
        return out.toString("UTF-8");
    }

    public interface UdpServerListener {
        void onReceive(DatagramPacket packet);

        void onFail(Exception e);
    }

    public interface TCPTextSendListener {
        void onSuccess(String result);

        void onFail(Exception e);
    }

    public interface TCPFileSendListener {
        void onSendingFile(File fileSending, long filesTotal, long fileListSendCount, long fileLength, long current);

        void onSendSuccessFile(File fileSended);

        void onSuccess(String result);

        void onFail(Exception e);
    }
}
