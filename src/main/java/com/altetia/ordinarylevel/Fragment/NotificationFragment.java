/*
 * Loads the notifications with a GET request each time the view is created and shows them in a
 * vertical RecyclerView. getNotification sets the layout manager, starts an empty list, shows the
 * progress bar and queues the request. The reply handler hides the bar, turns each element of the
 * JSON array into a Notification and then attaches a new adapter over the list. onDestroyView
 * cancels any pending reply and stops the queue that getNotification made.
 */
package com.altetia.ordinarylevel.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.altetia.ordinarylevel.Adapter.NotificationRecyclerViewAdapter;
import com.altetia.ordinarylevel.Model.Notification;
import com.altetia.ordinarylevel.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationFragment extends Fragment {

    private RecyclerView notRecyclerview;
    private List<Notification> notList;
    private RecyclerView.Adapter notAdapter;
    private LinearLayoutManager notManager;
    private ProgressBar notProgressBar;
    private RequestQueue queue;
    /**
     * The value is computed when the fragment object is constructed, so the server property is
     * read once per instance, not per request.
     */
    private final String NOTIFICATION_URL = System.getProperty("server", "https://api.example") + "/app/getNotification";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, container, false);
        
        notRecyclerview = view.findViewById(R.id.recyclerviewNot);
        notProgressBar = view.findViewById(R.id.progressNot);
        
        getNotification();
        return view;
    }

    private void getNotification(){

        // The layout manager is set before the request, so the list can lay out rows when the
        // adapter arrives.
        notManager = new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL, false);
        notRecyclerview.setLayoutManager(notManager);

        // A new list on each load, so a recreated view does not repeat earlier rows.
        notList = new ArrayList<>();
        notProgressBar.setVisibility(View.VISIBLE);

        StringRequest request = new StringRequest(Request.Method.GET, NOTIFICATION_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // The bar is hidden first so it goes away whether or not parsing succeeds.
                notProgressBar.setVisibility(View.GONE);
                try {
                    JSONArray array = new JSONArray(response);
                    for (int i = 0; i < array.length(); i++){

                        JSONObject jsonObject = array.getJSONObject(i);
                        // getInt fails on a non-numeric id and getString on any missing key.
                        // Either one ends the loop in the catch, keeping the rows already added.
                        int not_id = jsonObject.getInt("not_id");
                        String not_title = jsonObject.getString("not_title");
                        String not_des = jsonObject.getString("not_description");
                        String not_dat = jsonObject.getString("not_dat");
                        String not_time = jsonObject.getString("not_time");
                        String not_img = jsonObject.getString("not_image");


                        // The arguments follow the constructor's order: id, title, description,
                        // date, time, image.
                        Notification not = new Notification(not_id,not_title,not_des,not_dat,not_time,not_img);
                        notList.add(not);


                    }

                }catch (Exception e){
                    // This catches every exception, not only JSON ones, and shows its text.
                    Toast.makeText(getActivity(),e.toString(),Toast.LENGTH_LONG).show();
                }

                // The adapter is set even after a failure, so the rows read before it are shown.
                notAdapter = new NotificationRecyclerViewAdapter(getActivity(),notList);
                notRecyclerview.setAdapter(notAdapter);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP error no adapter is set, so the list stays empty.
                notProgressBar.setVisibility(View.GONE);
                Toast.makeText(getActivity(),error.toString(),Toast.LENGTH_LONG).show();


            }
        });

        // Each view makes its own queue, and onDestroyView ends it.
        queue = Volley.newRequestQueue(getActivity());
        // Each view makes its own queue here, so a queue stopped by an earlier onDestroyView is
        // never reused.
        queue.add(request);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Replies that come later would need the activity: drop them, and end the queue's threads.
        queue.cancelAll(request -> true);
        // The queue is never null here, because getNotification runs in every onCreateView.
        queue.stop();
    }
}
