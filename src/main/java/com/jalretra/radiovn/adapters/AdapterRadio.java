/*
 * Shows radio stations in a RecyclerView and can reserve one row for a native ad. The ad row
 * exists only when sharedPref.bought() is false and RemoteConfigUtil.isShowNative() is true.
 * executeList places a null entry at index spaceBetweenAds, and getItemViewType reports the ad
 * type at that same index, so the two must agree. onBindViewHolder then either fills a station row
 * or requests an ad into the template view. A station tap copies the list into Constant.item_radio
 * and asks MainActivity to play it, the star toggles a favorite in DatabaseHandler, and a long
 * press goes to an optional overflow listener.
 */
package com.jalretra.radiovn.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.jalretra.radiovn.R;
import com.jalretra.radiovn.activities.MainActivity;
import com.jalretra.radiovn.models.ItemRadio;
import com.jalretra.radiovn.utils.Constant;
import com.jalretra.radiovn.utils.DatabaseHandler;
import com.jalretra.radiovn.utils.RecentsDatabaseHandler;
import com.jalretra.radiovn.utils.RemoteConfigUtil;
import com.jalretra.radiovn.utils.SharedPref;
import com.jalretra.radiovn.utils.TrackingUtils;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;

public class AdapterRadio extends RecyclerView.Adapter<AdapterRadio.MyViewHolder> {
    /**
     * The view types returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int DATA_VIEW_TYPE = 0;
    private static final int NATIVE_EXPRESS_AD_VIEW_TYPE = 1;
    private final Context context;
    /**
     * Read on each bind to choose the star icon, and written when the star is tapped.
     */
    DatabaseHandler databaseHandler;
    RecentsDatabaseHandler recentsDatabaseHandler;
    /**
     * The ad row's index: executeList puts the null slot there and getItemViewType reports the ad
     * type there.
     */
    int spaceBetweenAds = 6;
    private ArrayList<ItemRadio> arrayList;
    private SharedPref sharedPref;
    private ArrayList<String> names;
    private OnItemClickListener mOnItemOverflowClickListener;
    /**
     * The index of the highlighted row; -1 until the first tap, so no row starts highlighted.
     */
    private int selectedPosition = -1;

    public AdapterRadio(Context context, ArrayList<ItemRadio> arrayList) {
        // This must be set before executeList runs on the next line, because executeList reads
        // sharedPref.
        sharedPref = new SharedPref(context);
        this.arrayList = executeList(arrayList);
        this.names = new ArrayList<>();
        this.context = context;
        databaseHandler = new DatabaseHandler(context);
        recentsDatabaseHandler = new RecentsDatabaseHandler(context);
    }

    public void setOnItemOverflowClickListener(OnItemClickListener onItemOverflowClickListener) {
        this.mOnItemOverflowClickListener = onItemOverflowClickListener;
    }

    /**
     * Empty batches are ignored. A batch goes through executeList only into an empty list, so that
     * the ad slot is never put past index 6.
     */
    public void addItem(ArrayList<ItemRadio> arrayList, int from) {
        if (arrayList.size() != 0) {
            this.arrayList.addAll(this.arrayList.isEmpty() ? executeList(arrayList) : arrayList);
            notifyDataSetChanged();
        }
    }

    /**
     * Example: with ads on, 10 stations give a new list of 11, with null at index 6 and stations 6
     * to 9 moved to 7 to 10. A list of 6 or fewer is returned as it is, with no ad slot. An empty
     * list gives a new empty list. With ads off, the same list object is returned. The caller's
     * list is never modified.
     */
    public ArrayList<ItemRadio> executeList(ArrayList<ItemRadio> arrayList) {
        if (sharedPref.bought()) {
            return arrayList;
        } else {
            if (RemoteConfigUtil.isShowNative()) {
                ArrayList<ItemRadio> arrayResult = new ArrayList<>();
                int arraySize = arrayList.size();
                if (arraySize != 0) {
                    if (arraySize <= spaceBetweenAds) {
                        return arrayList;
                    } else {
                        arrayResult.addAll(arrayList);
                        // A null entry marks the slot of the native ad.
                        arrayResult.add(spaceBetweenAds, null);
                    }
                }
                return arrayResult;
            } else {
                return arrayList;
            }
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both layouts share one holder class, so views missing from the inflated layout stay null
        // in that holder.
        if (viewType != NATIVE_EXPRESS_AD_VIEW_TYPE) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.lsv_item_radio, parent, false);
            return new MyViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.layout_native_ad, parent, false);
            return new MyViewHolder(itemView);
        }
    }

    /**
     * The list is used as given and is not passed through executeList or copied.
     */
    public void filterList(ArrayList<ItemRadio> filteredNames) {
        this.arrayList = filteredNames;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Ad rows never reach arrayList.get, which would return the null placeholder at that
        // index.
        if (getItemViewType(position) != NATIVE_EXPRESS_AD_VIEW_TYPE) {
            final ItemRadio itemRadio = arrayList.get(position);
            holder.textView_radio.setText(itemRadio.getRadio_name());
            String category_name = itemRadio.getCategory_name();
            if (!TextUtils.isEmpty(category_name)) {
                holder.textView_freq.setVisibility(View.VISIBLE);
                // The name gets one line when a category line is shown below it, and two lines
                // when it is not.
                holder.textView_radio.setMaxLines(1);
                holder.textView_freq.setText(category_name);
            } else {
                holder.textView_radio.setMaxLines(2);
                holder.textView_freq.setVisibility(View.GONE);
            }

            // A new rounded-corner transformation with an 8dp radius is built on every bind.
            Transformation roundedCorners = new RoundedTransformationBuilder().cornerRadiusDp(8).oval(false).build();
            // An empty image string loads nothing and shows the default logo in the recycled row.
            if (!itemRadio.getRadio_image().equals("")) {
                Picasso.with(context).load(itemRadio.getRadio_image()).placeholder(R.drawable.ic_radio_default).resizeDimen(R.dimen.img_row_radio, R.dimen.img_row_radio).centerCrop().transform(roundedCorners).into(holder.imageView);
            } else {
                // This stops a load still pending from an earlier binding of this recycled view,
                // which could otherwise replace the default logo when it finishes.
                Picasso.with(context).cancelRequest(holder.imageView);
                holder.imageView.setImageResource(R.drawable.ic_radio_default);
            }
            // The star reflects the database at bind time; the tap handler below updates it
            // directly.
            if (databaseHandler.checkFav(itemRadio.getRadio_id())) {
                holder.img_favorite.setImageDrawable(ContextCompat.getDrawable(context,
                        R.drawable.ic_star_filled_two));
            } else {
                holder.img_favorite.setImageDrawable(ContextCompat.getDrawable(context,
                        R.drawable.ic_star_two));
            }

            holder.img_favorite.setOnClickListener(view -> {
                TrackingUtils.trackingEventScreen(context, "CLICK_THEM_YEU_THICH", "CLICK_THEM_YEU_THICH");
                // The toggle checks the database rather than the icon, so repeated taps alternate
                // between add and remove even if the icon is stale.
                if (databaseHandler.getFavRow(itemRadio.getRadio_id()).size() == 0) {
                    // The favorite is stored as a fresh copy of the station's id, name, image, url
                    // and category.
                    ItemRadio itemFav = new ItemRadio(itemRadio.getRadio_id(), itemRadio.getRadio_name(), itemRadio.getRadio_image(), itemRadio.getRadio_url(), itemRadio.getCategory_name());
                    databaseHandler.AddtoFavorite(itemFav);
                    Toast.makeText(context, R.string.favorite_added,
                            Toast.LENGTH_SHORT).show();
                    holder.img_favorite.setImageDrawable(ContextCompat.getDrawable(context,
                            R.drawable.ic_star_filled_two));
                } else {
                    databaseHandler.RemoveFav(new ItemRadio(itemRadio.getRadio_id()));
                    Toast.makeText(context, R.string.favorite_removed,
                            Toast.LENGTH_SHORT).show();
                    holder.img_favorite.setImageDrawable(ContextCompat.getDrawable(context,
                            R.drawable.ic_star_two));
                }
            });
            holder.rl_home.setOnClickListener(v -> {
                Log.d("Context", String.valueOf(context));
                ((MainActivity) context).displayradioplayer();
                // The shared list is replaced with this adapter's list as held, including the null
                // ad entry when one is present.
                Constant.item_radio.clear();
                Constant.item_radio.addAll(arrayList);
                ((MainActivity) context).clickPlay(position, true);

                // A recents row is added, and the CHON_KENH event logged, only when the recents
                // table already has rows and none for the station at Constant.position.
                if (recentsDatabaseHandler.getAllData().size() > 0) {
                    if (recentsDatabaseHandler.getRecentsRow(Constant.item_radio.get(Constant.position).
                            getRadio_id()).size() == 0) {
                        recentsDatabaseHandler.AddtoRecents(new ItemRadio(Constant.item_radio.get(Constant.position).
                                getRadio_id(), Constant.item_radio.get(Constant.position).getRadio_name(), Constant.item_radio.get(Constant.position).getRadio_image(), Constant.item_radio.get(Constant.position).getRadio_url(), Constant.item_radio.get(Constant.position).getCategory_name()));
                        TrackingUtils.trackingEventScreen(context, "CLICK_CHON_KENH", Constant.item_radio.get(Constant.position).getRadio_name());
                    }
                }

                selectedPosition = position;
                // Rebinding every row lets the old highlighted row turn white and the tapped one
                // take the highlight color.
                notifyDataSetChanged();
            });
            // A long press opens the overflow menu where a screen has set one.
            holder.rl_home.setOnLongClickListener(v -> {
                if (mOnItemOverflowClickListener == null) {
                    return false;
                }
                mOnItemOverflowClickListener.onItemClick(v, itemRadio, position);
                return true;
            });
            // Both colors are set explicitly because recycled views keep the background from their
            // previous row.
            if (selectedPosition == position) {
                holder.root_item_radio.setBackgroundColor(Color.parseColor("#F3EEFF"));
            } else {
                holder.root_item_radio.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }

        } else {
            if (sharedPref.bought()) {
                holder.template.setVisibility(View.GONE);
            } else {
                // Initialization is requested on every bind of the ad row, and the load below
                // starts without waiting for its empty callback.
                MobileAds.initialize(context, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });
                // Each bind of the ad row sends a new request for the unit id from resources; the
                // result arrives asynchronously into the holder captured here.
                AdLoader adLoader = new AdLoader.Builder(context, context.getResources().getString(R.string.admob_native_ad_unit_id))
                        .forNativeAd(nativeAd -> {
                            ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(context, R.color.white));
                            NativeTemplateStyle styles = new
                                    NativeTemplateStyle.Builder().withMainBackgroundColor(colorDrawable).build();
                            holder.template.setStyles(styles);
                            holder.template.setNativeAd(nativeAd);
                            // The template becomes visible only once an ad has arrived, and it is
                            // hidden again if loading fails.
                            holder.template.setVisibility(View.VISIBLE);
                        }).withAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                super.onAdFailedToLoad(loadAdError);
                                holder.template.setVisibility(View.GONE);
                            }
                        }).build();
                adLoader.loadAd(new AdRequest.Builder().build());
            }
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Both flags are read on every call rather than cached, so a change shows up at the next
        // rebind.
        boolean remove_ads = sharedPref.bought();
        boolean remove_native = !RemoteConfigUtil.isShowNative();

        if (remove_ads || remove_native) {
            return DATA_VIEW_TYPE;
        } else {
            // Example: position 6 gives an order of 0 and the ad type, while positions 5 or 7 give
            // -1 or 1 and the data type, so there is at most one ad row.
            int order = position - spaceBetweenAds;
            if (order == 0) {
                return NATIVE_EXPRESS_AD_VIEW_TYPE;
            } else {
                return DATA_VIEW_TYPE;
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is just the adapter position, so a station's id changes whenever rows shift, such
        // as around the inserted ad slot.
        return position;
    }

    /**
     * The callback for the long-press overflow; it receives the pressed view, its station and its
     * position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, ItemRadio obj, int position);
    }

    /**
     * One holder serves both the station layout and the ad layout. Station fields are used only
     * for data rows, and template is used only for the ad row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        public MaterialRippleLayout rl_home;
        public TextView textView_radio;
        public TextView textView_freq;
        public ImageView imageView;
        public ImageView img_favorite;
        public TemplateView template;
        public LinearLayout root_item_radio;


        private MyViewHolder(View itemView) {
            super(itemView);

            rl_home = itemView.findViewById(R.id.ripple);
            textView_radio = itemView.findViewById(R.id.row_label);
            textView_freq = itemView.findViewById(R.id.row_category);
            imageView = itemView.findViewById(R.id.row_logo);
            img_favorite = itemView.findViewById(R.id.star);
            template = itemView.findViewById(R.id.my_template);
            root_item_radio = itemView.findViewById(R.id.root_item_radio);
        }
    }
}
