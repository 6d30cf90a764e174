package se.galvitro.app.android.actividades.helper;

import android.content.Intent;

import java.io.PrintWriter;
import java.io.StringWriter;

import app.util.AppUtils;
import se.galvitro.app.android.actividades.CrashReportActivity;
import se.galvitro.app.android.actividades.HomeActivity;

/**
 * Handles a crash of the app: sends the stack trace as a crash report, opens the crash report
 * screen with it and ends the crashed process.
 */
public final class CrashReporter implements Thread.UncaughtExceptionHandler {
    public final HomeActivity activity;

    public CrashReporter(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        StringWriter stackTrace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(stackTrace));
        AppUtils.sendHalconRequest(this.activity, null, stackTrace, 0);

        Intent intent = new Intent(this.activity, CrashReportActivity.class);
        intent.putExtra("stackTrace", stackTrace.toString());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.activity.startActivity(intent);

        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
