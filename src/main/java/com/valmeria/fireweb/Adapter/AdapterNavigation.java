/*
 * Binds a list of Navigation entries to drawer rows and highlights one selected row in the toolbar
 * colour. A row click first notifies the registered listener, then dispatches on the entry's type
 * to a MainActivity method, so the adapter must be built with a MainActivity as its context or the
 * cast throws ClassCastException. Only "url" entries move the highlight, through the
 * clickedItemPosition and lastItemPosition fields that onBindViewHolder reads whenever a row is
 * rebound. While no listener is set, clicks do nothing.
 */
package com.valmeria.fireweb.Adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valmeria.fireweb.Activity.MainActivity;
import com.valmeria.fireweb.Model.Navigation;
import com.valmeria.fireweb.R;
import com.valmeria.fireweb.Util.AppPref;

import java.util.List;

public class AdapterNavigation extends RecyclerView.Adapter<AdapterNavigation.ViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    private List<Navigation> items;
    private Context context;
    /**
     * Both start at 0, so the first row shows as selected, and clicking it only calls the listener
     * until another url row has been chosen.
     */
    private int clickedItemPosition = 0, lastItemPosition = 0;
    private int selectedColor;
    private AppPref appPref;

    public interface OnItemClickListener {
        void onItemClick(View view, Navigation obj, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public AdapterNavigation(Context context, List<Navigation> items) {
        this.items = items;
        this.context = context;
        appPref = new AppPref(context);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        public TextView menuName;
        public ImageView menuIcon;
        public LinearLayout lytItem;
        public RelativeLayout lytParent;

        public ViewHolder(View itemView) {
            super(itemView);
            menuName = itemView.findViewById(R.id.menu_name);
            menuIcon = itemView.findViewById(R.id.menu_icon);
            lytItem = itemView.findViewById(R.id.lyt_item);
            lytParent = itemView.findViewById(R.id.lyt_parent);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drawer,
                parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Navigation navigation = items.get(position);
        holder.menuName.setText(navigation.name);
        // getIdentifier looks up a drawable in this package by the entry's icon name and returns 0
        // when none matches.
        int resId = context.getResources().getIdentifier(navigation.icon, "drawable", context.getPackageName());

        Glide.with(context).load(resId).into(holder.menuIcon);
        // The lambda captures the position given to this bind call.
        holder.lytParent.setOnClickListener((view) -> {
            if (mOnItemClickListener != null) {

                mOnItemClickListener.onItemClick(view, navigation, position);
                // The rebind this requests runs on a later layout pass, after this same handler
                // has updated the selection fields below, so the new highlight shows.
                notifyDataSetChanged();
                // A click on the currently highlighted position is only logged and skips the type
                // dispatch.
                if (position == lastItemPosition) {
                    Log.d("Drawer", "item already selected");
                } else {
                    // Types are compared case-sensitively, and only "url" updates the selection.
                    // Share, rate, about, contact and unknown types run their action while the
                    // previous row stays highlighted. Unknown types fall through to loadWebPage as
                    // url entries do.
                    if (navigation.type.equals("url")) {
                        clickedItemPosition = position;
                        lastItemPosition = position;
                        ((MainActivity) context).loadWebPage(navigation.name, navigation.type, navigation.url);
                    } else if (navigation.type.equals("share")) {
                        ((MainActivity) context).getShareBtn();
                    } else if (navigation.type.equals("rate")) {
                        ((MainActivity) context).getRateBtn();
                    } else if (navigation.type.equals("about")) {
                        ((MainActivity) context).showAbout();
                    } else if (navigation.type.equals("contact")) {
                        ((MainActivity) context).getContactBtn();
                    } else {
                        ((MainActivity) context).loadWebPage(navigation.name, navigation.type, navigation.url);
                    }
                }
            }
        });
        // A selected row uses colorPrimary when the toolbar colour is the "custom" sentinel,
        // otherwise the parsed stored colour. Unselected rows reset every styled property because
        // row views are recycled.
        if(clickedItemPosition==position){
            if(appPref.getToolBarColor().equals("custom")){
                selectedColor =  ContextCompat.getColor(this.context, R.color.colorPrimary);
            }else{
                selectedColor =  Color.parseColor(appPref.getToolBarColor());
            }
            holder.lytItem.setBackgroundResource(R.drawable.bg_selected_item);
            holder.lytItem.setBackgroundTintList(ColorStateList.valueOf(selectedColor));
            holder.menuName.setTextColor(selectedColor);
            // ImageView.setColorFilter(int) applies SRC_ATOP mode, whereas the unselected branch
            // uses SRC_IN.
            holder.menuIcon.setColorFilter(selectedColor);
        }else{
            holder.lytItem.setBackgroundResource(R.drawable.bg_unselected_item);
            holder.menuName.setTextColor(ContextCompat.getColor(this.context, R.color.black));
            holder.menuIcon.setColorFilter(context.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Keeps the given list reference rather than a copy and leaves the selection indexes
     * unchanged.
     */
    public void setListData(List<Navigation> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void resetListData() {
        // Clears the list object in place, which also empties the caller's list passed to the
        // constructor or setListData.
        this.items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
