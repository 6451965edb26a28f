/*
 * Tests the premium login under Robolectric against a local HTTP server that answers at
 * /app/premium/test.php. Each test starts the server on a free port and points the screen's
 * HttpUrl at it. The answer field picks the reply the server sends. login types a number, taps the
 * button and pumps the main looper until the progress dialog closes. The last two tests seed
 * login.db with a dated row first, which drives the age check the screen makes while it opens.
 */
package com.lorrilix.lorrilix;

import static com.lorrilix.lorrilix.ScreensTest.openedFrom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class PremiumTest {
    HttpServer server;
    String answer;
    String url;

    @Before
    public void startServer() throws Exception {
        // Port 0 makes the system pick a free port, which is read back below to build url. Runs
        // therefore never compete for a fixed port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app/premium/test.php", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Only a body that starts with the Mn parameter gets the test's answer. Any other body
            // gets "no number", which matches none of the replies the tests expect.
            byte[] reply = (body.startsWith("Mn=") ? answer : "no number").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/app/premium/test.php";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Formats a date as dd/MM/yyyy, the form in which the screen stores and reads the login date.
     * daysAgo(0) is today, and daysAgo(31) is 31 calendar days back, with month and year rolling
     * over as Calendar.add does.
     */
    static String daysAgo(int days) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, -days);
        return new SimpleDateFormat("dd/MM/yyyy").format(date.getTime());
    }

    premium open() {
        premium screen = Robolectric.buildActivity(premium.class).setup().get();
        // HttpUrl is set after setup(), so it affects only logins tapped after open returns.
        screen.HttpUrl = url;
        return screen;
    }

    /** Types the number, taps the button and waits for the server's answer to be handled. */
    void login(premium screen, String number) throws Exception {
        ((EditText) screen.findViewById(R.id.tn)).setText(number);
        screen.findViewById(R.id.bttt).performClick();
        // Waits at most 500 rounds of 10 ms, about five seconds. Each round idles the main looper
        // so results handed to the main thread can run and dismiss the dialog. If the dialog is
        // not showing, the loop ends at once.
        for (int i = 0; i < 500 && screen.progressDialog.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void successOpensMoviesAndSavesTheTypedNumberOnce() throws Exception {
        answer = "Success";
        premium screen = open();
        login(screen, "0712345678");
        assertTrue(ShadowToast.showedToast("AUTHENTICATION SUCCESSFUL"));
        assertEquals(moviepage.class, openedFrom(screen));
        Cursor saved = new DbhelperLogin(screen).getReadableDatabase().rawQuery("SELECT Pid, date FROM loginTable", null);
        saved.moveToFirst();
        assertEquals("0712345678", saved.getString(0));
        // daysAgo(0) checks that the saved date is today's, in the same dd/MM/yyyy form.
        assertEquals(daysAgo(0), saved.getString(1));

        // A second successful login with the same number must be refused with a toast and must
        // leave the count at 1.
        login(screen, "0712345678");
        assertEquals("Already in Database", ShadowToast.getTextOfLatestToast());
        assertEquals(1, new DbhelperLogin(screen).getProfilesCount());
    }

    @Test
    public void otherAnswersAndErrorsLeadToTheirScreens() throws Exception {
        premium screen = open();
        answer = "Allreadyused";
        login(screen, "0712345678");
        assertEquals(anotheruser.class, openedFrom(screen));
        answer = "Not subscribed";
        login(screen, "0712345678");
        assertEquals("YOU HAVE NOT SUBSCRIBED", ShadowToast.getTextOfLatestToast());
        assertEquals(subscribb.class, openedFrom(screen));
        // With the server stopped, the next request cannot connect, and the screen must report a
        // slow connection.
        server.stop(0);
        login(screen, "0712345678");
        assertEquals("INTERNET CONNECTION SLOW.", ShadowToast.getTextOfLatestToast());

        // An empty number must be caught with the form-fields toast.
        login(screen, "");
        assertEquals("Please fill all form fields.", ShadowToast.getTextOfLatestToast());
        // A null active network means no connection. The screen must then toast and open
        // noInternet.
        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        login(screen, "0712345678");
        assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
        assertEquals(noInternet.class, openedFrom(screen));
    }

    @Test
    public void aLoginUnderThirtyDaysOldOpensMovies() throws Exception {
        // Seeds a login 10 days old. 30 minus 10 gives the "20 Days left" toast, and the screen
        // must go straight to movies without a tap.
        new DbhelperLogin(RuntimeEnvironment.getApplication()).addItem("0712345678", daysAgo(10));
        premium screen = open();
        assertEquals("20 Days left", ShadowToast.getTextOfLatestToast());
        assertEquals(moviepage.class, openedFrom(screen));
    }

    @Test
    public void aLoginThirtyOneDaysOldIsDroppedForANewOne() throws Exception {
        // At 31 days the row must be dropped (count 0) and no screen started. A fresh login can
        // then save a new number.
        new DbhelperLogin(RuntimeEnvironment.getApplication()).addItem("0712345678", daysAgo(31));
        premium screen = open();
        assertEquals("TABLE DELETED", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(0, new DbhelperLogin(screen).getProfilesCount());

        answer = "Success";
        login(screen, "0798765432");
        assertEquals(1, new DbhelperLogin(screen).getProfilesCount());
    }
}
