/*
 * Shows ColorModel entries as colored tiles and reports a tapped tile's position to an
 * ItemClickListner. The adapter only reads isSelected. For the outline to move, whoever handles
 * the click has to update the models and notify the adapter.
 */
package com.belravia.armoney.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belravia.armoney.R;
import com.belravia.armoney.interfaces.ItemClickListner;
import com.belravia.armoney.models.ColorModel;

import java.util.ArrayList;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ViewHolder> {

    private Context context;
    private ArrayList<ColorModel> arrayList;
    private ItemClickListner listner;

    public ColorAdapter(Context context, ArrayList<ColorModel> arrayList, ItemClickListner listner) {
        this.context = context;
        this.arrayList = arrayList;
        this.listner = listner;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_color, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        ColorModel model = arrayList.get(position);
        GradientDrawable tile = new GradientDrawable();
        // colorCode is resolved through the context as a color resource id, not used as a packed
        // ARGB value.
        tile.setColor(ContextCompat.getColor(context, model.colorCode));
        if (model.isSelected) {
            // Each bind builds a fresh drawable, so a recycled tile never keeps an old stroke;
            // selected tiles get a 12-pixel black border.
            tile.setStroke(12, Color.BLACK);
        }
        holder.itemView.setBackground(tile);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, so it follows moves made since binding; it
                // is -1 (NO_POSITION) if the holder is being removed, and it is passed on
                // unchecked.
                listner.click(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
