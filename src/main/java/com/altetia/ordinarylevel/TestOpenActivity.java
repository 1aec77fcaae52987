/*
 * Shows the test's name and time from the extras, then starts two independent ListLoader POSTs,
 * one for questions and one for answers, each into its own RecyclerView. The replies may arrive in
 * either order, and each fills only its own view.
 */
package com.altetia.ordinarylevel;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.altetia.ordinarylevel.Adapter.TestAnswerRecyclerViewAdapter;
import com.altetia.ordinarylevel.Adapter.TestOpenRecyclerViewAdapter;
import com.altetia.ordinarylevel.Model.TestAnswer;
import com.altetia.ordinarylevel.Model.TestQuestion;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One test: its name and time from the "testname" and "testTime" extras that
 * TestRecyclerViewAdapter puts, then its questions and its answers from the server.
 */
public class TestOpenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_open);

        // The name is shown and also sent as the t_name field of both requests.
        String testName = getIntent().getStringExtra("testname");
        ((TextView) findViewById(R.id.txtTestName)).setText(testName);
        ((TextView) findViewById(R.id.txtTestTime)).setText(getIntent().getStringExtra("testTime"));
        // singletonMap is immutable and getParams only returns it, so both requests can share one
        // map.
        Map<String, String> params = Collections.singletonMap("t_name", testName);

        new ListLoader<TestQuestion>() {
            @Override
            protected TestQuestion item(JSONObject jsonObject) throws JSONException {
                // A missing key ends parsing at that element, and the earlier questions stay
                // listed.
                return new TestQuestion(jsonObject.getString("tq_name"), jsonObject.getString("tq_image"));
            }

            @Override
            protected RecyclerView.Adapter<?> adapter(Context context, List<TestQuestion> list) {
                return new TestOpenRecyclerViewAdapter(context, list);
            }
        }.load(this, findViewById(R.id.recyclerviewQuestions), Request.Method.POST, "getTestQuestions", params);

        // The answers adapter reads nothing from its models: one per element of the reply.
        new ListLoader<TestAnswer>() {
            @Override
            protected TestAnswer item(JSONObject jsonObject) {
                // Needs no JSONException clause, since nothing is read. Every element, whatever
                // its keys, adds one model, so a reply of four objects gives four rows.
                return new TestAnswer();
            }

            @Override
            protected RecyclerView.Adapter<?> adapter(Context context, List<TestAnswer> list) {
                return new TestAnswerRecyclerViewAdapter(context, list);
            }
        }.load(this, findViewById(R.id.recyclerviewAnswers), Request.Method.POST, "getTestAnswers", params);
    }
}
