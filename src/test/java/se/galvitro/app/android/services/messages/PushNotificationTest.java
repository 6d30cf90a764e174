package se.galvitro.app.android.services.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.premium.ui.LoginFragment;
import app.premium.ui.PurchasePlanFragment;
import se.galvitro.app.android.actividades.HomeActivity;
import se.galvitro.app.cedula.R;
import se.galvitro.app.android.JobTests;

/** A message from the push service: its notification, and its tap through the splash to the screen that its tag names. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    @Before
    public void startServers() throws Exception {
        JobTests.startServers();
        JobTests.firstRunDone("CO");
    }

    @Test
    public void tappedNotificationOpensTheScreenItsTagNames() throws Exception {
        Notification plans = receive("purchases", "Planes premium", "Conozca los nuevos planes");
        Notification login = receive("login", "Su cuenta", "Ingrese de nuevo a su cuenta");
        assertEquals("Planes premium", plans.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Conozca los nuevos planes", plans.extras.getString(Notification.EXTRA_TEXT));

        assertTrue(tap(login) instanceof LoginFragment);
        assertTrue(tap(plans) instanceof PurchasePlanFragment);
    }

    /** The push service delivers a data message; the system starts the service it names, as on a device. */
    private static Notification receive(String tag, String title, String body) throws Exception {
        Bundle message = new Bundle();
        message.putString("from", "/topics/noticias");
        message.putString("tag", tag);
        message.putString("title", title);
        message.putString("body", body);
        Application app = RuntimeEnvironment.getApplication();
        FirebaseMessagingService.deliver(app, message);
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildService(Class.forName(started.getComponent().getClassName()).asSubclass(Service.class), started)
                .create().startCommand(0, 1);
        for (Notification notification : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            if (title.equals(notification.extras.getString(Notification.EXTRA_TITLE))) {
                return notification;
            }
        }
        throw new AssertionError("no notification " + title);
    }

    /** Taps the notification: the splash it opens hands over to the home screen, which shows the tag's screen. */
    private static Fragment tap(Notification notification) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        notification.contentIntent.send();
        HomeActivity home = JobTests.laterRun(shadowOf(app).getNextStartedActivity()).get();
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.llContenedor);
    }
}
