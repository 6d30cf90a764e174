/*
 * Shows a crash report: the text passed in the "stackTrace" extra goes into a text view, and a
 * close button is wired to ActivityClickListener with DEFAULT_CODE. The locale is set before the
 * layout is inflated.
 */
package se.galvitro.app.android.actividades;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.core.LocaleHelper;

import se.galvitro.app.cedula.R;

public class CrashReportActivity extends AppCompatActivity {
    public static final int DEFAULT_CODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.setLocale(this);
        setContentView(R.layout.activity_crash_report);

        // The report screen shows no action bar: only the text and the close button.
        getSupportActionBar().hide();

        Intent intent = getIntent();
        TextView report = findViewById(R.id.report);
        // If the extra is missing, getStringExtra returns null and the view shows no text.
        report.setText(intent.getStringExtra("stackTrace"));

        Button btnclose = findViewById(R.id.btnclose);
        btnclose.setOnClickListener(new ActivityClickListener(this, DEFAULT_CODE));
    }
}
