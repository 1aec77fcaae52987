/*
 * Shows past papers as named rows and opens the PDF viewer for the tapped paper, passing its file
 * under the url extra. Each holder gets its click listener once, when pdf_papers_item is inflated,
 * and binding only sets the name, so recycled holders keep working listeners. It looks up the same
 * view ids as the book rows, txtPapername and product_container, so this layout must define both
 * for the holder to be built.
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

import com.altetia.ordinarylevel.Model.Papers;
import com.altetia.ordinarylevel.PdfViewActivity;
import com.altetia.ordinarylevel.R;

import java.util.List;

public class PaperRecyclerViewAdapter extends RecyclerView.Adapter<PaperRecyclerViewAdapter.MyViewHolder> {
    private Context mContext;
    private List<Papers> papersList;

    public PaperRecyclerViewAdapter(Context mContext, List<Papers> papersList) {
        this.mContext = mContext;
        this.papersList = papersList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.pdf_papers_item, parent, false);
        final MyViewHolder viewHolder=new MyViewHolder(view);
        viewHolder.mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PdfViewActivity.class);
                // The position is read when tapped, not when the holder was made, so after
                // scrolling and recycling the intent carries the file of the paper currently shown
                // in that row.
                intent.putExtra("url",papersList.get(viewHolder.getAdapterPosition()).getpFile());
                mContext.startActivity(intent);
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.mName.setText(papersList.get(position).getpName());
    }

    @Override
    public int getItemCount() {
        return papersList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView mName;
        private LinearLayout mContainer;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mName=itemView.findViewById(R.id.txtPapername);
            mContainer=itemView.findViewById(R.id.product_container);
        }
    }
}
