/*
 * Dialog-style activity for a popup feature card. start packs the click code and the texts into
 * the intent. onCreate shows the texts, and its button opens HomeActivity with the click code as
 * "from", then closes the card.
 */
package com.special.popup.feature;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.special.application.R;
import com.special.home.HomeActivity;

/** The popup card as a dialog: title, text and a button that opens the feature. */
public class FeaturesCardActivity extends Activity {

    public static void start(Context context, int clickCode, String title, String desc, String button, int cardType) {
        Intent intent = new Intent(context, FeaturesCardActivity.class);
        intent.putExtra("click_code", clickCode);
        intent.putExtra("title", title);
        intent.putExtra("desc", desc);
        intent.putExtra("button", button);
        // Needed when start is called from a non-activity context such as a service or receiver.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_activity_features_card);
        // Final so the click listener can read the click code later.
        final Intent intent = getIntent();
        ((TextView) findViewById(R.id.popup_card_title)).setText(intent.getStringExtra("title"));
        ((TextView) findViewById(R.id.popup_card_desc)).setText(intent.getStringExtra("desc"));
        TextView button = findViewById(R.id.popup_card_button);
        button.setText(intent.getStringExtra("button"));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing click code gives "from" 0.
                startActivity(new Intent(FeaturesCardActivity.this, HomeActivity.class)
                        .putExtra("from", intent.getIntExtra("click_code", 0)));
                // Closes the card so it does not stay behind the home screen.
                finish();
            }
        });
    }
}
