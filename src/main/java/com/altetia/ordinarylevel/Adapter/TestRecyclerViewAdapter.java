/*
 * Lists tests with a name, time and picture, and opens TestOpenActivity for the tapped test. A
 * holder is built once from test_item and gets one click listener, and binding fills the two texts
 * and starts a Glide image load for the current position. The tap passes the test's name and time
 * to the next screen under testname and testTime, which that screen must read with the same keys.
 */
package com.altetia.ordinarylevel.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.altetia.ordinarylevel.Model.Tests;
import com.altetia.ordinarylevel.R;
import com.altetia.ordinarylevel.TestOpenActivity;

import java.util.List;

public class TestRecyclerViewAdapter extends RecyclerView.Adapter<TestRecyclerViewAdapter.MyViewHolder> {
    private Context mContext;
    private List<Tests> testsList;

    public TestRecyclerViewAdapter(Context mContext, List<Tests> testsList) {
        this.mContext = mContext;
        this.testsList = testsList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.test_item, parent, false);
        final MyViewHolder viewHolder=new MyViewHolder(view);
        viewHolder.mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Position is taken from the holder when tapped, so the extras match the row shown
                // at that moment even after the holder was recycled for another test.
                Intent intent = new Intent(mContext, TestOpenActivity.class);
                intent.putExtra("testname", testsList.get(viewHolder.getAdapterPosition()).getT_name());
                intent.putExtra("testTime", testsList.get(viewHolder.getAdapterPosition()).getT_time());
                mContext.startActivity(intent);

            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.mName.setText(testsList.get(position).getT_name());
        holder.mTime.setText(testsList.get(position).getT_time());
        // The image load is asynchronous, so the text appears first; starting a new load on the
        // same ImageView replaces the request left over from the row's previous use.
        Glide
                .with(mContext)
                .load(testsList.get(position).getT_image())
                .into(holder.imgTest);
    }

    @Override
    public int getItemCount() {
        return testsList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView mName, mTime;
        private ImageView imgTest;
        private LinearLayout mContainer;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            mName=itemView.findViewById(R.id.txtTestname);
            mTime=itemView.findViewById(R.id.txtTime);
            imgTest=itemView.findViewById(R.id.imgTest);
            mContainer=itemView.findViewById(R.id.product_container);
        }
    }
}
