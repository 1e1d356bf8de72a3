/*
 * Binds a list of PlaceType tiles to a RecyclerView. Each row is inflated from the place_type_item
 * layout, and its ViewHolder looks up the name TextView once. Binding only sets that text from the
 * list entry at the row's position. The list is kept by reference, so getItemCount and binding
 * always read its current contents.
 */
package com.elbetix.gps.routefindermapsnavigationhightrafficsolution.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elbetix.gps.routefindermapsnavigationhightrafficsolution.R;
import com.elbetix.gps.routefindermapsnavigationhightrafficsolution.model.PlaceType;

import java.util.List;

/**
 * One tile for each PlaceType, showing its name.
 */
public class PlaceTypeAdapter extends RecyclerView.Adapter<PlaceTypeAdapter.ViewHolder> {
    private final Context context;
    private final List<PlaceType> placeTypes;

    public PlaceTypeAdapter(Context context, List<PlaceType> placeTypes) {
        this.context = context;
        this.placeTypes = placeTypes;
    }

    /**
     * Any position outside 0 to getItemCount() minus 1 makes List.get throw
     * IndexOutOfBoundsException.
     */
    public PlaceType getItem(int position) {
        return placeTypes.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. The parent is passed
        // only so the layout's own layout params are applied.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.place_type_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.nameText.setText(getItem(position).getName());
    }

    @Override
    public int getItemCount() {
        return placeTypes.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nameText;

        ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so rebinding while scrolling does not search the row's
            // view tree again.
            nameText = itemView.findViewById(R.id.place_type_name);
        }
    }
}
