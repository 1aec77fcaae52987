/*
 * Base for the app's list screens: a subclass says how one JSON element becomes a model and which
 * adapter shows the list, and load does the rest. load sets a vertical layout, builds a one-off
 * Volley queue and a string request to the server's /app/ endpoint, then on reply parses the array
 * into the list and sets the adapter. The queue is stopped on either outcome.
 */
package com.altetia.ordinarylevel;

import android.content.Context;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests a JSON array from the server and lists its elements in a vertical RecyclerView, as
 * NotificationFragment does. A failed request shows its error as a toast.
 */
public abstract class ListLoader<T> {

    /** Turns one element of the reply into its model. */
    protected abstract T item(JSONObject jsonObject) throws JSONException;

    /** Builds the adapter that shows the models. */
    protected abstract RecyclerView.Adapter<?> adapter(Context context, List<T> list);

    /**
     * Sends the request to the endpoint; params are the POST form fields, null for a GET.
     */
    public void load(final Context context, final RecyclerView recyclerView, int method, String endpoint, final Map<String, String> params) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        final List<T> list = new ArrayList<>();
        // This queue serves the one request, so each reply ends its threads.
        final RequestQueue queue = Volley.newRequestQueue(context);

        // The base address comes from the "server" system property, with a fixed default when it
        // is unset; for example, endpoint getBooks is sent to the base followed by /app/getBooks.
        StringRequest request = new StringRequest(method, System.getProperty("server", "https://api.example") + "/app/" + endpoint, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The reply is already in hand, so the queue's threads are no longer needed and
                // can end.
                queue.stop();
                try {
                    JSONArray array = new JSONArray(response);
                    // A bad element throws out of the loop and the models parsed before it stay; a
                    // three-element reply whose second element lacks a key shows one row plus a
                    // toast.
                    for (int i = 0; i < array.length(); i++) {
                        list.add(item(array.getJSONObject(i)));
                    }
                } catch (JSONException e) {
                    Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
                }
                // Runs after a parse failure too, so every reply sets an adapter; a reply that is
                // not an array gives an empty list.
                recyclerView.setAdapter(adapter(context, list));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                queue.stop();
                Toast.makeText(context, error.toString(), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley builds a body from this only for methods that carry one, such as POST;
                // null gives no body fields.
                return params;
            }
        };

        // Each load goes to the network rather than to a stored reply.
        request.setShouldCache(false);
        queue.add(request);
    }
}
