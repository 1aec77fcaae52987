/*
 * Checks that both fields are filled, then posts them through a queue that is created on first use
 * and kept for the activity's life. The reply must be a JSON object with success and message
 * strings. Any success value other than "1" or "0" leaves the screen unchanged, with no toast.
 * Parse and network failures show as toasts. The sign-up link opens UserRegistration with no
 * transition animation.
 */
package com.altetia.ordinarylevel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Log-in screen: posts the email and password to the log-in endpoint. On "1" the email is stored
 * under "email" in the "credentials" preferences, where HomeFragment and MyAccountFragment read
 * it, and MainActivity opens; on "0" the server's message shows.
 */
public class UserLoginActivity extends AppCompatActivity {
    /**
     * Read at each click, so edits made after a failed try are the ones sent.
     */
    private EditText edtEmail, edtPassword;
    /**
     * Created on the first log-in and reused for later tries, unlike the single-use queues in
     * ListLoader.
     */
    private RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);

        edtEmail = findViewById(R.id.edtLoginEmail);
        edtPassword = findViewById(R.id.edtLoginPassword);

        findViewById(R.id.btnLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // length() counts characters without building a string; a field holding only
                // spaces still passes this check.
                if (edtEmail.length() != 0 && edtPassword.length() != 0) {
                    login(edtEmail.getText().toString(), edtPassword.getText().toString());
                } else {
                    Toast.makeText(UserLoginActivity.this, "Please fill all fields", Toast.LENGTH_SHORT).show();
                }
            }
        });

        findViewById(R.id.txtSignUp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserLoginActivity.this, UserRegistration.class));
                // Zero for both animation resources makes the next screen appear with no
                // transition.
                overridePendingTransition(0, 0);
            }
        });
    }

    private void login(final String email, final String password) {
        StringRequest request = new StringRequest(Request.Method.POST, System.getProperty("server", "https://api.example") + "/app/userLogin", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws if either key is missing, even "message" on success, so
                    // such a reply ends in a toast instead of a log-in.
                    String success = jsonObject.getString("success");
                    String message = jsonObject.getString("message");

                    if (success.equals("1")) {
                        // apply writes to disk in the background but updates the in-memory value
                        // at once, so MainActivity sees the email right away.
                        getSharedPreferences("credentials", MODE_PRIVATE).edit().putString("email", email).apply();
                        startActivity(new Intent(UserLoginActivity.this, MainActivity.class));
                        // Finishing removes this screen, so going back from MainActivity does not
                        // return to the log-in form.
                        finish();
                    } else if (success.equals("0")) {
                        Toast.makeText(UserLoginActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(UserLoginActivity.this, e.toString(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(UserLoginActivity.this, error.toString(), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Built at send time from the captured arguments, not from the live fields.
                Map<String, String> params = new HashMap<>();
                params.put("u_email", email);
                params.put("u_password", password);
                return params;
            }
        };

        // Each log-in goes to the server rather than to a stored reply.
        request.setShouldCache(false);
        // Created on the first log-in; later clicks reuse it.
        if (queue == null) {
            queue = Volley.newRequestQueue(this);
        }
        queue.add(request);
    }
}
