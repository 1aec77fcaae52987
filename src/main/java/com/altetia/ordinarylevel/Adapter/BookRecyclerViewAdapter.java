/*
 * Shows a list of books as rows that each display a name, and opens a PDF viewer for the tapped
 * book. onCreateViewHolder inflates pdf_book_item and attaches one click listener per holder,
 * while onBindViewHolder only refreshes the name text, so a recycled holder keeps its listener.
 * The adapter reads the caller's list on every call, so the row count and content follow that list
 * as it stands.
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

import com.altetia.ordinarylevel.Model.Books;
import com.altetia.ordinarylevel.PdfViewActivity;
import com.altetia.ordinarylevel.R;

import java.util.List;

public class BookRecyclerViewAdapter extends RecyclerView.Adapter<BookRecyclerViewAdapter.MyViewHolder> {
    private Context mContext;
    private List<Books> booksList;

    public BookRecyclerViewAdapter(Context mContext, List<Books> booksList) {
        this.mContext = mContext;
        this.booksList = booksList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.pdf_book_item, parent, false);
        final MyViewHolder viewHolder=new MyViewHolder(view);
        // The listener is set once per holder rather than on each bind, and it reads the position
        // only when tapped, so a reused holder sends the file of the row it currently shows.
        viewHolder.mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(mContext, PdfViewActivity.class);
                intent.putExtra("url",booksList.get(viewHolder.getAdapterPosition()).getbFile());
                mContext.startActivity(intent);
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.mName.setText(booksList.get(position).getbName());
    }

    @Override
    public int getItemCount() {
        return booksList.size();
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
