package com.altetia.ordinarylevel.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.altetia.ordinarylevel.Model.TestAnswer;
import com.altetia.ordinarylevel.R;

import java.util.List;

/**
 * Holds a list of answers but binds no data, so rows show only what test_answer_item itself defines. The
 * item count still follows the list size.
 */
public class TestAnswerRecyclerViewAdapter extends RecyclerView.Adapter<TestAnswerRecyclerViewAdapter.MyViewHolder> {
    private Context mContext;
    private List<TestAnswer> testAnswerList;


    public TestAnswerRecyclerViewAdapter(Context mContext, List<TestAnswer> testAnswerList) {
        this.mContext = mContext;
        this.testAnswerList = testAnswerList;
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.test_answer_item, parent, false);
        final MyViewHolder viewHolder=new MyViewHolder(view);
        viewHolder.mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return testAnswerList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        private WebView webView;
        private LinearLayout mContainer;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            // test_answer_item must contain a WebView at txtTestname and a LinearLayout at lineAnswer, or
            // the holder fails when it is built.
            webView=itemView.findViewById(R.id.txtTestname);
            mContainer=itemView.findViewById(R.id.lineAnswer);
        }
    }
}
