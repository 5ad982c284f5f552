/*
 * Tests a download manager against a local HttpServer that serves a fixed 64 KiB random payload at
 * one path and records the Range header of each request. The tests set volatile flags to steer the
 * handler before they enqueue a task: holdHalf pauses a full-file response after half the bytes
 * until resumeServer is counted down, dropRequests makes the next N requests fail, and ignoreRange
 * makes every request a plain 200. stopHalfWay leaves a half-written .tmp file and a stored
 * offset, which later tests resume with a fresh manager. Completion is seen through Events.done,
 * and await polls the main looper until a condition holds.
 */
package download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    /**
     * 64 KiB, so SIZE / 2 = 32768 is the split point used by holdHalf and by the expected resume
     * header bytes=32768-65535.
     */
    private static final int SIZE = 64 * 1024;
    private final byte[] data = new byte[SIZE];
    /**
     * Range header of every served request in order, with the string "null" when there is none;
     * copy-on-write because the server thread appends while the test thread reads.
     */
    private final List<String> ranges = new CopyOnWriteArrayList<>();
    /**
     * Holds back the second half of a held response; tearDown counts it down so a held handler is
     * released before the server stops.
     */
    private final CountDownLatch resumeServer = new CountDownLatch(1);
    /**
     * Volatile because the test thread writes these flags and the server's handler thread reads
     * them.
     */
    private volatile boolean holdHalf;
    private volatile int dropRequests;
    private volatile boolean ignoreRange;
    private HttpServer server;
    private String url;

    @Before
    public void setUp() throws Exception {
        // A fixed seed gives the same bytes on every run; the tests compare whole files with
        // assertArrayEquals.
        new Random(7).nextBytes(data);
        // Port 0 asks for any free port; the port actually bound is read back into url.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/theme.zip", exchange -> {
            // Throwing from the handler ends the exchange with no response, which the client sees
            // as a failed request; each drop uses up one count.
            if (dropRequests > 0) {
                dropRequests--;
                throw new IOException("connection dropped");
            }
            // With ignoreRange the request header is ignored, so even a resume request gets a 200
            // with the whole file.
            String range = ignoreRange ? null : exchange.getRequestHeaders().getFirst("Range");
            ranges.add(String.valueOf(range));
            // Parses the start offset of a header of the form bytes=N-: index 6 is just past
            // "bytes=", so bytes=32768- gives 32768.
            int from = range == null ? 0 : Integer.parseInt(range.substring(6, range.indexOf('-')));
            if (range != null) {
                exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (SIZE - 1) + "/" + SIZE);
            }
            // 206 for ranged requests; the length is the bytes left, e.g. 65536 - 32768 = 32768
            // for a resume.
            exchange.sendResponseHeaders(range == null ? 200 : 206, SIZE - from);
            try (OutputStream out = exchange.getResponseBody()) {
                // Only a full request is held, so the resume request sent after stopHalfWay is
                // served straight through.
                if (holdHalf && range == null) {
                    out.write(data, 0, SIZE / 2);
                    out.flush();
                    // Blocks the handler thread until the test counts the latch down, so the
                    // client has read exactly SIZE / 2 bytes by then.
                    resumeServer.await();
                    out.write(data, SIZE / 2, SIZE / 2);
                } else {
                    out.write(data, from, SIZE - from);
                }
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/theme.zip";
    }

    @After
    public void tearDown() {
        // Releases any handler still waiting in resumeServer.await before stop(0) closes the
        // server.
        resumeServer.countDown();
        server.stop(0);
    }

    @Test
    public void downloadsFileIntoPlace() throws Exception {
        File target = new File(RuntimeEnvironment.getApplication().getFilesDir(), "a.zip");
        Result result = download(DownloadManager.SingletonHolder.instance, target);

        await(() -> result.done);
        assertArrayEquals(data, Files.readAllBytes(target.toPath()));
        // The in-progress .tmp file must no longer exist once the download is done.
        assertFalse(new File(target.getPath() + ".tmp").exists());
        // The first request of a fresh download sends no Range header, which is recorded as
        // "null".
        assertEquals("null", ranges.get(0));
    }

    @Test
    public void resumesFromStoredOffsetAfterStop() throws Exception {
        File target = new File(RuntimeEnvironment.getApplication().getFilesDir(), "b.zip");
        stopHalfWay(target);

        // A fresh manager, as after a restart, finds the stored record and the .tmp file.
        Result result = download(new DownloadManager(), target);

        await(() -> result.done);
        // Entry 0 is the held full request from stopHalfWay; entry 1 must resume at SIZE / 2.
        assertEquals("bytes=" + SIZE / 2 + "-" + (SIZE - 1), ranges.get(1));
        assertArrayEquals(data, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void restartsFromZeroWhenTheTempFileIsGone() throws Exception {
        File target = new File(RuntimeEnvironment.getApplication().getFilesDir(), "c.zip");
        stopHalfWay(target);
        // Removes the partial file but leaves the stored offset, so the manager must notice and
        // fetch from zero.
        assertTrue(new File(target.getPath() + ".tmp").delete());

        Result result = download(new DownloadManager(), target);

        await(() -> result.done);
        assertArrayEquals(data, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void startAfterAFailedRequestDownloadsAgain() throws Exception {
        // The first request and HttpURLConnection's own retry of it both fail.
        dropRequests = 2;
        File target = new File(RuntimeEnvironment.getApplication().getFilesDir(), "d.zip");
        Events events = new Events();
        DownloadTask task = DownloadManager.SingletonHolder.instance.createTask(url, target.getPath());
        task.addListener(events);
        DownloadManager.SingletonHolder.instance.enqueueTask(task);
        // Waits until the error is reported before starting the same task again by hand.
        await(() -> !events.errors.isEmpty());

        task.start();

        await(() -> events.done);
        assertArrayEquals(data, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void missingFileIsReportedAsAnError() throws Exception {
        File target = new File(RuntimeEnvironment.getApplication().getFilesDir(), "e.zip");
        Events events = new Events();
        // The server has no context for this path, so HttpServer answers 404.
        DownloadTask task = DownloadManager.SingletonHolder.instance.createTask(url.replace("theme.zip", "gone.zip"), target.getPath());
        task.addListener(events);
        DownloadManager.SingletonHolder.instance.enqueueTask(task);

        await(() -> !events.errors.isEmpty());
        // A failed download must leave nothing at the target path.
        assertFalse(target.exists());
    }

    @Test
    public void resumedDownloadKeepsTheWholeFileSize() throws Exception {
        File target = new File(RuntimeEnvironment.getApplication().getFilesDir(), "f.zip");
        stopHalfWay(target);
        DownloadManager manager = new DownloadManager();
        DownloadTask task = manager.createTask(url, target.getPath());
        Result result = new Result();
        task.addListener(result);
        manager.enqueueTask(task);

        await(() -> result.done);
        // fileSize must be the full 65536, even though the resumed response's length is only the
        // remaining 32768.
        assertEquals(SIZE, task.info.fileSize);
    }

    @Test
    public void resumeFromAServerWithoutRangesDownloadsTheWholeFileAgain() throws Exception {
        File target = new File(RuntimeEnvironment.getApplication().getFilesDir(), "g.zip");
        stopHalfWay(target);
        // The server now ignores Range and sends 200 with the full body, which must not be
        // appended to the half already in .tmp.
        holdHalf = false;
        ignoreRange = true;

        Result result = download(new DownloadManager(), target);

        await(() -> result.done);
        assertArrayEquals(data, Files.readAllBytes(target.toPath()));
    }

    /** Downloads half of the file into target's .tmp and stops, leaving the offset stored. */
    private void stopHalfWay(File target) throws InterruptedException {
        holdHalf = true;
        DownloadTask first = DownloadManager.SingletonHolder.instance.createTask(url, target.getPath());
        DownloadManager.SingletonHolder.instance.enqueueTask(first);
        // Waits until the first block has reached exactly half, while the server is still held.
        await(() -> !first.blocks.isEmpty() && first.blocks.get(0).completedSize == SIZE / 2);
        // Stop part-way: the download thread drops what it reads next and leaves its offset stored.
        first.running = false;
        // Releases the held server so the blocked read in the download thread returns.
        resumeServer.countDown();
        // Joins every download thread for up to 5 s, so none is still writing the .tmp file when
        // the next manager starts.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof DownloadTask.DownloadThread) {
                thread.join(5000);
            }
        }
    }

    /** Fails the test on an error. */
    static final class Result extends Events {
        /**
         * Result extends Events, so done is still set in onStart; only errors behave differently.
         */
        @Override
        public void onError(DownloadTask task, LoadInfo loadInfo, int errorCode) {
            throw new AssertionError("download failed: " + errorCode);
        }
    }

    /** Notes errors instead of failing the test on them. */
    static class Events extends DownloadListenerAdapter {
        final List<Integer> errors = new CopyOnWriteArrayList<>();
        volatile boolean done;

        @Override
        public void onStart(DownloadTask task, LoadInfo loadInfo) {
            // The tests treat this callback as the finished signal.
            done = true;
        }

        @Override
        public void onError(DownloadTask task, LoadInfo loadInfo, int errorCode) {
            errors.add(errorCode);
        }

        @Override
        public void onRemove(LoadInfo loadInfo) {
        }

        @Override
        public void onReady(LoadInfo loadInfo) {
        }
    }

    private Result download(DownloadManager manager, File target) {
        Result result = new Result();
        DownloadTask task = manager.createTask(url, target.getPath());
        task.addListener(result);
        manager.enqueueTask(task);
        return result;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 polls of 20 ms, about 10 s; each one idles the main looper so callbacks posted
        // to it run.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Fails the test if the condition still does not hold after the last poll.
        assertTrue(condition.getAsBoolean());
    }
}
