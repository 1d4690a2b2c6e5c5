/*
 * Shows the base URL held by the BaseUrlInterceptor from the app component and lets the user
 * replace or clear it. The field starts with the current value. Save trims the text, stores it
 * (blank input as null) and closes the screen.
 */
package pl.quadetor.ui.screens.hiddenoptions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import pl.quadetor.App;
import pl.quadetor.R;
import pl.quadetor.interceptors.BaseUrlInterceptor;

/**
 * Sets the base URL that every backend call goes to while the app runs.
 */
public class HiddenOptionsActivity extends AppCompatActivity {

    /**
     * The Intent carries no extras, so the screen takes all its state from the interceptor.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, HiddenOptionsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hidden_options);

        // Taken from the component that App.getAppComponent returns, which is the same lookup the
        // tests use to read the saved value back.
        BaseUrlInterceptor baseUrlInterceptor = App.getAppComponent(this).getBaseUrlInterceptor();
        EditText etBaseUrl = findViewById(R.id.hiddenOptions_etBaseUrl);
        etBaseUrl.setText(baseUrlInterceptor.getBaseUrl());
        findViewById(R.id.hiddenOptions_btnSave).setOnClickListener(view -> {
            String baseUrl = etBaseUrl.getText().toString().trim();
            // Input of only spaces, such as "   ", trims to "" and is stored as null rather than
            // as an empty base. Any other text is stored without its outer spaces.
            baseUrlInterceptor.setBaseUrl(baseUrl.isEmpty() ? null : baseUrl);
            // The value is stored before finish, so the screen only closes once the new base is in
            // place.
            finish();
        });
    }
}
