/*
 * Binds the navigation drawer's rows, each showing an icon and title from a DrawerModel, and turns
 * a tap into an action chosen only by the row's index. Rows 0 and 1 open AlarmActivity, row 2
 * shares a text link to the app's store page, row 3 opens the app's store listing, and row 4 opens
 * the developer's listing. Each of these five branches first logs a tracking event through
 * TrackingUtils. Rows past index 4 bind normally, but a tap on them does nothing.
 */
package com.jalretra.radiovn.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalretra.radiovn.R;
import com.jalretra.radiovn.activities.AlarmActivity;
import com.jalretra.radiovn.models.DrawerModel;
import com.jalretra.radiovn.utils.SharedPref;
import com.jalretra.radiovn.utils.TrackingUtils;

import java.util.List;

public class AdapterDrawer extends RecyclerView.Adapter<AdapterDrawer.MyViewHolder> {

    /**
     * Held without copying, so the item count follows this list's size; the click actions assume
     * the list is in the same order as the five branches.
     */
    private final List<DrawerModel> drawerModelList;
    /**
     * Used both to build intents and to start them; every started intent carries
     * FLAG_ACTIVITY_NEW_TASK, so this need not be an Activity.
     */
    private final Context context;

    public AdapterDrawer(Context context, List<DrawerModel> drawerModelList) {
        this.context = context;
        this.drawerModelList = drawerModelList;
        // Runs once each time a drawer adapter is constructed, not on each bind.
        new SharedPref(context).setCheckSleepTime();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.items_drawer, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterDrawer.MyViewHolder holder, int position) {
        DrawerModel model = drawerModelList.get(position);
        holder.imgDrawer.setImageDrawable(model.getImage());
        holder.txt_title.setText(model.getTitle());

        Uri marketUri;
        Uri weburl;
        // Both links are rebuilt on every bind from the package name. The https form appears in
        // the share text and is the fallback for rating; the market form is tried first.
        weburl = Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName());
        marketUri = Uri.parse("market://details?id=" + context.getPackageName());

        holder.itemView.setOnClickListener(view -> {
            // The position captured here is the one at bind time; there is no branch for indexes
            // above 4.
            if (position == 0) {
                TrackingUtils.trackingEventScreen(context, "CLICK_BAO_THUC", "CLICK_BAO_THUC");
                Intent intent = new Intent(context, AlarmActivity.class);
                // POS_ITEM carries 0 or 1, which is the only difference between this branch and
                // the next.
                intent.putExtra("POS_ITEM", position);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (position == 1) {
                TrackingUtils.trackingEventScreen(context, "CLICK_HEN_GIO", "CLICK_HEN_GIO");
                Intent intent = new Intent(context, AlarmActivity.class);
                intent.putExtra("POS_ITEM", position);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (position == 2) {
                TrackingUtils.trackingEventScreen(context, "CLICK_SHARE_APP", "CLICK_SHARE_APP");
                Intent intent1 = new Intent();
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent1.setAction(Intent.ACTION_SEND);
                // Concatenating the Uri uses its toString, so the shared text ends with the full
                // https link.
                intent1.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: " + weburl);
                intent1.setType("text/plain");
                context.startActivity(intent1);
            } else if (position == 3) {
                TrackingUtils.trackingEventScreen(context, "CLICK_RATE_APP", "CLICK_RATE_APP");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // FLAG_ACTIVITY_NEW_DOCUMENT exists only from API 21, hence the version check. The
                // flags keep the store out of the app's back stack and open it as a separate task.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                }
                // With no app for the market scheme, startActivity throws
                // ActivityNotFoundException and the same intent is retried with the https link. A
                // failure on that retry is not caught.
                try {
                    intent.setData(marketUri);
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    intent.setData(weburl);
                    context.startActivity(intent);
                }

            } else if (position == 4) {
                TrackingUtils.trackingEventScreen(context, "CLICK_MY_APP", "CLICK_MY_APP");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                }
                // The developer id comes from a string resource and fills both the market and the
                // https form.
                String id = context.getString(R.string.id_dev);
                try {
                    intent.setData(Uri.parse("market://dev?id=" + id));
                    context.startActivity(intent);
                } catch (Exception ex) {
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=" + id));
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return drawerModelList.size();
    }

    /**
     * Looks up the title and icon views once per inflated row, so binds only set their content.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt_title;
        ImageView imgDrawer;

        MyViewHolder(View itemView) {
            super(itemView);
            txt_title = itemView.findViewById(R.id.drawer_title);
            imgDrawer = itemView.findViewById(R.id.imgDrawer);
        }
    }

}
