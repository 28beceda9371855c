package com.evvarix.xtk.student.readdoc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.evvarix.xtk.AppTest;
import com.evvarix.xtk.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renratro.tbs.docs.PrefsStore;
import com.renratro.tbs.docs.UrlHasher;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/** Documents: courseware is fetched from the server, kept, and opened in the X5 reader or its fallback. */
public class DocumentJobsTest extends AppTest {
    /**
     * The document's bytes; the tests only compare them byte for byte with the kept file.
     */
    private final byte[] doc = "%PDF-1.4 第一章 讲义".getBytes(StandardCharsets.UTF_8);

    /** The teacher's own app makes a live course with the courseware at this address; answers the address. */
    private String courseWithWare(JsonObject teacher, String url) throws Exception {
        JsonObject c = new JsonObject();
        c.addProperty("title", "直播课");
        c.addProperty("edition_id", 101);
        c.addProperty("cata_id", 10001);
        c.addProperty("price", "0");
        // The schedule is in seconds since the epoch, one hour (3600 s) from now.
        c.addProperty("schedule", String.valueOf(System.currentTimeMillis() / 1000 + 3600));
        JsonArray wares = new JsonArray();
        JsonObject w = new JsonObject();
        w.addProperty("url", url);
        w.addProperty("title", "第一章讲义");
        wares.add(w);
        c.add("courseware", wares);
        HttpURLConnection con = (HttpURLConnection) new URL(server.url() + "/api/course/addlive").openConnection();
        con.setRequestMethod("POST");
        con.setDoOutput(true);
        con.setRequestProperty("Content-Type", "application/json");
        // The teacher's bearer token is issued by the test server, so the request is accepted as
        // that teacher's.
        con.setRequestProperty("Authorization", "Bearer " + server.issueToken(teacher).get("access_token").getAsString());
        try (OutputStream out = con.getOutputStream()) {
            out.write(c.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = con.getInputStream()) {
            // getInputStream throws for error statuses, so the code is asserted inside the try
            // that also closes the stream.
            assertEquals(200, con.getResponseCode());
        }
        // The URL is returned unchanged, so callers can derive the kept file's name from its hash.
        return url;
    }

    /** The teacher opens the courseware tab and taps its first entry. */
    private static DocOpenDemoActivity openFirstWare(Activity home) {
        ((TabHost) home.findViewById(R.id.tabhost)).setCurrentTab(2);
        // The courseware rows arrive from the server after the tab switch, so the test waits until
        // at least one row is laid out.
        waitUntil("the courseware list", () -> {
            RecyclerView list = (RecyclerView) home.findViewById(R.id.courseware);
            return list != null && list.getChildCount() > 0;
        });
        // the row holds the entry, then its delete menu
        ViewGroup row = (ViewGroup) ((RecyclerView) home.findViewById(R.id.courseware)).getChildAt(0);
        row.getChildAt(0).performClick();
        return next(DocOpenDemoActivity.class);
    }

    private static String progress(Activity reader) {
        return ((TextView) reader.findViewById(R.id.tv_progress)).getText().toString();
    }

    @Test
    public void coursewareIsDownloadedAndOpened() throws Exception {
        Activity home = signIn("13900000051", "abcdef", 2);
        String url = courseWithWare(server.userByPhone("13900000051"), server.keepFile("lesson1.pdf", doc));
        DocOpenDemoActivity reader = openFirstWare(home);
        // The progress text starts with "加载中" while loading, so any other text marks the end.
        waitUntil("the document", () -> !progress(reader).startsWith("加载中"));

        // The kept file's name is the URL's hash plus the extension .pdf.
        String kept = UrlHasher.hash(url) + ".pdf";
        File file = new File(Environment.getExternalStorageDirectory(), "redDoc/" + kept);
        assertArrayEquals(doc, Files.readAllBytes(file.toPath()));
        // PrefsStore maps the URL's hash to the kept file name; this mapping lets a later open
        // find the copy.
        assertEquals(kept, PrefsStore.getInstance().getValue(UrlHasher.hash(url)));
        // The reader's message names the kept file, which shows the download finished even though
        // the file cannot be shown here.
        assertEquals("暂不支持打开此文件：" + kept, progress(reader));

        // Opened again, the kept file serves, even when the server no longer has it.
        click(reader, R.id.tv_close);
        assertTrue(reader.isFinishing());
        server.files.clear();
        DocOpenDemoActivity again = openFirstWare(home);
        waitUntil("the document", () -> !progress(again).startsWith("加载中"));
        assertEquals("暂不支持打开此文件：" + kept, progress(again));
    }

    @Test
    public void documentTheServerLacksFailsToLoad() throws Exception {
        Activity home = signIn("13900000052", "abcdef", 2);
        String url = courseWithWare(server.userByPhone("13900000052"), server.keepFile("lesson1.pdf", doc));
        // The course points at a file the server no longer serves.
        server.files.clear();
        // a download cut off before left part of the file
        File part = new File(Environment.getExternalStorageDirectory(), "redDoc/" + UrlHasher.hash(url) + ".pdf");
        part.getParentFile().mkdirs();
        // Only the first 4 bytes of the document are written, leaving a partial file where the
        // download would keep it.
        Files.write(part.toPath(), Arrays.copyOf(doc, 4));
        DocOpenDemoActivity reader = openFirstWare(home);
        waitUntil("the download's end", () -> !progress(reader).startsWith("加载中"));
        // The partial file is not taken as the document; because the fetch fails, the load ends in
        // the failure text.
        assertEquals("文件下载失败", progress(reader));
    }

    @Test
    public void aLinkWithAQueryKeepsTheDocumentUnderItsExtension() throws Exception {
        Activity home = signIn("13900000054", "abcdef", 2);
        // A query string is added to the URL; the kept file must still end in .pdf rather than
        // take the query into its name.
        String url = courseWithWare(server.userByPhone("13900000054"), server.keepFile("lesson3.pdf", doc) + "?v=2");
        DocOpenDemoActivity reader = openFirstWare(home);
        waitUntil("the document", () -> !progress(reader).startsWith("加载中"));
        File file = new File(Environment.getExternalStorageDirectory(), "redDoc/" + UrlHasher.hash(url) + ".pdf");
        assertArrayEquals(doc, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void aDocumentSentWithoutItsLengthReplacesAPartKeptBefore() throws Exception {
        // Port 0 lets the system pick a free port; the chosen port is read back for the URL.
        HttpServer chunked = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        chunked.createContext("/lesson2.pdf", ex -> {
            // A response length of 0 makes the JDK server use chunked encoding with no
            // Content-Length header.
            ex.sendResponseHeaders(200, 0);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(doc);
            }
        });
        chunked.start();
        try {
            Activity home = signIn("13900000053", "abcdef", 2);
            String url = courseWithWare(server.userByPhone("13900000053"),
                    "http://127.0.0.1:" + chunked.getAddress().getPort() + "/lesson2.pdf");
            File file = new File(Environment.getExternalStorageDirectory(), "redDoc/" + UrlHasher.hash(url) + ".pdf");
            file.getParentFile().mkdirs();
            // A 4-byte partial file is left first, so the test shows the full download overwrites
            // it.
            Files.write(file.toPath(), Arrays.copyOf(doc, 4));
            DocOpenDemoActivity reader = openFirstWare(home);
            waitUntil("the document", () -> !progress(reader).startsWith("加载中"));
            // The kept file now holds every byte of the document, not the old part.
            assertArrayEquals(doc, Files.readAllBytes(file.toPath()));
        } finally {
            // Stops the extra server with no delay, even when an assertion above failed.
            chunked.stop(0);
        }
    }
}
