/*
 * Lists credit history entries, one row per DataItem with its name, date and points, and reports a
 * tapped row's position to an ItemClickListner. The list reference is kept as given, so items the
 * caller appends show up once it notifies the adapter.
 */
package com.belravia.armoney.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belravia.armoney.R;
import com.belravia.armoney.interfaces.ItemClickListner;
import com.belravia.armoney.models.CreditHistoryModel;

import java.util.ArrayList;

public class CreditHistoryAdapter extends RecyclerView.Adapter<CreditHistoryAdapter.ViewHolder> {

    private Context context;
    private ArrayList<CreditHistoryModel.DataItem> arrayList;
    private ItemClickListner listner;

    public CreditHistoryAdapter(Context context, ArrayList<CreditHistoryModel.DataItem> arrayList,
                                ItemClickListner listner) {
        this.context = context;
        this.arrayList = arrayList;
        this.listner = listner;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_credit_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        CreditHistoryModel.DataItem item = arrayList.get(position);
        holder.tvName.setText(item.name);
        holder.tvDate.setText(item.date);
        // Points go through the label_points string with the int as its argument, the same format
        // the reward dialog uses.
        holder.tvPoints.setText(context.getString(R.string.label_points, item.points));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, so it follows moves made since binding; it
                // is -1 if the holder is being removed.
                listner.click(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvDate, tvPoints;

        /**
         * Row views are looked up once per holder here and reused on every rebind.
         */
        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvPoints = itemView.findViewById(R.id.tvPoints);
        }
    }
}
