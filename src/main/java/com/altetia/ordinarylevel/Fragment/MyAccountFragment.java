/*
 * Shows the logged-in user's email, name and school, first from the credentials preference file
 * and then from the server. It also offers a feedback dialog and two information dialogs.
 * onCreateView fills the text views from stored values and then calls getUserData, which creates
 * the request queue, posts the email, and on reply writes the name and school into both the views
 * and the credentials file. sendFeedback reuses that queue and sends whatever the name and email
 * views show at click time. onDestroyView cancels and stops the queue that getUserData always
 * creates.
 */
package com.altetia.ordinarylevel.Fragment;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.altetia.ordinarylevel.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAccountFragment extends Fragment {

    /**
     * The name and email views are also the source of the values sent with feedback.
     */
    private TextView txtUName,txtUEmail,txtUSchool;
    private ImageView btnImgDev,btnImgPrivacy;
    private Button btnOpenFeedback;

    /**
     * Three dialogs are built once per view: feedback, developer info and privacy policy.
     */
    private Dialog dialog,dialogDev,dialogPrivacy;
    private Button btnSendFeedback;
    /**
     * getUserData assigns this in every onCreateView, so it is already set by the time
     * sendFeedback or onDestroyView runs.
     */
    private RequestQueue mRequestQueue;
    private StringRequest mStringRequest;



    private static final String KEY_EMAIL = "email";
    private static final String KEY_USER_NAME = "username";
    /**
     * getUserData writes this key. HomeFragment reads KEY_USER_NAME from the same file before it
     * allows a message to be sent.
     */
    private static final String KEY_USER_SCHOOL = "userschool";
    SharedPreferences credentialsPreferences;
    private static final String SHARED_PREF_USER_DATA = "credentials";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The window neither resizes nor pans when the keyboard opens. Because this is set on the
        // activity's window, it stays in force for the rest of that activity.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        View view = inflater.inflate(R.layout.fragment_my_account, container, false);

        txtUName = view.findViewById(R.id.txtAuserName);
        txtUEmail = view.findViewById(R.id.txtAuserEmail);
        txtUSchool = view.findViewById(R.id.txtAuserSchool);
        btnOpenFeedback = view.findViewById(R.id.btnpenFeedbackForm);
        btnImgPrivacy = view.findViewById(R.id.btnImgPrivacy);
        btnImgDev = view.findViewById(R.id.btnImgDev);

        credentialsPreferences = getActivity().getSharedPreferences(SHARED_PREF_USER_DATA,getActivity().MODE_PRIVATE);

        // Any of these may be null if nothing has been stored yet.
        String email = credentialsPreferences.getString(KEY_EMAIL,null);
        String userName = credentialsPreferences.getString(KEY_USER_NAME,null);
        String userSchool = credentialsPreferences.getString(KEY_USER_SCHOOL,null);


        dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.feedback_dialog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps do not close the feedback dialog; only txtExit or a reply
        // with success 1 does.
        dialog.setCancelable(false);

        TextView txtExit = dialog.findViewById(R.id.txtExit);
        final EditText edtFeedback = dialog.findViewById(R.id.edtFeedback);

        btnSendFeedback = dialog.findViewById(R.id.btnSendFeedback);

        btnSendFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Name and email are taken from the text views at click time, so they match the
                // server reply once it has arrived.
                sendFeedback(txtUName.getText().toString(),txtUEmail.getText().toString(),"feedbacks",edtFeedback.getText().toString());

            }
        });

        txtExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        //privacy policy pop-up
        dialogPrivacy = new Dialog(getActivity());
        dialogPrivacy.setContentView(R.layout.privacy_policy_popup);
        dialogPrivacy.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogPrivacy.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The privacy dialog also ignores back presses and outside taps; only txtPrivacyClose
        // dismisses it.
        dialogPrivacy.setCancelable(false);

        TextView txtPrivacyExit = dialogPrivacy.findViewById(R.id.txtPrivacyClose);

        txtPrivacyExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPrivacy.dismiss();
            }
        });



        //dialog for privacy policy
        btnImgPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPrivacy.show();
            }
        });

        //dialog for developers
        btnImgDev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // dialogDev is read when the click happens, which is after it has been built
                // further down.
                dialogDev.show();
            }
        });

        //developer pop-up
        dialogDev = new Dialog(getActivity());
        dialogDev.setContentView(R.layout.developer_dialog_popup);
        dialogDev.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogDev.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Only txtDevClose dismisses this dialog.
        dialogDev.setCancelable(false);

        TextView txtDevExit = dialogDev.findViewById(R.id.txtDevClose);

        txtDevExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogDev.dismiss();
            }
        });



        // A view keeps a single click listener, so this one replaces the listener set above with
        // the same action. The same holds for btnImgPrivacy below.
        btnImgDev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialogDev.show();
            }
        });



        btnImgPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialogPrivacy.show();
            }
        });


        btnOpenFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.show();
            }
        });

        //displaying data to textviews
        if(email != null){
            // Stored values are shown at once, so the screen is filled before the server replies.
            txtUEmail.setText(email);
        }
        if (userName != null)
        {
            txtUName.setText(userName);
            // The school is set only together with the name, and a null school leaves the view
            // empty.
            txtUSchool.setText(userSchool);
        }


        //open func to connect server and load data
        getUserData(email);
        return view;
    }



    //Take values to sent and send it to the server

    private void sendFeedback(final String uname, final String uemail, final String type, final String feedback) {

        // The view's queue sends it. The type sent from this screen is "feedbacks".
        if (mRequestQueue == null) {
            // getUserData sets the queue in onCreateView before any click can reach this point, so
            // this creation does not run in the shown flow.
            mRequestQueue = Volley.newRequestQueue(dialog.getContext());
        }
        // The button stays enabled while the label shows progress, so each further tap adds
        // another request.
        btnSendFeedback.setText("Sending Feedback..");


        mStringRequest = new StringRequest(Request.Method.POST, sendFeedUrl(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The label is reset first so it is restored whatever the reply holds.
                btnSendFeedback.setText("Send Feedback");

                try {

                    JSONObject object = new JSONObject(response);
                    // A missing key throws JSONException, handled below. getString turns a numeric
                    // 1 into the text 1.
                    String success = object.getString("success");
                    String message = object.getString("message");

                    // A success of 1 shows the message and closes the dialog. A success of 0 shows
                    // it and keeps the typed feedback. Other values show nothing.
                    if (success.equals("1")){
                        Toast.makeText(dialog.getContext(),message,Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    } else if (success.equals("0")){
                        Toast.makeText(dialog.getContext(),message,Toast.LENGTH_SHORT).show();
                    }

                }catch (JSONException e){
                    Toast.makeText(dialog.getContext(),e.toString(),Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                btnSendFeedback.setText("Send Feedback");
                // On a network or HTTP error the dialog stays open with its text.
                Toast.makeText(getActivity(),error.toString(),Toast.LENGTH_LONG).show();
            }
        })
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // These are the same form fields as HomeFragment's message; only the type value
                // differs.
                Map<String,String> params = new HashMap<String, String>();
                params.put("f_username",uname);
                params.put("f_useremail",uemail);
                params.put("f_type",type);
                params.put("f_message",feedback);
                return params;
            }
        };

        // Keeps the reply out of Volley's response cache.
        mStringRequest.setShouldCache(false);
        mRequestQueue.add(mStringRequest);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Replies that come later would need the activity: drop them, and end the queue's threads.
        mRequestQueue.cancelAll(request -> true);
        // No null check is needed, because getUserData assigns the queue in every onCreateView.
        mRequestQueue.stop();
    }

//Get user Data

    private void getUserData(final String email){

        // A fresh queue is made on each call and replaces the field, so a queue stopped by an
        // earlier onDestroyView is not reused.
        mRequestQueue = Volley.newRequestQueue(getActivity());


        mStringRequest = new StringRequest(Request.Method.POST, getUserDataUrl(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {

                    // The reply must be a JSON array. Each element overwrites the views and stored
                    // values, so with three elements the third one's name and school remain, and
                    // an empty array changes nothing.
                    JSONArray array = new JSONArray(response);

                    for (int i = 0; i < array.length(); i++){

                        JSONObject jsonObject = array.getJSONObject(i);

                        String userName = jsonObject.getString("u_name");
                        String userSchool = jsonObject.getString("u_school");


                        txtUName.setText(userName);
                        txtUSchool.setText(userSchool);
                        // The values are read back from the views, so what is stored matches what
                        // is shown.
                        String name = txtUName.getText().toString();
                        String school = txtUSchool.getText().toString();

                        // Once stored here, the name lets HomeFragment allow messages to be sent.
                        SharedPreferences.Editor editor = credentialsPreferences.edit();
                        editor.putString(KEY_USER_NAME, name);
                        editor.putString(KEY_USER_SCHOOL,school);
                        editor.apply();


                    }



                }catch (JSONException e){
                    // A reply that is not an array, or an element missing u_name or u_school, ends
                    // the loop here. Values stored from earlier elements are kept.
                    Toast.makeText(getActivity(),e.toString(),Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // On error the stored values shown earlier stay on screen.
                Toast.makeText(getActivity(),error.toString(),Toast.LENGTH_SHORT).show();
            }
        })
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> params = new HashMap<String, String>();
                params.put("u_email",email);
                return params;
            }
        };

        // Keeps the reply out of Volley's response cache.
        mStringRequest.setShouldCache(false);
        mRequestQueue.add(mStringRequest);

    }





    private String getUserDataUrl(){
        // The server property is read on each call, and the path is appended to the base as it is.
        return System.getProperty("server", "https://api.example") + "/app/getUserData";

    }

    private String sendFeedUrl(){
        return System.getProperty("server", "https://api.example") + "/app/addFeedbacks";
    }
}
