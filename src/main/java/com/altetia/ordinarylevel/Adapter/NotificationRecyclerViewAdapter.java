/*
 * Lists notifications with a title, date and time per row, and opens a detail screen for the
 * tapped one. Holders are built from notification_layout, and the click listener is attached once
 * when a holder is created and reads the position at tap time. The detail screen receives five
 * extras, including the image and description, which the row itself never shows. Binding sets only
 * the three text fields.
 */
package com.altetia.ordinarylevel.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;
import com.altetia.ordinarylevel.Model.Notification;
import com.altetia.ordinarylevel.NotificationOpen;
import com.altetia.ordinarylevel.R;

import java.util.List;

public class NotificationRecyclerViewAdapter extends RecyclerView.Adapter<NotificationRecyclerViewAdapter.MyViewHolder> {
    private Context mContext;
    private List<Notification> notificationList;

    public NotificationRecyclerViewAdapter(Context mContext, List<Notification> notificationList) {
        this.mContext = mContext;
        this.notificationList = notificationList;
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.notification_layout, parent, false);
        final MyViewHolder viewHolder=new MyViewHolder(view);
        viewHolder.mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The extras keys title, image, date, time and desc must match what
                // NotificationOpen reads. Each value is looked up from the list again at the
                // moment of the tap, so it matches the row the holder shows then, even after
                // recycling.
                Intent intent = new Intent(mContext, NotificationOpen.class);
                intent.putExtra("title", notificationList.get(viewHolder.getAdapterPosition()).getNotTitle());
                intent.putExtra("image", notificationList.get(viewHolder.getAdapterPosition()).getNotImage());
                intent.putExtra("date", notificationList.get(viewHolder.getAdapterPosition()).getNotDate());
                intent.putExtra("time", notificationList.get(viewHolder.getAdapterPosition()).getNotTime());
                intent.putExtra("desc", notificationList.get(viewHolder.getAdapterPosition()).getNotDesc());
                mContext.startActivity(intent);

            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Only text is bound here; the image and description reach the user only through the
        // detail screen opened on tap.
        holder.mTitle.setText(notificationList.get(position).getNotTitle());
        holder.mDate.setText(notificationList.get(position).getNotDate());
        holder.mTime.setText(notificationList.get(position).getNotTime());
    }

    @Override
    public int getItemCount() {
        return notificationList.size();
    }

    /**
     * Holds views found once per inflated row, so binding does not search the layout again for
     * each item.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView mTitle, mDate, mTime;
        private PhotoView imgTest;
        private LinearLayout mContainer;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            mTitle=itemView.findViewById(R.id.txtNotTitle);
            mDate=itemView.findViewById(R.id.txtNotDate);
            mTime=itemView.findViewById(R.id.txtNotTime);
            imgTest=itemView.findViewById(R.id.imgQuestion);
            mContainer=itemView.findViewById(R.id.content_noti);
        }
    }
}
