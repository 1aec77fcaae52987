/*
 * Reads five string extras. Four go into text views and the fifth, an image address, goes into an
 * ImageView through Glide; nothing besides the image is fetched.
 */
package com.altetia.ordinarylevel;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

/**
 * Shows one notification from the extras that NotificationRecyclerViewAdapter puts, with its
 * image loaded by Glide.
 */
public class NotificationOpen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_open);

        // A missing extra comes back as null, which leaves that text view empty.
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.txtTitle)).setText(intent.getStringExtra("title"));
        ((TextView) findViewById(R.id.txtDate)).setText(intent.getStringExtra("date"));
        ((TextView) findViewById(R.id.txtTime)).setText(intent.getStringExtra("time"));
        ((TextView) findViewById(R.id.txtDesc)).setText(intent.getStringExtra("desc"));
        // Glide loads off the main thread and is tied to this activity's lifecycle, so the load is
        // dropped if the activity is destroyed first.
        Glide.with(this).load(intent.getStringExtra("image")).into((ImageView) findViewById(R.id.imgNotification));
    }
}
