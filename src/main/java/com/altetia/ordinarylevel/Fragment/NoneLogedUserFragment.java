/*
 * Shows a screen for users who are not logged in; its one button opens the login activity with the
 * transition animation turned off.
 */
package com.altetia.ordinarylevel.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.altetia.ordinarylevel.R;
import com.altetia.ordinarylevel.UserLoginActivity;

public class NoneLogedUserFragment extends Fragment {

    private Button btnLogin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Adds nothing beyond the default creation.
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_none_loged_user, container, false);

        btnLogin = view.findViewById(R.id.btnNonLoged);

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                startActivity(intent);
                // Passing 0 for both animations right after startActivity turns off the transition
                // animation.
                getActivity().overridePendingTransition(0,0);
            }
        });
        return view;
    }
}
