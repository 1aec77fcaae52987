/*
 * Reads the stored paper type, then hands a POST to the getPapers endpoint, with that type as the
 * p_type form field, to an anonymous ListLoader that turns each reply element into a Papers model
 * shown by PaperRecyclerViewAdapter.
 */
package com.altetia.ordinarylevel;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.altetia.ordinarylevel.Adapter.PaperRecyclerViewAdapter;
import com.altetia.ordinarylevel.Model.Papers;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the papers of the type that HomeFragment stored under "paper" in the "bookOpen"
 * preferences; a row opens the paper in PdfViewActivity.
 */
public class PapersPdfActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycler_list);

        // Null if no type has been stored; the value goes into the request as it is, without a
        // check.
        String paperType = getSharedPreferences("bookOpen", MODE_PRIVATE).getString("paper", null);

        new ListLoader<Papers>() {
            @Override
            protected Papers item(JSONObject jsonObject) throws JSONException {
                // getString throws if either key is missing, which ends parsing in ListLoader at
                // this element; earlier papers still show.
                return new Papers(jsonObject.getString("p_name"), jsonObject.getString("p_file"));
            }

            @Override
            protected RecyclerView.Adapter<?> adapter(Context context, List<Papers> list) {
                return new PaperRecyclerViewAdapter(context, list);
            }
        }.load(this, findViewById(R.id.recyclerviewList), Request.Method.POST, "getPapers", Collections.singletonMap("p_type", paperType));
    }
}
