/*
 * Builds the home screen. Five tiles write a grade or paper label into the bookOpen preference
 * file and then open a PDF activity, another button opens the question activity, and a contact
 * button opens a dialog that posts a message to the server. The user's email and name are read
 * once from the credentials file when the view is made, and the listeners capture them, so later
 * changes to that file take effect only when the view is rebuilt. Sending goes through
 * sendMessage, which shares the dialog and its send button with the reply handlers. onDestroyView
 * cancels anything still pending.
 */
package com.altetia.ordinarylevel.Fragment;

import android.app.Dialog;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.altetia.ordinarylevel.BookPdfActivity;
import com.altetia.ordinarylevel.NewQuestionActivity;
import com.altetia.ordinarylevel.PapersPdfActivity;
import com.altetia.ordinarylevel.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment {

    /**
     * These three layouts act as buttons; they are only looked up and given click listeners.
     */
    private LinearLayout btnGrade10Books,btnGrade11Books,btnSchoolPapers;
    private AppCompatButton btnContact,btnModelPapers,btnPastPapers,btnImgQuestion;
    /**
     * One contact dialog is built per view and reused for every opening, so typed text stays in it
     * between openings until a successful send.
     */
    private Dialog dialog;
    private Button btnSendMessage;
    /**
     * Created on the first send and reused for later ones; it stays null if nothing is sent, and
     * onDestroyView checks for that.
     */
    private RequestQueue mRequestQueue;
    /**
     * Holds only the latest request, because each send replaces it.
     */
    private StringRequest mStringRequest;


    /**
     * Each tile writes its choice into this preference file just before it starts a PDF activity.
     */
    private static final String SHARED_PREF_FILE_NAME = "bookOpen";
    SharedPreferences bookPreferences;



    /**
     * KEY_EMAIL and KEY_USER_NAME are read from the credentials file, while KEY_PAPER and
     * KEY_CLASS are written to the bookOpen file.
     */
    private static final String KEY_EMAIL = "email";
    private static final String KEY_USER_NAME = "username";
    private static final String KEY_PAPER = "paper";
    private static final String KEY_CLASS = "class";

    SharedPreferences credentialsPreferences;
    private static final String SHARED_PREF_USER_DATA = "credentials";

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home, container, false);

        bookPreferences = getActivity().getSharedPreferences(SHARED_PREF_FILE_NAME,getActivity().MODE_PRIVATE);


        credentialsPreferences = getActivity().getSharedPreferences(SHARED_PREF_USER_DATA,getActivity().MODE_PRIVATE);


        // Both values are null when absent. Email gates opening the contact dialog and u_name
        // gates sending, so a user whose email is stored can still be blocked from sending until
        // MyAccountFragment has stored a name.
        String email = credentialsPreferences.getString(KEY_EMAIL,null);
        final String u_name = credentialsPreferences.getString(KEY_USER_NAME,null);


        btnGrade10Books = view.findViewById(R.id.btnGrade10books);
        btnGrade11Books = view.findViewById(R.id.btnGrade11books);
        btnSchoolPapers = view.findViewById(R.id.btnSchoolPapers);
        btnModelPapers = view.findViewById(R.id.btnModelPapers);
        btnPastPapers = view.findViewById(R.id.btnPastPapers);
        btnContact = view.findViewById(R.id.btnContactUs);
        btnImgQuestion = view.findViewById(R.id.imgNewQuestion);

        // setLayout must come after setContentView so the window takes the full screen width. The
        // transparent background lets the layout's own shape show.
        dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.contact_us_dialog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps do not close the dialog; only txtExit or a reply with
        // success 1 dismisses it.
        dialog.setCancelable(false);

        btnSendMessage = dialog.findViewById(R.id.btnSendMessage);
        TextView txtExit = dialog.findViewById(R.id.txtExit);
        final EditText edtMessage = dialog.findViewById(R.id.edtMessage);

        txtExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btnSendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An open dialog already implies a non-null email, so only the name is checked
                // here. For example, with the email set and u_name null, the toast shows and
                // nothing is sent.
                if (u_name == null)
                {
                    Toast.makeText(dialog.getContext(),"Please Open Your Account Page and After Load Data You Can Send Message",Toast.LENGTH_SHORT).show();
                }else {
                    // The text is read at click time and passed on as it is, even when empty, with
                    // the type fixed to message.
                    sendMessage(u_name, email, "message", edtMessage.getText().toString());
                }
            }
        });

        btnContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is the email captured when the view was created, not a fresh read of the
                // preferences.
                if (email == null)
                {
                    Toast.makeText(getActivity(),"Please Login first to contact us...",Toast.LENGTH_SHORT).show();
                }else {

                    dialog.show();
                }

            }
        });

        btnImgQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent homeIntent = new Intent(getActivity(), NewQuestionActivity.class);
                startActivity(homeIntent);
                // Passing 0 for both animations right after startActivity turns off the transition
                // animation.
                getActivity().overridePendingTransition(0,0);
            }
        });



        btnGrade10Books.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SharedPreferences.Editor editor = bookPreferences.edit();
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so any later read from this file sees Grade 10 even before the write
                // ends.
                editor.putString(KEY_CLASS,"Grade 10");
                editor.apply();
                Intent homeIntent = new Intent(getActivity(), BookPdfActivity.class);
                startActivity(homeIntent);
                getActivity().overridePendingTransition(0,0);

            }
        });

        btnGrade11Books.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor editor = bookPreferences.edit();
                // This overwrites the same key, so only the last chosen grade is kept.
                editor.putString(KEY_CLASS,"Grade 11");
                editor.apply();
                Intent homeIntent = new Intent(getActivity(), BookPdfActivity.class);
                startActivity(homeIntent);
                getActivity().overridePendingTransition(0,0);
            }
        });

        btnSchoolPapers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SharedPreferences.Editor editor = bookPreferences.edit();
                // Paper tiles write only KEY_PAPER and leave KEY_CLASS as it was; grade tiles do
                // the reverse.
                editor.putString(KEY_PAPER,"School Paper");
                editor.apply();
                Intent homeIntent = new Intent(getActivity(), PapersPdfActivity.class);
                startActivity(homeIntent);
                getActivity().overridePendingTransition(0,0);
            }
        });

        btnModelPapers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor editor = bookPreferences.edit();
                editor.putString(KEY_PAPER,"Model Paper");
                editor.apply();
                Intent homeIntent = new Intent(getActivity(), PapersPdfActivity.class);
                startActivity(homeIntent);
                getActivity().overridePendingTransition(0,0);
            }
        });

        btnPastPapers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SharedPreferences.Editor editor = bookPreferences.edit();
                editor.putString(KEY_PAPER,"Past Paper");
                editor.apply();
                Intent homeIntent = new Intent(getActivity(), PapersPdfActivity.class);
                startActivity(homeIntent);
                getActivity().overridePendingTransition(0,0);
            }
        });



        return view;
    }

    /**
     * Posts the message as form fields. The RequestQueue is made on the first call.
     */
    private void sendMessage(final String uname, final String uemail, final String type, final String eMessage) {

        if (mRequestQueue == null) {
            // The queue is built with the dialog's context and lives until onDestroyView stops it.
            mRequestQueue = Volley.newRequestQueue(dialog.getContext());
        }
        // The label is the only sign that a send is running. The button stays enabled, so each
        // further tap adds another request.
        btnSendMessage.setText("Sending Message..  ");


        mStringRequest = new StringRequest(Request.Method.POST, sendFeedUrl(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The label is reset before parsing so it is restored whatever the reply contains.
                btnSendMessage.setText("Send Message");

                try {

                    JSONObject object = new JSONObject(response);
                    // getString throws JSONException when either key is missing, which sends
                    // control to the catch. It also converts a numeric 1 to the text 1, so both
                    // forms match below.
                    String success = object.getString("success");
                    String message = object.getString("message");

                    // A success of 1 shows the server's message and closes the dialog. A success
                    // of 0 shows the message but keeps the dialog and its text for another try.
                    // Any other value shows nothing.
                    if (success.equals("1")){
                        Toast.makeText(dialog.getContext(),message,Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    } else if (success.equals("0")){
                        Toast.makeText(dialog.getContext(),message,Toast.LENGTH_SHORT).show();
                    }

                }catch (JSONException e){
                    // A reply that is not a JSON object, or lacks a key, shows the exception text
                    // and leaves the dialog open.
                    Toast.makeText(dialog.getContext(),e.toString(),Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP error the label is reset and Volley's error text is shown;
                // the dialog stays open.
                btnSendMessage.setText("Send Message");
                Toast.makeText(getActivity(),error.toString(),Toast.LENGTH_LONG).show();
            }
        })
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley sends these as a form-encoded POST body. MyAccountFragment sends the same
                // four field names for feedback.
                Map<String,String> params = new HashMap<String, String>();
                params.put("f_username",uname);
                params.put("f_useremail",uemail);
                params.put("f_type",type);
                params.put("f_message",eMessage);
                return params;
            }
        };

        // Keeps this reply out of Volley's response cache.
        mStringRequest.setShouldCache(false);
        // The request runs on Volley's worker threads, and its listeners are called back on the
        // main thread.
        mRequestQueue.add(mStringRequest);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Replies that come later would need the activity: drop them, and end the queue's threads.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(request -> true);
            mRequestQueue.stop();
        }
    }

    private String sendFeedUrl(){
        // The server system property is read on each call and replaces the default base if set;
        // the path is appended to it as it is.
        return System.getProperty("server", "https://api.example") + "/app/addFeedbacks";
    }


}
