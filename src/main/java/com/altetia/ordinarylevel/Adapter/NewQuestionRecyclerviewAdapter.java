/*
 * Shows questions as rows with a text line and an image loaded through Glide into a zoomable
 * PhotoView. Creating a holder inflates new_open_questions and finds its three views once. Binding
 * looks up the item at the given position and sets both the text and the image source, so a
 * recycled row shows the new question's image in place of the old one. The row count is the size
 * of the caller's list, read each time it is asked for.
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
import com.altetia.ordinarylevel.Model.NewQuestion;
import com.altetia.ordinarylevel.R;

import java.util.List;

public class NewQuestionRecyclerviewAdapter extends RecyclerView.Adapter<NewQuestionRecyclerviewAdapter.MyViewHolder> {
    private Context mContext;
    private List<NewQuestion> newQuestionList;

    public NewQuestionRecyclerviewAdapter(Context mContext, List<NewQuestion> newQuestionList) {
        this.mContext = mContext;
        this.newQuestionList = newQuestionList;
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.new_open_questions, parent, false);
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
        holder.mName.setText(newQuestionList.get(position).getqName());
        // Glide loads the image asynchronously and ties the request to mContext, so the image may
        // appear after the text; a new load into the same view replaces any pending one for that
        // view.
        Glide
                .with(mContext)
                .load(newQuestionList.get(position).getQImage())
                .into(holder.imgTest);
    }

    @Override
    public int getItemCount() {
        return newQuestionList.size();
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
