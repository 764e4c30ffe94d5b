/*
 * Runs ApkDownloader against a local HTTP server and records the what code of each Handler
 * message, in order. A completed download sends 2 first, 3 along the way and 5 at the end; a
 * cancelled one sends 6 and never 5; a refused connection or a name outside the folder sends 4.
 * The tests also check where files land and that the working file named by fileName is gone
 * afterwards.
 */
package com.quicksdk.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.quicksdk.utility.AppConfig;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApkDownloaderTest {
    /**
     * 300 KB filled with i mod 256 by the loop in setUp, so a truncated or shifted download fails
     * the byte comparison.
     */
    private final byte[] apk = new byte[300 * 1024];
    private final List<Integer> messages = new CopyOnWriteArrayList<Integer>();
    private HttpServer server;
    private Activity activity;
    private ApkDownloader downloader;

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) i;
        }
        // Port 0 lets the system pick a free port, which url() reads back from the server address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/game.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        // A length of 0 means chunked transfer with no declared size. 200 chunks of 1 KB sent 20
        // ms apart keep the download running for about 4 seconds, which leaves time to cancel it.
        server.createContext("/slow.apk", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                for (int i = 0; i < 200; i++) {
                    out.write(apk, 0, 1024);
                    out.flush();
                    Thread.sleep(20);
                }
            } catch (Exception e) {
                // the client went away
            }
        });
        server.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppConfig.getInstance().init(activity);
        // The handler belongs to the main looper, so its callback runs only when the test idles
        // that looper, as awaitMessage does.
        downloader = new ApkDownloader(activity, new Handler(Looper.getMainLooper(), msg -> messages.add(msg.what)));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private void awaitMessage(int what) throws InterruptedException {
        // Polls up to 500 times at 20 ms, about 10 seconds, idling the main looper each time so
        // that posted messages reach the list.
        for (int i = 0; i < 500 && !messages.contains(what); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("no message " + what + " in " + messages, messages.contains(what));
    }

    @Test
    public void downloadsIntoProductFolder() throws Exception {
        String dir = downloader.getDownloadDir();
        // The folder ends in gameApk plus a product folder, which is why setUp initialises
        // AppConfig before creating the downloader.
        assertTrue(dir.endsWith(File.separator + "gameApk" + File.separator + "nazimaoxianji"));
        downloader.startDownload(url("/game.apk"), "game.apk");
        awaitMessage(5);
        assertEquals(Integer.valueOf(2), messages.get(0));
        assertTrue(messages.contains(3));
        assertArrayEquals(apk, Files.readAllBytes(new File(dir, "game.apk").toPath()));
        // fileName is the downloader's working file; it must not remain once the download has
        // completed.
        assertFalse(new File(dir, downloader.fileName).exists());
    }

    @Test
    public void cancelDeletesThePart() throws Exception {
        downloader.startDownload(url("/slow.apk"), "slow.apk");
        // Waiting for 3 ensures the transfer has begun before cancel is called.
        awaitMessage(3);
        downloader.cancel();
        awaitMessage(6);
        assertFalse(messages.contains(5));
        assertFalse(new File(downloader.getDownloadDir(), downloader.fileName).exists());
        assertFalse(new File(downloader.getDownloadDir(), "slow.apk").exists());
    }

    @Test
    public void failedConnectionOrNameOutsideFolderReportsError() throws Exception {
        // With the server stopped the connection is refused, so 4 is expected.
        server.stop(0);
        downloader.startDownload(url("/game.apk"), "game.apk");
        awaitMessage(4);

        messages.clear();
        // Port 1 is not served, and the name ../outside.apk would resolve into the parent folder.
        // The check below shows that no file appears there.
        downloader.startDownload("http://127.0.0.1:1/none.apk", "../outside.apk");
        awaitMessage(4);
        assertFalse(new File(new File(downloader.getDownloadDir()).getParentFile(), "outside.apk").exists());
    }
}
