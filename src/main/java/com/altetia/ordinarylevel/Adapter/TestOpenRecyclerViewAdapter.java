/*
 * Shows the questions of an open test, each as text plus an image in a zoomable PhotoView loaded
 * with Glide. The holder finds its three views in test_open_questions once per inflated row.
 * Binding fetches the question at the given position and fills both the text and the image, and
 * the size of the caller's list sets how many rows appear. Because the list is read on every call,
 * the rows follow the list as it stands.
 */
package com.altetia.ordinarylevel.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.altetia.ordinarylevel.Model.TestQuestion;
import com.altetia.ordinarylevel.R;

import java.util.List;

public class TestOpenRecyclerViewAdapter extends RecyclerView.Adapter<TestOpenRecyclerViewAdapter.MyViewHolder> {
    private Context mContext;
    private List<TestQuestion> testQuestionList;


    public TestOpenRecyclerViewAdapter(Context mContext, List<TestQuestion> testQuestionList) {
        this.mContext = mContext;
        this.testQuestionList = testQuestionList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.test_open_questions, parent, false);
        final MyViewHolder viewHolder=new MyViewHolder(view);
        viewHolder.mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.mName.setText(testQuestionList.get(position).getTq_name());
        // Glide fetches the image in the background and binds the request to mContext's lifecycle.
        // Each bind starts a new load on the same PhotoView, so a recycled row drops the previous
        // question's image request instead of showing a stale image.
        Glide
                .with(mContext)
                .load(testQuestionList.get(position).getTq_image())
                .into(holder.imgTest);
    }

    @Override
    public int getItemCount() {
        return testQuestionList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView mName;
        private PhotoView imgTest;
        private LinearLayout mContainer;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            mName=itemView.findViewById(R.id.txtQuestion);
            imgTest=itemView.findViewById(R.id.imgQuestion);
            mContainer=itemView.findViewById(R.id.questionContent);
        }
    }
}
