/*
 * Swaps fragments into one container in answer to the four bar buttons. Every click builds a new
 * fragment and replaces whatever is shown, so no fragment state carries over between tabs.
 */
package com.altetia.ordinarylevel;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.altetia.ordinarylevel.Fragment.HomeFragment;
import com.altetia.ordinarylevel.Fragment.MyAccountFragment;
import com.altetia.ordinarylevel.Fragment.NoneLogedUserFragment;
import com.altetia.ordinarylevel.Fragment.NotificationFragment;
import com.altetia.ordinarylevel.Fragment.TestFragment;

/**
 * The start: a fragment container above a bar of four buttons. Home shows first. Account shows
 * MyAccountFragment once an email is stored in "credentials", else NoneLogedUserFragment.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.btnHome).setOnClickListener(this);
        findViewById(R.id.btnTests).setOnClickListener(this);
        findViewById(R.id.btnNotifications).setOnClickListener(this);
        findViewById(R.id.btnAccount).setOnClickListener(this);

        // On recreation the fragment manager restores the shown fragment itself; adding Home again
        // would replace it.
        if (savedInstanceState == null) {
            show(new HomeFragment());
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the four bar buttons register this listener, so the final else serves btnHome.
        if (id == R.id.btnTests) {
            show(new TestFragment());
        } else if (id == R.id.btnNotifications) {
            show(new NotificationFragment());
        } else if (id == R.id.btnAccount) {
            // Read at each click, so a log-in is seen at once.
            if (getSharedPreferences("credentials", MODE_PRIVATE).getString("email", null) != null) {
                show(new MyAccountFragment());
            } else {
                show(new NoneLogedUserFragment());
            }
        } else {
            show(new HomeFragment());
        }
    }

    private void show(Fragment fragment) {
        // commit is asynchronous, so the new fragment is attached on a later pass of the main
        // loop; replace removes the fragment shown before.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commit();
    }
}
