/*
 * Signs a new user up: it checks connectivity, validates the form, posts the details to a sign-up
 * endpoint with Volley and goes to the login screen on success. onCreate takes one of two paths:
 * with no network it shows a full-screen dialog whose retry recreates the activity and runs the
 * check again, and otherwise it binds the form. The sign-up button validates the input and calls
 * createUser, which builds and queues the request. Its listeners then read the JSON reply and
 * restore the button label on failure.
 */
package com.altetia.ordinarylevel;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.android.volley.AuthFailureError;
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

public class UserRegistration extends AppCompatActivity {
    private EditText edtUserName, edtEmail, edtSchool, edtPhone, edtPassword, edtConPassword;
    private Spinner spnClass;
    private TextView txtSignIn;
    private AppCompatButton btnSignUp;

    //volley
    private RequestQueue mRequestQueue;
    /**
     * Holds the most recent request; each attempt replaces it before adding the new one to the
     * queue.
     */
    private StringRequest mStringRequest;
    private Dialog dialogInternet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_registration);

        //check internet connection
        if (!isConnected()) {
            dialogInternet=new Dialog(this);
            dialogInternet.setContentView(R.layout.no_internet_dialog);
            // Sizing the window after setContentView makes the dialog fill the whole screen.
            dialogInternet.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialogInternet.setCancelable(false);
            final ImageView imgRetry=dialogInternet.findViewById(R.id.imgBtnRetry);
            imgRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recreate();
                }
            });
            dialogInternet.show();
        }
        else {
            edtUserName=findViewById(R.id.edtUName);
            edtEmail=findViewById(R.id.edtUEmail);
            edtSchool=findViewById(R.id.edtSchool);
            edtPhone=findViewById(R.id.edtUPhone);
            edtPassword=findViewById(R.id.edtUPass);
            edtConPassword=findViewById(R.id.edtConPassword);
            spnClass=findViewById(R.id.spnClass);
            txtSignIn=findViewById(R.id.txtSignIn);

            //Sign Up
            btnSignUp=findViewById(R.id.btnUserSignUp);
            btnSignUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The confirm field is not in this emptiness check, but it must equal the
                    // non-empty password below. For example, password abc with an empty confirm
                    // field still ends at the mismatch toast.
                    if (edtUserName.length()!=0 && edtEmail.length()!=0 && edtSchool.length()!=0 && edtPhone.length()!=0 && edtPassword.length()!=0){
                        // The entry Select Your Class acts as a placeholder, and sign-up only
                        // continues once another class is chosen.
                        if (spnClass.getSelectedItem().toString().equals("Select Your Class")){
                            Toast.makeText(UserRegistration.this, "Please Select Your Class", Toast.LENGTH_SHORT).show();
                        }
                        else {
                            if (edtPassword.getText().toString().equals(edtConPassword.getText().toString())){
                                String userName=edtUserName.getText().toString();
                                String userEmail=edtEmail.getText().toString();
                                String schoolName=edtSchool.getText().toString();
                                String className=spnClass.getSelectedItem().toString();
                                String phone=edtPhone.getText().toString();
                                String password=edtPassword.getText().toString();
                                createUser(userName,userEmail,schoolName,className,phone,password);//create user account
                            }
                            else {
                                Toast.makeText(UserRegistration.this, "Password and Confirm password not matched !!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    else {
                        Toast.makeText(UserRegistration.this, "Please fill all failed", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            txtSignIn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(UserRegistration.this, UserLoginActivity.class));
                    // Zero resource ids turn off the transition animation for the switch to login.
                    overridePendingTransition(0, 0);
                }
            });
        }

    }

    /**
     * Makes the request queue on the first call and sends the six values as form parameters. The
     * button label is the only progress sign: every failure path resets it to "Sign Up", while
     * success leaves it and moves on to login.
     */
    private void createUser(final String userName, final String userEmail, final String userSchool, final String userClass, final String userPhone, final String userPassword) {
        //request queue
        if (mRequestQueue == null) {
            mRequestQueue= Volley.newRequestQueue(this);
        }
        btnSignUp.setText("Creating Account..");

        // Volley runs these listeners on the main thread, so they can show toasts and change the
        // button directly.
        mStringRequest=new StringRequest(Request.Method.POST, getSignUpUrl(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    // getString throws JSONException when success or message is missing, which
                    // lands in the catch below and resets the button.
                    String success=jsonObject.getString("success");
                    String message=jsonObject.getString("message");

                    // The success flag is compared as text: 1 means created and leads to login,
                    // while 0 means refused and shows the server's message.
                    if (success.equals("1")){
                        Toast.makeText(UserRegistration.this, message, Toast.LENGTH_SHORT).show();
                        Intent intent=new Intent(UserRegistration.this, UserLoginActivity.class);
                        startActivity(intent);
                    }
                    else if (success.equals("0")) {
                        Toast.makeText(UserRegistration.this, message, Toast.LENGTH_SHORT).show();
                        btnSignUp.setText("Sign Up");
                    }
                }catch (JSONException e){
                    Toast.makeText(UserRegistration.this, e.toString(), Toast.LENGTH_LONG).show();
                    btnSignUp.setText("Sign Up");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(UserRegistration.this, error.toString(), Toast.LENGTH_LONG).show();
                btnSignUp.setText("Sign Up");
            }
        }){
            @Nullable
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley sends these as form-encoded POST body fields; the key names must match
                // what the sign-up endpoint reads.
                Map<String, String> params=new HashMap<>();
                params.put("u_name", userName);
                params.put("u_school", userSchool);
                params.put("u_class", userClass);
                params.put("u_email", userEmail);
                params.put("u_phone", userPhone);
                params.put("u_password", userPassword);
                return params;
            }
        };
        // Caching is off so each attempt reaches the server rather than reusing a stored reply.
        mStringRequest.setShouldCache(false);
        mRequestQueue.add(mStringRequest);
    }

    private boolean isConnected(){
        // getActiveNetworkInfo returns null when no network is active, which counts as not
        // connected, the same as a network that exists but is not connected.
        ConnectivityManager connectivityManager=(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo=connectivityManager.getActiveNetworkInfo();
        return(networkInfo!=null && networkInfo.isConnected());
    }

    private String getSignUpUrl(){
        // The base address comes from the server system property when it is set, otherwise from
        // the built-in default, and the sign-up path is appended to it.
        return System.getProperty("server", "https://app-server.example") + "/app/userSignUp";
    }
}
