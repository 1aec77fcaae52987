package com.altetia.ordinarylevel;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.altetia.ordinarylevel.Fragment.HomeFragment;
import com.altetia.ordinarylevel.Fragment.MyAccountFragment;
import com.altetia.ordinarylevel.Fragment.NoneLogedUserFragment;
import com.altetia.ordinarylevel.Fragment.NotificationFragment;
import com.altetia.ordinarylevel.Fragment.TestFragment;

import org.junit.Test;

public class MainActivityTest extends ServerCase {

    @Test
    public void startsOnHomeAndTheBarShowsEachFragment() {
        MainActivity main = start();
        assertTrue(shown(main) instanceof HomeFragment);

        main.findViewById(R.id.btnTests).performClick();
        assertTrue(shown(main) instanceof TestFragment);
        main.findViewById(R.id.btnNotifications).performClick();
        assertTrue(shown(main) instanceof NotificationFragment);
        main.findViewById(R.id.btnAccount).performClick();
        assertTrue(shown(main) instanceof NoneLogedUserFragment);
        main.findViewById(R.id.btnHome).performClick();
        assertTrue(shown(main) instanceof HomeFragment);

        main.getSharedPreferences("credentials", Context.MODE_PRIVATE).edit().putString("email", "a@b.lk").apply();
        main.findViewById(R.id.btnAccount).performClick();
        assertTrue(shown(main) instanceof MyAccountFragment);
    }
}
