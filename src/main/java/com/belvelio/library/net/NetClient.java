/*
 * Sends requests over HTTP through one shared OkHttp client, or over LAN sockets through
 * SocketManager, and reports each result to the listener registered under the message id. Every
 * HTTP URL first passes through toServer, so the xtk.server system property can point all traffic
 * at another scheme, host and port. An encrypted message needs a public key and a token first;
 * until both exist it waits in netMessages, and parsePublicKeyResult or parseTokenResult later
 * sends it again or fails it. Results from worker threads are stored on a NetRequest in
 * requestMap, and handleMessage delivers them on the handler's looper, which is where the
 * listeners run. The download, GET, POST and stream helpers skip this path and call their own
 * listeners straight from OkHttp threads.
 */
package com.belvelio.library.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.belvelio.library.net.download.DownLoadManager;
import com.belvelio.library.net.download.IGetFileStreamListener;
import com.belvelio.library.net.helper.ProgressHelper;
import com.belvelio.library.net.progress.DownLoadProgressListener;
import com.belvelio.library.net.utils.NetUtil;
import com.belvelio.library.net.utils.UrlFomatUtils;
import com.belvelio.library.utils.SystemUtils;
import com.evolver.robot.encrypt.AES;
import com.evolver.robot.encrypt.Digest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.CookieHandler;
import java.net.DatagramPacket;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton, reached through getInstance; the static session fields below are shared
 * by every caller.
 */
@SuppressWarnings("unused")
public class NetClient {
    /**
     * Error codes passed to listeners as errorCode; success is 0 and every failure is negative, so
     * a caller can branch on the sign.
     */
    public static final int ERROR_CODE_SUCCESS = 0;
    public static final int ERROR_CODE_UNKNOWN = -1;
    public static final int ERROR_CODE_UNKNOWN_CONNECT = -3;
    public static final int ERROR_CODE_TIME_OUT = -4;
    public static final int ERROR_CODE_RESPONSE_CODE_EXCEPTION = -5;
    public static final int ERROR_CONNECTEXCEPTION = -6;
    public static final int ERROR_CODE_NO_NETWORK = -21;
    private static final String TAG = "NetClient";
    /**
     * Values of Message.what that handleMessage dispatches on; for the three request values, obj
     * carries the message id as a boxed long.
     */
    private static final int WHAT_REQUEST_SUCCESS = 0;
    private static final int WHAT_REQUEST_UPDATE = 1;
    private static final int WHAT_REQUEST_FAILED = 2;
    private static final int WHAT_GET_TOKEN = 3;
    private static final int WHAT_GET_PUBLIC_KEY = 4;
    /**
     * Timeouts in milliseconds. sendNetMessageByInternet switches the read and connect timeouts to
     * the 60 s value for file uploads and back to the 10 s value for all other requests.
     */
    private static final long connectTime = 10 * 1000L;
    private static final long connectTime_Upload = 60 * 1000L;
    private static NetClient client;
    /**
     * Session state for encrypted requests. It is static, and parseTokenResult writes AESKey and
     * token only after a successful token response.
     */
    private static String AESKey;
    private static String publicKey;
    private static String token;
    /**
     * Local clock minus server clock, in milliseconds; subtracting it from the local time gives an
     * estimate of the server time.
     */
    private static long timeDifference;
    private CookieHandler mCookieHandler;
    private boolean mSupportCookie = false;
    private long retryTime = 3 * 1000;
    private Context mContext;
    private OkHttpClient mOkHttpClient;
    /**
     * Created in the constructor, so messages are handled on the looper of the thread that first
     * called getInstance.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private BaseHandler messageHandler;
    /**
     * Created on first use by getSocketManager, registerUdpServer or sendNetMessageByLan.
     */
    private SocketManager socketClient;
    private SendRequestListener globalSendRequestListener;
    private UdpRegisterRequestListener udpServerRequestListener;
    private TcpConnRequestListener tcpConnRequestListener;
    /**
     * Kept after the client is built so the timeout setters can change it and rebuild
     * mOkHttpClient, and the URL-rewriting interceptor carries over to each rebuilt client.
     */
    private OkHttpClient.Builder httpClientBuilder;
    /**
     * Set when a token fetch is posted and cleared in parseTokenResult, so several messages
     * waiting for a token trigger one fetch.
     */
    private boolean isGetToken = false;
    private DownLoadManager mDownLoadInstance;
    /**
     * The call from the most recent downloadFileProgress; pauseDownload can cancel only this one.
     */
    private Call mCall;
    /**
     * Read in downloadFileProgress to add a Range header, and read again in the response callback
     * to pick the write mode.
     */
    private boolean mAutoResume = false;
    private Map<String, Callback> okHttpRequestMap = new ConcurrentHashMap<>();
    /**
     * Message id to its pending request and listener. An entry is added by sendNetMessage and
     * removed once its final success or failure has been delivered.
     */
    private Map<Long, NetRequest> requestMap = new ConcurrentHashMap<>();
    /**
     * Encrypted messages waiting for a public key or token. Each branch of the parse*Result
     * methods clears it and sends or fails every message it held.
     */
    private ArrayList<NetMessage> netMessages;

    /**
     * Only reached through getInstance, which passes the application context.
     */
    private NetClient(Context c) {
        this.mContext = c;
        httpClientBuilder = new OkHttpClient.Builder();
        // Every request sent by this client, and by any client rebuilt from the same builder, is
        // redirected through toServer just before it goes out.
        httpClientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                return chain.proceed(request.newBuilder().url(toServer(request.url())).build());
            }
        });
        mOkHttpClient = httpClientBuilder.build();
        // The handler holds only a weak reference to this instance.
        messageHandler = new BaseHandler(this);
        mDownLoadInstance = DownLoadManager.getInstance();
        netMessages = new ArrayList<>();
    }

    /**
     * Setting xtk.server (http://host:port) sends the address to that back end, whatever host the
     * code names.
     */
    public static HttpUrl toServer(HttpUrl url) {
        // HttpUrl.parse returns null for an empty or malformed string, so while the property is
        // unset each URL passes through unchanged. When it is set, only the scheme, host and port
        // are replaced; path, query and fragment are kept.
        HttpUrl server = HttpUrl.parse(System.getProperty("xtk.server", ""));
        return server == null ? url : url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
    }

    /**
     * Each setter changes the shared builder and replaces mOkHttpClient. Calls that are already
     * enqueued keep the settings of the client that created them.
     */
    public void setConnectTimeout(long time, TimeUnit unit) {
        if (httpClientBuilder != null) {
            httpClientBuilder.connectTimeout(time, unit);
            mOkHttpClient = httpClientBuilder.build();
        }
    }

    /**
     * Same rebuild pattern as setConnectTimeout, for the write timeout.
     */
    public void setWriteTimeout(long time, TimeUnit unit) {
        if (httpClientBuilder != null) {
            httpClientBuilder.writeTimeout(time, unit);
            mOkHttpClient = httpClientBuilder.build();
        }
    }

    /**
     * Same rebuild pattern as setConnectTimeout, for the read timeout; sendNetMessageByInternet
     * calls this one together with setConnectTimeout.
     */
    public void setReadTimeout(long time, TimeUnit unit) {
        if (httpClientBuilder != null) {
            httpClientBuilder.readTimeout(time, unit);
            mOkHttpClient = httpClientBuilder.build();
        }
    }

    /**
     * Creates the socket manager on first call and returns the same one afterwards.
     */
    public SocketManager getSocketManager() {
        if (socketClient == null) {
            socketClient = SocketManager.getInstance(mContext);
        }
        return socketClient;
    }

    /**
     * Double-checked locking around the first creation. Only the first caller's context is used,
     * and it is converted to the application context; contexts passed later are ignored.
     */
    public static NetClient getInstance(Context c) {
        if (client == null) {
            synchronized (NetClient.class) {
                if (client == null)
                    client = new NetClient(c.getApplicationContext());
            }
        }
        return client;
    }

    /**
     * A null message is ignored and no listener is called. The entry is stored before dispatching
     * because failures such as no network are reported at once and look the entry up by id. A
     * second message with the same id replaces the first entry.
     */
    public void sendNetMessage(NetMessage message, SendRequestListener mListener) {
        if (message != null) {
            //存储 消息id 和 消息体 用于 返回时查找
            requestMap.put(message.getId(), new NetRequest(message, mListener));
            // Send method 1 means internet and 2 means LAN; any other value fails at once with
            // ERROR_CODE_UNKNOWN_CONNECT.
            int requestConnType = message.getSendMethod();
            if (requestConnType == 1) {
                sendNetMessageByInternet(message);
            } else if (requestConnType == 2) {
                sendNetMessageByLan(message);
            } else {
                notifyFailMessage(message.getId(), ERROR_CODE_UNKNOWN_CONNECT, " 未设置连接类型？( TextMessage.SEND_METHOD_INTERNET or TextMessage.SEND_METHOD_LAN)");
            }
        }
    }

    /**
     * 设置全局监听,文件消息的结果也会回调此监听
     */
    public void setSendRequestListener(SendRequestListener mListener) {
        // handleMessage calls this listener only for file messages, in addition to the per-message
        // listener; null turns it off.
        this.globalSendRequestListener = mListener;
    }

    /**
     * 注册一个UDP服务器,实时接收UDP返回的信息.
     */
    public void registerUdpServer(final UdpRegisterRequestListener udpServerRequestListener) {
        // The listener is kept in a field and read on each callback, so calling this again
        // replaces the listener that receives packets.
        this.udpServerRequestListener = udpServerRequestListener;
        if (socketClient == null) {
            socketClient = SocketManager.getInstance(mContext);
        }
        socketClient.registerUdpServer(new SocketManager.UdpServerListener() {
            @Override
            public void onReceive(DatagramPacket recvPacket) {
                // Decodes only the received length of the packet buffer, using the platform
                // default charset.
                String recvStr = new String(recvPacket.getData(), 0, recvPacket.getLength());
                if (NetClient.this.udpServerRequestListener != null)
                    NetClient.this.udpServerRequestListener.onReceive(recvPacket.getAddress().getHostAddress(), recvPacket.getPort(), recvStr);
            }

            @Override
            public void onFail(Exception e) {
                if (NetClient.this.udpServerRequestListener != null)
                    NetClient.this.udpServerRequestListener.onFail(e);
            }
        });
    }

    /**
     * 发送网络请求通过互联网请求
     */
    public synchronized void sendNetMessageByInternet(final NetMessage msg) {
        // Synchronized so that requests sent from callers and messages replayed by the
        // parse*Result methods do not overlap while they edit netMessages, isGetToken and the
        // client's timeouts. Without network the request fails at once with ERROR_CODE_NO_NETWORK.
        if (!NetUtil.checkNet(mContext)) {
            notifyFailMessage(msg.getId(), ERROR_CODE_NO_NETWORK, "do you connection Internet?");
        } else {
            Log.d(TAG, "sendNetMessageByInternet: url = " + msg.getUrl() + "  " + msg.isEncryption());
            // 表示需要加密
            if (msg.isEncryption()) {
                // No public key yet: the message is queued once, because contains checks equals,
                // and one key fetch is posted unless one is already pending. The method returns
                // without sending; parsePublicKeyResult sends the message later.
                if (TextUtils.isEmpty(publicKey)) {
                    if (!netMessages.contains(msg)) {
                        netMessages.add(msg);
                    }
                    if (!messageHandler.hasMessages(WHAT_GET_PUBLIC_KEY)) {
                        messageHandler.sendEmptyMessage(WHAT_GET_PUBLIC_KEY);
                    }
                    return;
                } else if (TextUtils.isEmpty(token)) {
                    if (!netMessages.contains(msg)) {
                        netMessages.add(msg);
                    }
                    if (!isGetToken && !messageHandler.hasMessages(WHAT_GET_TOKEN)) {
                        isGetToken = true;
                        messageHandler.sendEmptyMessage(WHAT_GET_TOKEN);
                    }
                    return;
                } else {
                    // Turns the content into an envelope. The plain content, encrypted under
                    // AESKey, becomes data; the content is reset to "{}" and then given token,
                    // timeStamp, data and sign fields, where sign is computed over token +
                    // timeStamp + data. parseResponseResult reverses this before a message is
                    // queued again.
                    try {
                        final String data = AES.encryptToBase64(msg.getContent(), AESKey);
                        msg.setContent("{}");
                        // Shifts the local time toward the server clock. If the local clock runs
                        // 2000 ms ahead, timeDifference is 2000 and the stamp is now minus 2000.
                        long timeStamp = System.currentTimeMillis() - timeDifference;
                        msg.append("token", token);
                        msg.append("timeStamp", timeStamp);
                        msg.append("data", data);
                        msg.append("sign", Digest.signMD5(token + timeStamp + data, "UTF-8"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            final Request.Builder builder = new Request.Builder();
            builder.url(msg.getUrl());
            Log.d("devlog", "connect time: " + mOkHttpClient.connectTimeoutMillis());
            // 文件上传使用 post 方式
            if (msg instanceof FileMessage) {
                FileMessage fileMessage = (FileMessage) msg;
                File file = fileMessage.getFilePaths().get(0);
                final MultipartBody.Builder requestBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM);
                JSONObject bodyJson = fileMessage.getBody();
                // The timeouts are changed on the shared client, so the next non-file request
                // switches them back. Calls already in flight keep their own values.
                if (mOkHttpClient.connectTimeoutMillis() != connectTime_Upload) {
                    setReadTimeout(connectTime_Upload, TimeUnit.MILLISECONDS);
                    setConnectTimeout(connectTime_Upload, TimeUnit.MILLISECONDS);
                }
                // Each body key becomes a string form part; a key whose value cannot be read as a
                // string is skipped after its stack trace is printed.
                Iterator<String> keys = bodyJson.keys();
                while (keys.hasNext()) {
                    String next = keys.next();
                    try {
                        requestBody.addFormDataPart(next, bodyJson.getString(next));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The upload name is the prefix plus the local file name, escaped by
                // encodeHeadInfo because it goes into the part's Content-Disposition header.
                String uploadFileName = fileMessage.getUploadFilePrefix() + file.getName();
                requestBody.addFormDataPart("file", encodeHeadInfo(uploadFileName),
                        RequestBody.create(MediaType.parse("multipart/form-data"), file));
                RequestBody formBody = requestBody.build();
                addHeadParam(msg, builder);
                // With a UI progress listener the form body is wrapped by ProgressHelper so upload
                // progress is reported; otherwise it is posted as is.
                if (msg.getUiProgressListener() != null) {
                    builder.post(ProgressHelper.addProgressRequestListener(formBody, msg.getUiProgressListener())).build();
                } else {
                    builder.post(formBody).build();
                }
            } else {
                if (mOkHttpClient.connectTimeoutMillis() != connectTime) {
                    setReadTimeout(connectTime, TimeUnit.MILLISECONDS);
                    setConnectTimeout(connectTime, TimeUnit.MILLISECONDS);
                }
                // Method 0 is GET, 1 POST, 2 DELETE, 3 PUT. Any other value leaves the builder's
                // default GET without the xtk headers. DELETE is sent without a body when the
                // content is null or blank.
                int requestMethod = msg.getRequestMethod();
                if (requestMethod == 1) {
                    addHeadParam(msg, builder);
                    builder.post(RequestBody.create(msg.getMediaType(), msg.getContent()));
                } else if (requestMethod == 2) {
                    addHeadParam(msg, builder);
                    if (msg.getContent() == null || msg.getContent().trim().length() == 0) {
                        builder.delete();
                    } else {
                        builder.delete(RequestBody.create(msg.getMediaType(), msg.getContent()));
                    }
                } else if (requestMethod == 3) {
                    addHeadParam(msg, builder);
                    builder.put(RequestBody.create(msg.getMediaType(), msg.getContent()));
                } else if (requestMethod == 0) {
                    addHeadParam(msg, builder);
                    builder.get();
                }
            }
            // Runs on an OkHttp worker thread; it only records results through the notify methods,
            // which hand delivery over to the handler.
            final Callback callback = new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    dealWithException(e, msg);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Only status 200 counts as success. Any other code, including other 2xx
                    // codes, fails with ERROR_CODE_RESPONSE_CODE_EXCEPTION.
                    if (response.code() != 200) {
                        response.close();
                        notifyFailMessage(msg.getId(), ERROR_CODE_RESPONSE_CODE_EXCEPTION, "response code : " + response.code());
                    } else {
                        try {
                            // Reading the body and parsing it share one try, so decryption or
                            // parsing errors thrown from parseResponseResult become a failure
                            // through dealWithException.
                            String responseStr = response.body().string();
                            parseResponseResult(msg, responseStr);
                        } catch (Exception e) {
                            dealWithException(e, msg);
                        }
                    }
                }
            };
            String msgTag = msg.getRequestTag();
            if (msgTag != null && msgTag.trim().length() > 0) {

            }
            mOkHttpClient.newCall(builder.build()).enqueue(callback);
        }
    }

    /**
     * Adds the Authorization header only when the message has a token. The xtkSign input is app
     * type + version name + xtkTimes + the Bearer string, or an empty string without a token, for
     * example "ANDROID" + version + millis + "Bearer abc".
     */
    private void addHeadParam(NetMessage msg, Request.Builder builder) {
        String token = "";
        if (!TextUtils.isEmpty(msg.getToken())) {
            token = "Bearer " + msg.getToken();
            builder.addHeader("Authorization", token);
        }
        String xtkAppType = "ANDROID";
        String xtkVersion = SystemUtils.getVersionName(mContext);
        // xtkTimes is raw local time; unlike the envelope timeStamp, it is not corrected by
        // timeDifference.
        long xtkTimes = System.currentTimeMillis();
        builder.addHeader("xtkAppType", xtkAppType);
        builder.addHeader("xtkVersion", xtkVersion);
        builder.addHeader("xtkTimes", String.valueOf(xtkTimes));
        String xtkSignMD5 = Digest.signMD5(xtkAppType + xtkVersion + xtkTimes + token, "UTF-8");
        builder.addHeader("xtkSign", xtkSignMD5.toLowerCase());
    }

    private String encodeHeadInfo(String str) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0, length = str.length(); i < length; i++) {
            char c = str.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * A SocketTimeoutException maps to ERROR_CODE_TIME_OUT and any other exception to
     * ERROR_CODE_UNKNOWN. When an exception has no message, its class name is reported instead.
     */
    private void dealWithException(Exception e, NetMessage msg) {
        if (e != null) {
            String message = e.getMessage();
            if (e instanceof SocketTimeoutException) {
                notifyFailMessage(msg.getId(), ERROR_CODE_TIME_OUT, message == null ? e.getClass().getName() : message);
            } else {
                notifyFailMessage(msg.getId(), ERROR_CODE_UNKNOWN, message == null ? e.getClass().getName() : message);
            }
        } else {
            notifyFailMessage(msg.getId(), ERROR_CODE_UNKNOWN, "unknown exception");
        }
    }

    /**
     * Progress for an entry; the entry stays in requestMap so later updates and the final result
     * can find it. An unknown id is only logged.
     */
    private void notifyDoingMessage(long messageId, long fileLength, long current) {
        NetRequest netRequest = requestMap.get(messageId);
        if (netRequest == null) {
            Log.w(TAG, "notifyFailMessage fail");
        } else {
            netRequest.setDoing(fileLength, current);
            Message msg = Message.obtain();
            msg.what = WHAT_REQUEST_UPDATE;
            msg.obj = messageId;
            messageHandler.sendMessage(msg);
        }
    }

    /**
     * The error is stored on the NetRequest before the id is posted, because handleMessage reads
     * it from there on the looper thread.
     */
    private void notifyFailMessage(long messageId, int errorCode, String errorMessage) {
        NetRequest netRequest = requestMap.get(messageId);
        if (netRequest == null) {
            Log.w(TAG, "notifyFailMessage fail");
        } else {
            netRequest.setFail(errorCode, errorMessage);
            Message msg = Message.obtain();
            msg.what = WHAT_REQUEST_FAILED;
            msg.obj = messageId;
            messageHandler.sendMessage(msg);
        }
    }

    /**
     * Same hand-off as notifyFailMessage, with the result string stored for the listener.
     */
    private void notifySuccessMessage(long messageId, String result) {
        NetRequest netRequest = requestMap.get(messageId);
        if (netRequest == null) {
            Log.w(TAG, "notifySuccessMessage fail");
        } else {
            netRequest.setSuccess(result);
            Message msg = Message.obtain();
            msg.what = WHAT_REQUEST_SUCCESS;
            msg.obj = messageId;
            messageHandler.sendMessage(msg);
        }
    }

    /**
     * 发送网络请求局域通
     */
    public void sendNetMessageByLan(final NetMessage msg) {
        // Lazily gets the socket manager, the same way getSocketManager does.
        if (socketClient == null) {
            socketClient = SocketManager.getInstance(mContext);
        }

        // Transport type 0 means UDP and 1 means TCP; any other value throws on the caller's
        // thread after sendNetMessage has already registered the request.
        switch (msg.getTransportType()) {
            // UDP
            case 0:
                // UDP accepts only an object whose class is exactly TextMessage, and an exact
                // FileMessage throws; a subclass of either is skipped. No notify call follows a
                // UDP send, so the listener gets no result for it here.
                if (msg.getClass().equals(TextMessage.class)) {
                    socketClient.sendTextByUDP(msg.hostIp, msg.udpPort, msg.getContent());
                } else if (msg.getClass().equals(FileMessage.class)) {
                    throw new RuntimeException("you can't send file by udp");
                }
                break;
            // TCP
            case 1:
                // Progress counts files, not bytes: with 3 files of which 2 are sent, the listener
                // sees fileLength 3 and current 2.
                if (msg instanceof FileMessage) {
                    socketClient.sendFileByTCP(msg.hostIp, msg.tcpPort, msg.getContent(), ((FileMessage) msg).getFilePaths(), new SocketManager.TCPFileSendListener() {
                        @Override
                        public void onSendingFile(File fileSending, long filesTotal, long fileListSendCount, long fileLength, long current) {
                            notifyDoingMessage(msg.getId(), filesTotal, fileListSendCount);
                        }

                        @Override
                        public void onSendSuccessFile(File fileSended) {
                        }

                        @Override
                        public void onFail(Exception e) {
                            // A refused or failed connection gets its own code,
                            // ERROR_CONNECTEXCEPTION; other errors map to ERROR_CODE_UNKNOWN.
                            if (e instanceof ConnectException) {
                                notifyFailMessage(msg.getId(), ERROR_CONNECTEXCEPTION, e.getMessage());
                            } else {
                                notifyFailMessage(msg.getId(), ERROR_CODE_UNKNOWN, e.getMessage());
                            }
                        }

                        @Override
                        public void onSuccess(String result) {
                            notifySuccessMessage(msg.getId(), result);
                        }
                    });
                } else if (msg instanceof TextMessage) {
                    socketClient.sendTextByTCP(msg.hostIp, msg.tcpPort, msg.getContent(),
                            new SocketManager.TCPTextSendListener() {
                                @Override
                                public void onFail(Exception e) {
                                    notifyFailMessage(msg.getId(), ERROR_CODE_UNKNOWN, e.getMessage());
                                }

                                @Override
                                public void onSuccess(String result) {
                                    notifySuccessMessage(msg.getId(), result);
                                }
                            });
                }
                break;

            default:
                throw new RuntimeException("unknown NetMessage conntype");
        }
    }

    public void getPublicKey() {
    }

    public void getToken() {
    }

    private void parseResponseResult(NetMessage msg, String result) {
        // A plain message gets the raw body. An encrypted one expects JSON with code, desc and
        // data fields; only code NORMAL succeeds, and its data is decrypted under AESKey before
        // delivery.
        if (!msg.isEncryption()) {
            notifySuccessMessage(msg.getId(), result);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String resultCode = jsonObject.optString("code");
                String desc = jsonObject.optString("desc");
                if ("NORMAL".equals(resultCode)) {
                    String data = jsonObject.optString("data");
                    notifySuccessMessage(msg.getId(), AES.decryptFromBase64(data, AESKey));
                } else if ("NOT_ALLOW".equals(resultCode)) {
                    Log.d(TAG, "parseResponseResult: " + desc);
                    notifyFailMessage(msg.getId(), NetClient.ERROR_CODE_RESPONSE_CODE_EXCEPTION, desc);
                } else if ("TOKEN_INVALID".equals(resultCode)) {
                    Log.d(TAG, "parseResponseResult: " + desc);
                    // The content is still the envelope built in sendNetMessageByInternet. Its
                    // data field is decrypted back to plain text so the next send encrypts the
                    // original rather than the envelope; blank content or "{}" is left alone.
                    String content = msg.getContent();
                    if (!TextUtils.isEmpty(content) && !"{}".equals(content)) {
                        String data = new JSONObject(content).optString("data");
                        msg.setContent(AES.decryptFromBase64(data, AESKey));
                    }
                    // Runs on an OkHttp thread, so it locks the same monitor that
                    // sendNetMessageByInternet holds while it edits netMessages.
                    synchronized (this) {
                        netMessages.add(msg);
                    }
                    messageHandler.sendEmptyMessage(WHAT_GET_TOKEN);
                } else {
                    notifyFailMessage(msg.getId(), NetClient.ERROR_CODE_RESPONSE_CODE_EXCEPTION, desc);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                dealWithException(e, msg);
            }
        }
    }

    private void parsePublicKeyResult(String result) {
        // Expects resultCode SUCCESS and a non-empty publicKey. Each branch copies netMessages and
        // clears it before looping, because sendNetMessageByInternet can add the same messages
        // back while the copy is being walked.
        try {
            JSONObject jsonObject = new JSONObject(result);
            String resultCode = jsonObject.optString("resultCode");
            if ("SUCCESS".equals(resultCode)) {
                publicKey = jsonObject.optString("publicKey");
                if (TextUtils.isEmpty(publicKey)) {
                    List<NetMessage> tempNetMessage = (List<NetMessage>) netMessages.clone();
                    netMessages.clear();
                    for (NetMessage msg : tempNetMessage) {
                        notifyFailMessage(msg.getId(), NetClient.ERROR_CODE_RESPONSE_CODE_EXCEPTION, "error : PublicKey is null");
                    }
                } else {
                    List<NetMessage> tempNetMessage = (List<NetMessage>) netMessages.clone();
                    netMessages.clear();
                    for (NetMessage msg : tempNetMessage) {
                        // Each message is sent again; with the key now set, it moves on to the
                        // token check.
                        sendNetMessageByInternet(msg);
                    }
                }
            } else {
                List<NetMessage> tempNetMessage = (List<NetMessage>) netMessages.clone();
                netMessages.clear();
                for (NetMessage msg : tempNetMessage) {
                    notifyFailMessage(msg.getId(), NetClient.ERROR_CODE_RESPONSE_CODE_EXCEPTION, "error : getPublicKey Fail");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            List<NetMessage> tempNetMessage = (List<NetMessage>) netMessages.clone();
            netMessages.clear();
            for (NetMessage msg : tempNetMessage) {
                dealWithException(e, msg);
            }
        }
    }

    private void parseTokenResult(String result, String tempAESKey) {
        // On SUCCESS the token field is decrypted with tempAESKey, and that key becomes AESKey
        // only after this works, so a failed fetch leaves the old session values in place.
        try {
            JSONObject jsonObject = new JSONObject(result);
            String resultCode = jsonObject.optString("resultCode");
            if ("SUCCESS".equals(resultCode)) {
                long timeStamp = jsonObject.optLong("timeStamp");
                String token = jsonObject.optString("token");
                if (TextUtils.isEmpty(token)) {
                    List<NetMessage> tempNetMessage = (List<NetMessage>) netMessages.clone();
                    netMessages.clear();
                    for (NetMessage msg : tempNetMessage) {
                        notifyFailMessage(msg.getId(), NetClient.ERROR_CODE_RESPONSE_CODE_EXCEPTION, "error : Token is null");
                    }
                    return;
                }
                NetClient.token = AES.decryptFromBase64(token, tempAESKey);
                AESKey = tempAESKey;
                // Local now minus server timeStamp. For a local clock of 10,000 and a server stamp
                // of 9,200, timeDifference is 800 and later envelopes carry now minus 800. A
                // missing timeStamp reads as 0, so timeDifference becomes the full local time.
                timeDifference = System.currentTimeMillis() - timeStamp;
                List<NetMessage> tempNetMessage = (List<NetMessage>) netMessages.clone();
                netMessages.clear();
                for (NetMessage msg : tempNetMessage) {
                    sendNetMessageByInternet(msg);
                }
            } else {
                List<NetMessage> tempNetMessage = (List<NetMessage>) netMessages.clone();
                netMessages.clear();
                for (NetMessage msg : tempNetMessage) {
                    notifyFailMessage(msg.getId(), NetClient.ERROR_CODE_RESPONSE_CODE_EXCEPTION, "error : getToken Fail");
                }
            }
            // Cleared on both normal exits so that a later missing token can post a new fetch.
            isGetToken = false;
        } catch (JSONException e) {
            e.printStackTrace();
            List<NetMessage> tempNetMessage = (List<NetMessage>) netMessages.clone();
            netMessages.clear();
            for (NetMessage msg : tempNetMessage) {
                dealWithException(e, msg);
            }
            isGetToken = false;
        }
    }

    /**
     * 所有网络请求事件分发处理
     */
    @SuppressWarnings("unchecked")
    private void handleMessage(Message msg) {
        // Token and key fetch messages carry no obj, so requestIndex stays 0 for them.
        long requestIndex = 0;
        if (msg.obj != null) {
            requestIndex = (long) msg.obj;
        }
        NetRequest netRequest;
        switch (msg.what) {
            case WHAT_GET_TOKEN:
                getToken();
                break;
            case WHAT_GET_PUBLIC_KEY:
                getPublicKey();
                break;
            case WHAT_REQUEST_SUCCESS:
            case WHAT_REQUEST_FAILED:
                netRequest = requestMap.get(requestIndex);
                if (netRequest == null) {
                    Log.e(TAG, " handleMessage netRequest null  requestIndex :" + requestIndex);
                    break;
                }

                // The listener is called first, then the entry is removed, so each id gets one
                // final callback and later notifications for it are only logged. The global
                // listener also sees file messages, with state 1 meaning success and 2 meaning
                // failure.
                netRequest.notifyListener();
                // 清除该消息引用
                requestMap.remove(requestIndex);
                if (netRequest.isFileMessage()) {
                    if (globalSendRequestListener != null) {
                        if (netRequest.getState() == 1) {
                            globalSendRequestListener.onSuccess(netRequest.getMessage(), netRequest.getResult());
                        } else if (netRequest.getState() == 2) {
                            globalSendRequestListener.onFail(netRequest.getMessage(), netRequest.getErrorCode(), netRequest.getErrorMessage());
                        }
                    }
                }
                break;
            case WHAT_REQUEST_UPDATE:
                // A progress update keeps the entry in place so that more updates and the final
                // result can follow.
                NetRequest mRequest = requestMap.get(requestIndex);
                mRequest.notifyListener();
                if (mRequest.isFileMessage()) {
                    if (globalSendRequestListener != null)
                        globalSendRequestListener.onSending(mRequest.getMessage(), mRequest.getFileLength(), mRequest.getCurrent());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 自定义下载文件缓存路径(不设置文件名字)
     *
     * @param url      下载路径地址
     * @param savePath 下载文件的保存路劲(如/storage/emulated/0/lx)
     * @param listener 下载状态
     */
    public void downloadFile(String url, final String savePath,
                             final DownloadListener listener) {
        NetUtil.checkNotNull(mOkHttpClient);
        // The result of mkdirs is not checked; if the folder cannot be made, creating the
        // FileOutputStream throws and is reported through onFailure.
        File appDir = new File(savePath);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }

        final Request request = new Request.Builder().url(url).build();
        final Call call = mOkHttpClient.newCall(request);
        // Callbacks run on OkHttp threads, not on the handler, so the listener must switch threads
        // itself before touching UI.
        call.enqueue(new Callback() {
            public void onFailure(final Call call, final IOException e) {
                if (e != null) {
                    if (e instanceof SocketTimeoutException) {
                        listener.onFailure(call.request(), e);
                    } else {
                        listener.onFailure(call.request(), e);
                    }
                } else {
                    listener.onFailure(call.request(), new IOException());
                }
            }

            public void onResponse(final Call call,
                                   final Response response) throws IOException {
                // Only status 200 is saved; any other code closes the response and reports a
                // FileNotFoundException.
                if (response.code() != 200) {
                    response.close();
                    listener.onFailure(response.request(), new FileNotFoundException("not find file"));
                } else {
                    InputStream inputStream = null;
                    byte[] buff = new byte[2048];
                    FileOutputStream fileOutputStream = null;
                    try {
                        inputStream = response.body().byteStream();
                        // The local name is the one NetUtil takes from the URL, so two URLs that
                        // end in the same name write over the same file.
                        String downloadFileName = NetUtil
                                .getFileNameFromUrl(url);
                        File file = new File(savePath, downloadFileName);
                        fileOutputStream = new FileOutputStream(file);
                        int len = 0;
                        // Copies the body in 2 KB chunks. A read or write error is reported
                        // through onFailure, and so is an error while closing the streams.
                        while ((len = inputStream.read(buff)) != -1) {
                            fileOutputStream.write(buff, 0, len);
                        }
                        fileOutputStream.flush();
                        // The path given to onSuccess is savePath + "/" + name, so savePath is
                        // expected without a trailing slash.
                        listener.onSuccess(savePath + "/" + downloadFileName);
                    } catch (IOException e) {
                        listener.onFailure(response.request(), e);
                    } finally {
                        try {
                            if (inputStream != null) {
                                inputStream.close();
                            }
                            if (fileOutputStream != null) {
                                fileOutputStream.close();
                            }
                        } catch (IOException e) {
                            listener.onFailure(response.request(), e);
                        }
                    }
                }
            }
        });
    }

    /**
     * 自定义下载文件缓存路径（设置文件名字）
     *
     * @param url          下载路径地址
     * @param savePath     下载文件的保存路劲(如/storage/emulated/0/lx)
     * @param downlodeName 下载文件的文件名(如image.png)
     * @param listener     下载状态
     */
    public void downloadFile(String url, final String savePath, String downlodeName,
                             final DownloadListener listener) {
        // Same flow as the other downloadFile, except that the URL is rebuilt and the local file
        // is named by downlodeName.
        NetUtil.checkNotNull(mOkHttpClient);
        File appDir = new File(savePath);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        String address = NetUtil.getAddressFromUrl(url);
        String name = NetUtil.getFileNameFromUrl(url);
        // Only the last path part is form-encoded by URLEncoder.encode, so "a b.png" is requested
        // as "a+b.png"; the address part is used as NetUtil returns it.
        final Request request = new Request.Builder().url(address + "/" + URLEncoder.encode(name)).build();
        final Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            public void onFailure(final Call call, final IOException e) {
                if (e != null) {
                    if (e instanceof SocketTimeoutException) {
                        listener.onFailure(call.request(), e);
                    } else {
                        listener.onFailure(call.request(), e);
                    }
                } else {
                    listener.onFailure(call.request(), new IOException());
                }
            }

            public void onResponse(final Call call,
                                   final Response response) throws IOException {
                if (response.code() != 200) {
                    response.close();
                    listener.onFailure(response.request(), new FileNotFoundException("not find file"));
                } else {
                    InputStream inputStream = null;
                    byte[] buff = new byte[2048];
                    FileOutputStream fileOutputStream = null;
                    try {
                        inputStream = response.body().byteStream();
                        File file = new File(savePath, downlodeName);
                        fileOutputStream = new FileOutputStream(file);
                        int len = 0;
                        while ((len = inputStream.read(buff)) != -1) {
                            fileOutputStream.write(buff, 0, len);
                        }
                        fileOutputStream.flush();
                        listener.onSuccess(savePath + "/" + downlodeName);
                    } catch (IOException e) {
                        listener.onFailure(response.request(), e);
                    } finally {
                        try {
                            if (inputStream != null) {
                                inputStream.close();
                            }
                            if (fileOutputStream != null) {
                                fileOutputStream.close();
                            }
                        } catch (IOException e) {
                            listener.onFailure(response.request(), e);
                        }
                    }
                }
            }
        });
    }

    /**
     * 下载文件,不指定保存文件名
     *
     * @param url      下载地址
     * @param savePath 保存路径（文件夹，不是路劲）
     * @param listener 下载状态监听
     */
    public void downloadFileProgress(String url, String savePath, DownLoadProgressListener listener) {
        // Passes an empty local name and start point 0, leaving the file name to
        // NetUtil.getFileName.
        downloadFileProgress(url, savePath, "", listener, 0);
    }

    /**
     * 下载文件,指定本地保存文件名
     *
     * @param downloadUrl  下载地址
     * @param savePath     保存路径（文件夹，不是路劲）
     * @param downloadName 本地文件名
     * @param listener     下载状态监听
     */
    public void downloadFileProgress(String downloadUrl, String savePath, String downloadName, DownLoadProgressListener listener) {
        // Start point 0 means the Range header, when auto resume is on, asks for the whole file.
        downloadFileProgress(downloadUrl, savePath, downloadName, listener, 0);
    }

    /**
     * 下载文件,指定文件名,开启自动续传时从断点处下载.
     *
     * @param downloadUrl  下载地址
     * @param savePath     保存路径
     * @param downloadName 本地文件名
     * @param listener     监听器
     * @param startPoint   断点续传的点
     */
    public void downloadFileProgress(String downloadUrl, String savePath, String downloadName, DownLoadProgressListener listener, long startPoint) {

        // The request URL is rebuilt with an encoded file name, as in the named downloadFile.
        String address = NetUtil.getAddressFromUrl(downloadUrl);
        String name = NetUtil.getFileNameFromUrl(downloadUrl);

        final Request.Builder request = new Request.Builder().url(address + "/" + URLEncoder.encode(name));

        // With auto resume the request asks for the tail of the file; startPoint 1024 gives
        // "bytes=1024-".
        if (mAutoResume) {
            request.header("RANGE", "bytes=" + startPoint + "-");
        }
        Log.e("NetClient", "downloadFileProgress: " + address);
        // ProgressHelper gives a client that reports progress to the listener. The call is stored
        // so that pauseDownload can cancel it, and each new download replaces the stored call.
        mCall = ProgressHelper.addProgressResponseListener(mOkHttpClient, listener).newCall(request.build());
        Log.e("NetClient", "downloadFileProgress: " + name);
        final String finalDownloadFileName = NetUtil.getFileName(downloadUrl, savePath, downloadName);
        Log.e("NetClient", "downloadFileProgress: " + finalDownloadFileName);

        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (e != null) {
                    if (e instanceof SocketTimeoutException) {
                        listener.onFailure(e, call.request());
                    } else {
                        listener.onFailure(e, call.request());
                    }
                } else {
                    listener.onFailure(new Exception("request error"), call.request());
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    Log.d(TAG, "onResponse:  code  " + response.code());
                    // Accepts 200 for a full body and 206 for a partial body returned for a Range
                    // request.
                    if (response.code() != 200 && response.code() != 206) {
                        response.close();
                        listener.onFailure(new FileNotFoundException(), response.request());
                    } else {
                        File downloadFile = new File(savePath, finalDownloadFileName);
                        // mAutoResume is read again here, when the response arrives. Without
                        // resume, Okio writes the whole body over the file; with resume, the file,
                        // the response and startPoint are handed to DownLoadManager.downloadPoint.
                        if (!mAutoResume) {
                            Log.d(TAG, "不使用断点续传");
                            BufferedSink sink = Okio.buffer(Okio.sink(downloadFile));
                            try {
                                sink.writeAll(response.body().source());
                            } finally {
                                sink.close();
                            }
                        } else {
                            Log.d(TAG, "使用断点续传");
                            mDownLoadInstance.downloadPoint(downloadFile, response, startPoint);
                        }
                        listener.onSuccess(savePath + "/" + finalDownloadFileName);
                    }
                } catch (Exception e) {
                    listener.onFailure(e, response.request());
                    e.printStackTrace();
                }
            }
        });
    }

    public CookieHandler getCookieHandler() {
        // Throws when mCookieHandler is null instead of returning null.
        if (mCookieHandler == null)
            throw new NullPointerException("please use setSupportCookie method to Support cookieHandler");
        return mCookieHandler;
    }

    /**
     * 是否开启断点续传
     *
     * @param autoResume 布尔值
     */
    public void setAutoResume(boolean autoResume) {
        // Takes effect for later downloads and for the response callback of one still waiting,
        // since both read the field.
        this.mAutoResume = autoResume;
    }

    public void pauseDownload() {
        // Cancelling the call makes OkHttp report an IOException to the download's onFailure.
        if (mCall != null) {
            mCall.cancel();
        }
    }

    /**
     * UrlFomatUtils builds the final URL from the url, type and parameter map. Any 2xx status
     * counts as success here, unlike sendNetMessageByInternet, which accepts only 200, and the
     * body is decoded as UTF-8.
     */
    public void sendGetMessage(String url, String token, String type, HashMap<String, String> mData, final RequestListener listener) {

        final String finalUrl = UrlFomatUtils.attachHttpGetParams(url, type, mData);
        final Request request = getGetRequest(token, finalUrl);
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (e != null) {
                    if (e instanceof SocketTimeoutException) {
                        listener.onFailure(call.request(), e);
                    } else {
                        listener.onFailure(call.request(), e);
                    }
                } else {
                    listener.onFailure(request, new IOException());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        String result = new String(response.body().bytes(), "utf-8");
                        listener.onSuccess(result);
                    } else {
                        // A non-2xx status reaches onFailure as an IOException whose message
                        // includes the status code.
                        listener.onFailure(response.request(), new IOException("服务器错误:" + response.code()));
                    }
                } catch (SocketTimeoutException e) {
                    listener.onFailure(response.request(), e);
                    e.printStackTrace();
                } catch (Exception e) {
                    listener.onFailure(response.request(), e);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the same xtk headers and signature as addHeadParam, with the Bearer prefix included
     * in the signed string only when a token is given.
     */
    private Request getGetRequest(String token, String finalUrl) {

        Log.d(TAG, "get 请求的路径: " + finalUrl);
        String mToken = "";
        if (!TextUtils.isEmpty(token)) {
            mToken = "Bearer " + token;
        }
        String xtkAppType = "ANDROID";
        String xtkVersion = SystemUtils.getVersionName(mContext);
        long xtkTimes = System.currentTimeMillis();
        Request.Builder builder = new Request.Builder();
        if (!TextUtils.isEmpty(mToken)) {
            builder.addHeader("Authorization", mToken);
        }
        Request request = builder
                .addHeader("xtkAppType", xtkAppType)
                .addHeader("xtkVersion", xtkVersion)
                .addHeader("xtkTimes", String.valueOf(xtkTimes))
                .addHeader("xtkSign", Digest.signMD5(xtkAppType + xtkVersion + xtkTimes + mToken, "UTF-8").toLowerCase())
                .url(finalUrl).get().build();

        Log.e("NetClient", " request :::: " + request.toString());
        return request;

    }

    /**
     * Passes an empty token, so there is no Authorization header and the signature ends with an
     * empty token part.
     */
    public void sendGetMessage(String url, String type, HashMap<String, String> mData, final RequestListener listener) {

        final String finalUrl = UrlFomatUtils.attachHttpGetParams(url, type, mData);
        final Request request = getGetRequest("", finalUrl);

        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (e != null) {
                    if (e instanceof SocketTimeoutException) {
                        listener.onFailure(call.request(), e);
                    } else {
                        listener.onFailure(call.request(), e);
                    }
                } else {
                    listener.onFailure(request, new IOException());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        String result = new String(response.body().bytes(), "utf-8");
                        listener.onSuccess(result);
                    } else {
                        listener.onFailure(response.request(), new IOException("服务器错误:" + response.code()));
                    }
                } catch (SocketTimeoutException e) {
                    listener.onFailure(response.request(), e);
                    e.printStackTrace();
                } catch (Exception e) {
                    listener.onFailure(response.request(), e);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The suffix is joined as is, without encoding, so appendStr must already be a valid URL
     * fragment.
     */
    public void sendGetCustomMessage(String url, String token, String appendStr, final RequestListener listener) {

        final String finalUrl = url + appendStr;
        final Request request = getGetRequest(token, finalUrl);

        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (e != null) {
                    if (e instanceof SocketTimeoutException) {
                        listener.onFailure(call.request(), e);
                    } else {
                        listener.onFailure(call.request(), e);
                    }
                } else {
                    listener.onFailure(request, new IOException());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        String result = new String(response.body().bytes(), "utf-8");
                        listener.onSuccess(result);
                    } else {
                        listener.onFailure(response.request(), new IOException("服务器错误:" + response.code()));
                    }
                } catch (SocketTimeoutException e) {
                    listener.onFailure(response.request(), e);
                    e.printStackTrace();
                } catch (Exception e) {
                    listener.onFailure(response.request(), e);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 异步 post 请求
     */
    public void sendPostMessage(String url, FormBody mData, final RequestListener listener) {

        //创建一个Request
        Request builder = new Request.Builder()
                .url(url).post(mData).build();
        // Unlike the GET helpers, this POST adds no xtk or Authorization headers and uses
        // whichever timeouts were set last on the shared client.
        mOkHttpClient.newCall(builder).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (e != null) {
                    if (e instanceof SocketTimeoutException) {
                        listener.onFailure(call.request(), e);
                    } else {
                        listener.onFailure(call.request(), e);
                    }
                } else {
                    listener.onFailure(call.request(), new Exception());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        String result = new String(response.body().bytes(), "utf-8");
                        listener.onSuccess(result);
                    } else {
                        listener.onFailure(response.request(), new IOException("服务器错误:" + response.code()));
                    }
                } catch (SocketTimeoutException e) {
                    listener.onFailure(response.request(), e);
                    e.printStackTrace();
                } catch (Exception e) {
                    listener.onFailure(response.request(), e);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The stream is closed in finally as soon as onSuccess returns, so the listener must read it
     * fully inside that call.
     */
    public void getFileStream(String url, final IGetFileStreamListener listener) {
        final Request request = new Request.Builder().url(url).build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (e != null) {
                    listener.onFailure(call.request(), e);
                } else {
                    listener.onFailure(call.request(), new IOException());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream inputStream = null;
                try {
                    inputStream = response.body().byteStream();
                    // The body stream is opened before the status check; a non-2xx status throws,
                    // reaches onFailure, and the stream is still closed.
                    if (!response.isSuccessful()) {
                        throw new IOException("服务器错误:" + response.code());
                    }
                    listener.onSuccess(inputStream);
                } catch (Exception e) {
                    listener.onFailure(response.request(), e);
                } finally {
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Used by both downloadFile overloads; its methods are called on OkHttp threads.
     */
    public interface DownloadListener {

        /**
         * 下载请求失败
         *
         * @param e 捕获的异常
         */
        void onFailure(Request request, Exception e);

        /**
         * 下载文件成功回调
         *
         * @param savePath 保存下载文件路劲+fileName
         */
        void onSuccess(String savePath);

    }

    /**
     * 防止泄漏,为保证Handler全部被回收
     */
    protected static class BaseHandler extends Handler {
        /**
         * A weak reference, so messages waiting in the queue do not by themselves keep the client
         * reachable.
         */
        private final WeakReference<NetClient> mObjects;

        @SuppressWarnings("SameParameterValue")
        public BaseHandler(NetClient objects) {
            mObjects = new WeakReference<>(objects);
        }

        @Override
        public void handleMessage(Message msg) {
            // Forwards each message to the client's handleMessage on this handler's looper thread.
            NetClient objects = mObjects.get();
            objects.handleMessage(msg);
        }
    }

}
