package com.altetia.ordinarylevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

/**
 * Runs the app under Robolectric against the server stand-in in stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerCase {
    protected static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AppServer(Paths.get("stubs/server"));
        System.setProperty("server", server.address());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds: replies arrive on Volley's threads. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /** Starts the activity that the given one asked for last, checking its class. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until the list shows its rows and returns how many there are. */
    protected static int rows(final RecyclerView list) throws InterruptedException {
        waitFor(() -> list.getAdapter() != null);
        return list.getAdapter().getItemCount();
    }

    /** A view of the list's row at the position, once it is laid out. */
    protected static View row(RecyclerView list, int position, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    protected static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    protected static Fragment shown(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }
}
