/*
 * Inflates the shared list layout and, before returning it, starts a ListLoader GET on getTests
 * with no form fields. Each reply element becomes a Tests model, and TestRecyclerViewAdapter shows
 * them.
 */
package com.altetia.ordinarylevel.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.altetia.ordinarylevel.Adapter.TestRecyclerViewAdapter;
import com.altetia.ordinarylevel.ListLoader;
import com.altetia.ordinarylevel.Model.Tests;
import com.altetia.ordinarylevel.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the tests from the server with a GET request and lists them; a row opens the test.
 */
public class TestFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recycler_list, container, false);

        // The RecyclerView comes from the view just inflated, which is the one returned as the
        // fragment's view, so the later reply fills what is on screen.
        new ListLoader<Tests>() {
            @Override
            protected Tests item(JSONObject jsonObject) throws JSONException {
                // All three keys are required; a missing one stops parsing at that element, and
                // the tests before it stay listed.
                return new Tests(jsonObject.getString("t_name"), jsonObject.getString("t_time"), jsonObject.getString("t_image"));
            }

            @Override
            protected RecyclerView.Adapter<?> adapter(Context context, List<Tests> list) {
                return new TestRecyclerViewAdapter(context, list);
            }
        }.load(getActivity(), view.findViewById(R.id.recyclerviewList), Request.Method.GET, "getTests", null);
        return view;
    }
}
