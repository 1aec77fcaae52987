/*
 * Checks that the bottom bar shows the right fragment for each button and for the log-in state.
 * Also checks that leaving screens before their replies arrive, against a socket that never
 * answers, lets the later failures be handled without ending the app.
 */
package com.altetia.ordinarylevel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.altetia.ordinarylevel.Fragment.HomeFragment;
import com.altetia.ordinarylevel.Fragment.MyAccountFragment;
import com.altetia.ordinarylevel.Fragment.NoneLogedUserFragment;
import com.altetia.ordinarylevel.Fragment.NotificationFragment;
import com.altetia.ordinarylevel.Fragment.TestFragment;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends ServerCase {

    @Test
    public void startsOnHomeAndTheBarShowsEachFragment() {
        MainActivity main = start();
        // With no saved state, the first fragment shown is Home.
        assertTrue(shown(main) instanceof HomeFragment);

        main.findViewById(R.id.btnTests).performClick();
        assertTrue(shown(main) instanceof TestFragment);
        main.findViewById(R.id.btnNotifications).performClick();
        assertTrue(shown(main) instanceof NotificationFragment);
        main.findViewById(R.id.btnAccount).performClick();
        // No email is stored yet, so Account shows NoneLogedUserFragment.
        assertTrue(shown(main) instanceof NoneLogedUserFragment);
        main.findViewById(R.id.btnHome).performClick();
        assertTrue(shown(main) instanceof HomeFragment);

        // Storing an email is enough: the next Account click reads it and shows MyAccountFragment.
        main.getSharedPreferences("credentials", Context.MODE_PRIVATE).edit().putString("email", "a@b.lk").apply();
        main.findViewById(R.id.btnAccount).performClick();
        assertTrue(shown(main) instanceof MyAccountFragment);
    }

    @Test
    public void leavingAScreenBeforeItsReplyKeepsTheAppRunning() throws Exception {
        // A stored email and name stand for a logged-in user, so contact opens its dialog and
        // Account shows MyAccountFragment.
        RuntimeEnvironment.getApplication().getSharedPreferences("credentials", Context.MODE_PRIVATE).edit()
                .putString("email", "a@b.lk").putString("username", "Ann").apply();
        // This server takes the requests and answers none; closing it fails them all.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            // Port 0 let the system pick a free port; every request made in this block goes to the
            // silent socket.
            System.setProperty("server", "http://127.0.0.1:" + silent.getLocalPort());
            MainActivity main = start();
            main.findViewById(R.id.btnContactUs).performClick();
            // Sends a contact message, then leaves for three other screens at once; Notifications
            // and Tests each start a ListLoader request that stays pending.
            ShadowDialog.getLatestDialog().findViewById(R.id.btnSendMessage).performClick();
            for (int id : new int[]{R.id.btnAccount, R.id.btnNotifications, R.id.btnTests}) {
                main.findViewById(id).performClick();
                shown(main);
            }
        } finally {
            // Restored in finally so later tests reach the real server; closing the socket at the
            // end of try fails the pending requests.
            System.setProperty("server", server.address());
        }
        // A Volley error's text starts with its class name from the com.android.volley package, so
        // any failed request shows such a toast.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("com.android.volley"));
        // Gives later failure callbacks time to be posted, then runs them on the main looper; the
        // test passes if none of them throws.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
