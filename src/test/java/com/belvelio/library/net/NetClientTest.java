/*
 * Drives the NetClient singleton against an in-process HTTP server on a loopback port, then checks
 * what that server recorded. The handler keeps the last exchange and its request body in fields
 * that each test reads after its callback arrives, so every assertion describes the most recent
 * request. Callbacks come back through the main looper, which await idles while polling an
 * AtomicReference. setUp rebuilds the singleton and starts the server before pointing xtk.server
 * at it; tearDown releases any blocked /slow handler, stops the server and restores the setting.
 */
package com.belvelio.library.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Request;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * NetClient against a local HTTP server: GET with its query and signed headers, JSON POST,
 * multipart upload, download, and the failures (no network, non-200, timeout).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetClientTest {
    /**
     * Every path outside /files/ answers with this body, so a success callback that carries it
     * proves the request reached this server.
     */
    private static final String REPLY = "{\"code\":200,\"message\":\"ok\",\"data\":\"x\"}";

    private HttpServer server;
    private String base;
    private NetClient client;
    /**
     * Keeps a /slow handler blocked; tearDown counts it down so that handler returns at once
     * instead of waiting out its five seconds.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    /**
     * Volatile because the server's executor threads write these and the test thread reads them.
     */
    private volatile HttpExchange seen;
    private volatile String seenBody;
    /**
     * The value xtk.server had before this test, put back in tearDown.
     */
    private String serverSetting;

    @Before
    public void setUp() throws Exception {
        // Clearing the static field makes getInstance build a new client for this test's
        // application rather than reuse one left by an earlier test.
        Field field = NetClient.class.getDeclaredField("client");
        field.setAccessible(true);
        field.set(null, null);
        client = NetClient.getInstance(RuntimeEnvironment.getApplication());

        // Port 0 lets the system choose a free port; the real one is read back for base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool gives each request its own thread, so a handler parked on /slow does not
        // hold up other requests.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                // The body is stored before the exchange, so once seen is set its body is already
                // readable.
                seenBody = new String(readAll(exchange.getRequestBody()), "UTF-8");
                seen = exchange;
                if (path.equals("/slow")) {
                    try {
                        release.await(5, TimeUnit.SECONDS);
                    } catch (InterruptedException ignored) {
                    }
                }
                // /files/ paths return "file body"; /broken gives 500, /files/missing.txt gives
                // 404, and any other path gives 200 with REPLY.
                byte[] body = (path.startsWith("/files/") ? "file body" : REPLY).getBytes("UTF-8");
                int code = path.equals("/broken") ? 500 : path.equals("/files/missing.txt") ? 404 : 200;
                // A known length sends a fixed Content-Length instead of a chunked reply.
                exchange.sendResponseHeaders(code, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The app's setting that points every host at the back end: here, this test's server.
        serverSetting = System.setProperty("xtk.server", base);
    }

    @After
    public void tearDown() {
        release.countDown();
        server.stop(0);
        // System.setProperty rejects a null value, so a setting that was unset before is cleared
        // instead.
        if (serverSetting == null) {
            System.clearProperty("xtk.server");
        } else {
            System.setProperty("xtk.server", serverSetting);
        }
    }

    @Test
    public void getSendsQueryAndSignedHeaders() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        // A space, an ampersand and non-ASCII text make the query round-trip only if each value is
        // percent-encoded.
        params.put("name", "数学 a&b");
        final AtomicReference<String> result = new AtomicReference<>();
        client.sendGetMessage(base + "/api/list", "tok", "2", params, stringListener(result));
        await(result);

        assertEquals(REPLY, result.get());
        assertEquals("GET", seen.getRequestMethod());
        Map<String, String> query = new HashMap<>();
        // The raw query is split on & and = before decoding, so an encoded ampersand stays inside
        // its value; the decoded map must equal params exactly, with nothing extra.
        for (String pair : seen.getRequestURI().getRawQuery().split("&")) {
            String[] kv = pair.split("=");
            query.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        assertEquals(params, query);
        assertEquals("Bearer tok", seen.getRequestHeaders().getFirst("Authorization"));
        String version = seen.getRequestHeaders().getFirst("xtkVersion");
        assertEquals("1.0.0", version);
        // The signature is recomputed from the headers actually sent: the MD5 hex of "ANDROID",
        // the version, the xtkTimes value and the Authorization value, so with version 1.0.0 and
        // time T it is md5("ANDROID1.0.0T" + "Bearer tok").
        String expected = md5("ANDROID" + version + seen.getRequestHeaders().getFirst("xtkTimes") + "Bearer tok");
        assertEquals(expected, seen.getRequestHeaders().getFirst("xtkSign"));

        // A non-200 GET reaches onFailure, with "服务器错误:<code>" as its message.
        result.set(null);
        // This overload passes no token and null params; the recorded URI must then be exactly the
        // path, with no query part.
        client.sendGetMessage(base + "/broken", "2", null, stringListener(result));
        await(result);
        // stringListener stores e.toString(), which puts the exception class in front of the
        // message.
        assertEquals("java.io.IOException: 服务器错误:500", result.get());
        assertEquals("/broken", seen.getRequestURI().toString());
    }

    @Test
    public void postSendsJsonWithToken() throws Exception {
        NetMessage message = new NetMessage(base + "/japi/index/login");
        message.append("phone", "13800000000");
        // Appended as an int, so the JSON body must carry a number that getInt reads as 2.
        message.append("type", 2);
        message.setToken("tok");
        AtomicReference<Object[]> outcome = send(message);

        assertEquals(REPLY, outcome.get()[1]);
        assertEquals("POST", seen.getRequestMethod());
        // Only the prefix is checked, since a charset may follow the media type.
        assertTrue(seen.getRequestHeaders().getFirst("Content-Type").startsWith("application/json"));
        assertEquals("Bearer tok", seen.getRequestHeaders().getFirst("Authorization"));
        JSONObject body = new JSONObject(seenBody);
        assertEquals("13800000000", body.getString("phone"));
        assertEquals(2, body.getInt("type"));
    }

    @Test
    public void uploadSendsFilePartAndFields() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.txt");
        FileOutputStream out = new FileOutputStream(file);
        out.write("hello upload".getBytes("UTF-8"));
        out.close();
        FileMessage message = new FileMessage(base + "/japi/index/jupload");
        message.addFile(file.getAbsolutePath());
        message.append("type", 1);
        AtomicReference<Object[]> outcome = send(message);

        assertEquals(REPLY, outcome.get()[1]);
        assertTrue(seen.getRequestHeaders().getFirst("Content-Type").startsWith("multipart/form-data"));
        // The file part is named "file" and carries the file's base name, not its absolute path.
        assertTrue(seenBody.contains("name=\"file\"; filename=\"note.txt\""));
        assertTrue(seenBody.contains("hello upload"));
        // (?s) lets . cross line breaks; the type field must be its own part whose value 1 follows
        // the blank line that ends its headers.
        assertTrue(seenBody.matches("(?s).*name=\"type\"\\r\\n.*\\r\\n\\r\\n1\\r\\n.*"));
    }

    @Test
    public void downloadSavesFileAndFailsOnMissingOne() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "down");
        final AtomicReference<Object> result = new AtomicReference<>();
        NetClient.DownloadListener listener = new NetClient.DownloadListener() {
            @Override
            public void onFailure(Request request, Exception e) {
                result.set(e);
            }

            @Override
            public void onSuccess(String savePath) {
                result.set(savePath);
            }
        };
        // With no file name given, the saved file takes the URL's last segment, course.txt, inside
        // dir.
        client.downloadFile(base + "/files/course.txt", dir.getAbsolutePath(), listener);
        await(result);
        assertEquals(dir.getAbsolutePath() + "/course.txt", result.get());
        assertEquals("file body", new String(Files.readAllBytes(new File(dir, "course.txt").toPath()), "UTF-8"));

        result.set(null);
        // Here the name saved.txt is given, but the server answers 404 and the listener must get a
        // FileNotFoundException.
        client.downloadFile(base + "/files/missing.txt", dir.getAbsolutePath(), "saved.txt", listener);
        await(result);
        assertTrue(result.get() instanceof FileNotFoundException);
    }

    @Test
    public void postFailsWithoutNetworkOnNon200AndOnTimeout() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the connected network can be restored after the offline case.
        NetworkInfo connected = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        NetMessage offline = new NetMessage(base + "/japi/index/login");
        assertEquals(NetClient.ERROR_CODE_NO_NETWORK, send(offline).get()[1]);
        // Fields start empty for each test, so seen still being null shows no request reached the
        // server while offline.
        assertEquals(null, seen);

        shadowOf(manager).setActiveNetworkInfo(connected);
        assertEquals(NetClient.ERROR_CODE_RESPONSE_CODE_EXCEPTION, send(new NetMessage(base + "/broken")).get()[1]);

        // 300 ms is well under the five seconds /slow holds its reply, so this call must fail with
        // the time-out code.
        client.setReadTimeout(300, TimeUnit.MILLISECONDS);
        assertEquals(NetClient.ERROR_CODE_TIME_OUT, send(new NetMessage(base + "/slow")).get()[1]);
    }

    /**
     * Sends through NetClient and waits, idling the main looper, for [message, result] on success
     * or [message, errorCode] on failure.
     */
    private AtomicReference<Object[]> send(NetMessage message) throws InterruptedException {
        final AtomicReference<Object[]> outcome = new AtomicReference<>();
        client.sendNetMessage(message, new SendRequestListener<NetMessage>() {
            @Override
            public void onFail(NetMessage sender, int code, String msg) {
                outcome.set(new Object[]{sender, code});
            }

            @Override
            public void onSuccess(NetMessage sender, String data) {
                outcome.set(new Object[]{sender, data});
            }

            @Override
            public void onSending(NetMessage sender, long current, long count) {
            }
        });
        await(outcome);
        // The callback must hand back the same message object that was sent.
        assertEquals(message, outcome.get()[0]);
        return outcome;
    }

    /**
     * Maps success and failure to one string, so await ends on either outcome.
     */
    private static RequestListener stringListener(final AtomicReference<String> result) {
        return new RequestListener() {
            @Override
            public void onSuccess(String text) {
                result.set(text);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                result.set(e.toString());
            }
        };
    }

    private static void await(AtomicReference<?> ref) throws InterruptedException {
        // Polls for up to ten seconds, idling the main looper each round so callbacks posted to it
        // run; an empty reference at the end fails the test.
        long end = System.currentTimeMillis() + 10000;
        while (ref.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no reply in time", ref.get() != null);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buff = new byte[2048];
        int len;
        // Reads the request body to its end in 2 KB chunks.
        while ((len = in.read(buff)) != -1) {
            out.write(buff, 0, len);
        }
        return out.toByteArray();
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        // Signum 1 reads the digest as positive, and %032x keeps leading zeros, so a digest
        // starting with byte 0x0a still gives 32 hex digits beginning "0a".
        return String.format("%032x", new BigInteger(1, digest));
    }
}
