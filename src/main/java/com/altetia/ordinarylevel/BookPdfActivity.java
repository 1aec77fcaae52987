/*
 * Reads the stored grade, then hands a POST to the getBooks endpoint, with that grade as the
 * b_class form field, to an anonymous ListLoader that turns each reply element into a Books model
 * and shows the list through BookRecyclerViewAdapter.
 */
package com.altetia.ordinarylevel;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.altetia.ordinarylevel.Adapter.BookRecyclerViewAdapter;
import com.altetia.ordinarylevel.Model.Books;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the books of the grade that HomeFragment stored under "class" in the "bookOpen"
 * preferences; a row opens the book in PdfViewActivity.
 */
public class BookPdfActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycler_list);

        // Null if no grade has been stored; the value goes into the request as it is, without a
        // check.
        String bookClass = getSharedPreferences("bookOpen", MODE_PRIVATE).getString("class", null);

        new ListLoader<Books>() {
            @Override
            protected Books item(JSONObject jsonObject) throws JSONException {
                // getString throws if either key is missing, which ends parsing in ListLoader at
                // this element; earlier books still show.
                return new Books(jsonObject.getString("b_name"), jsonObject.getString("b_file"));
            }

            @Override
            protected RecyclerView.Adapter<?> adapter(Context context, List<Books> list) {
                return new BookRecyclerViewAdapter(context, list);
            }
        }.load(this, findViewById(R.id.recyclerviewList), Request.Method.POST, "getBooks", Collections.singletonMap("b_class", bookClass));
    }
}
