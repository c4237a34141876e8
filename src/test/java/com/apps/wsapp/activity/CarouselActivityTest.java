/*
 * Tests the carousel start screen against a real HTTP server on this machine. Each test starts a
 * server that answers /androidsplash, points Async at it through the system property, and opens
 * CarouselActivity, then drives the main looper until the answer has been served. One test checks
 * that three images give three pages and three dots, that the selected dot follows the current
 * page, and that only a tap on the last page opens LoginActivity. The other checks that a
 * disabled, empty or failed answer goes straight to login.
 */
package com.apps.wsapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.apps.wsapp.R;
import com.apps.wsapp.util.Async;
import com.apps.wsapp.util.SharedPreferencesUtil;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CarouselActivityTest {
    private HttpServer server;

    @After
    public void stopServer() {
        // Stops at once without waiting for open exchanges. Every test calls open, so server is
        // set by the time this runs.
        server.stop(0);
    }

    /**
     * Robolectric's paused main looper runs posted work only when idled. This loop alternates 20
     * ms of looper time with a real 10 ms sleep, which lets the HTTP client's background thread
     * deliver. It returns when done holds or millis have passed, and it never fails on timeout:
     * the assertions that follow report that.
     */
    private static void idleUntil(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    // Opens the carousel against a server on this machine that gives this answer, and waits for it.
    private CarouselActivity open(int status, String answer) throws Exception {
        // A second call in one test replaces the earlier server, as the looped cases below do.
        if (server != null) {
            server.stop(0);
        }
        AtomicInteger served = new AtomicInteger();
        // Port 0 lets the system pick a free port, which is read back below for the base address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/androidsplash", exchange -> {
            // The declared length is the string's char count, which equals the byte count only
            // because these answers are ASCII.
            exchange.sendResponseHeaders(status, answer.length());
            exchange.getResponseBody().write(answer.getBytes());
            exchange.close();
            served.incrementAndGet();
        });
        server.start();
        // This is set before the activity is built so that its request reaches this server.
        System.setProperty(Async.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        CarouselActivity activity = Robolectric.buildActivity(CarouselActivity.class).setup().get();
        // served only shows that the answer has left the server. The activity may still be
        // handling it, so the tests wait again.
        idleUntil(() -> served.get() > 0, 10000);
        return activity;
    }

    private static int dot(LinearLayout pointbox, int index) {
        // Tells dots apart by the drawable resource their background was inflated from, which
        // separates the selected dot from the others.
        return shadowOf(pointbox.getChildAt(index).getBackground()).getCreatedFromResId();
    }

    private static void touchEveryPage(ViewPager viewPager, int action) {
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            long now = SystemClock.uptimeMillis();
            // Sends an event at (1,1) to every page the pager holds as a child, not just the
            // visible one. The idle afterwards runs any resulting posted work.
            viewPager.getChildAt(i).dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsOnePageAndDotPerImageAndLastPageOpensLogin() throws Exception {
        CarouselActivity activity = open(200, "{\"enabled\":\"1\",\"images\":[\"a\",\"b\",\"c\"]}");
        LinearLayout pointbox = activity.findViewById(R.id.carouse_viewpager_pointbox);
        ViewPager viewPager = activity.findViewById(R.id.carouse_viewpager);
        // Waits for both the dot count and the first dot's selection, so nothing is asserted
        // between the answer arriving and the pages being set up.
        idleUntil(() -> pointbox.getChildCount() == 3 && dot(pointbox, 0) == R.drawable.circle_corner2_selected, 10000);
        assertEquals(3, viewPager.getAdapter().getCount());
        assertEquals(3, pointbox.getChildCount());
        assertEquals(R.drawable.circle_corner2_selected, dot(pointbox, 0));
        assertEquals(R.drawable.circle_corner2, dot(pointbox, 1));
        // Opening the carousel stores first_open as false. The default true would show if nothing
        // had been stored.
        assertEquals(false, SharedPreferencesUtil.getData(activity, "first_open", true));
        // Only a tap on the last page leads on: the pager holds pages 0 and 1 here.
        touchEveryPage(viewPager, MotionEvent.ACTION_DOWN);
        touchEveryPage(viewPager, MotionEvent.ACTION_UP);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The dots are checked right after setCurrentItem with no idling, so the page change must
        // update them directly.
        viewPager.setCurrentItem(1);
        assertEquals(R.drawable.circle_corner2, dot(pointbox, 0));
        assertEquals(R.drawable.circle_corner2_selected, dot(pointbox, 1));

        viewPager.setCurrentItem(2);
        touchEveryPage(viewPager, MotionEvent.ACTION_DOWN);
        // DOWN alone starts nothing; the move to login comes on UP.
        assertNull(shadowOf(activity).getNextStartedActivity());
        touchEveryPage(viewPager, MotionEvent.ACTION_UP);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Opening login also finishes the carousel.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void disabledEmptyOrFailedAnswerOpensLogin() throws Exception {
        // Each case is a status and a body: enabled "0", an empty image list, and status 500.
        Object[][] cases = {
                {200, "{\"enabled\":\"0\",\"images\":[\"a\"]}"},
                {200, "{\"enabled\":\"1\",\"images\":[]}"},
                {500, "{\"enabled\":\"1\",\"images\":[\"a\"]}"},
        };
        for (Object[] c : cases) {
            CarouselActivity activity = open((Integer) c[0], (String) c[1]);
            // There are no pages to wait for here, so finishing is the signal.
            idleUntil(activity::isFinishing, 10000);
            // The body serves as the failure message, so a failure names its case.
            assertEquals(c[1].toString(), LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
