/*
 * Sets the shared list layout, then gives an anonymous ListLoader a GET to getNewQuestions with no
 * form fields. Each reply element becomes a NewQuestion, and NewQuestionRecyclerviewAdapter shows
 * them.
 */
package com.altetia.ordinarylevel;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.altetia.ordinarylevel.Adapter.NewQuestionRecyclerviewAdapter;
import com.altetia.ordinarylevel.Model.NewQuestion;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the new questions with a GET request and lists each with its image.
 */
public class NewQuestionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycler_list);

        // findViewById must come after setContentView; otherwise the RecyclerView is null and load
        // fails on its first line.
        new ListLoader<NewQuestion>() {
            @Override
            protected NewQuestion item(JSONObject jsonObject) throws JSONException {
                // Both keys are required; a missing one ends parsing there with a toast.
                return new NewQuestion(jsonObject.getString("q_name"), jsonObject.getString("q_image"));
            }

            @Override
            protected RecyclerView.Adapter<?> adapter(Context context, List<NewQuestion> list) {
                return new NewQuestionRecyclerviewAdapter(context, list);
            }
        }.load(this, findViewById(R.id.recyclerviewList), Request.Method.GET, "getNewQuestions", null);
    }
}
