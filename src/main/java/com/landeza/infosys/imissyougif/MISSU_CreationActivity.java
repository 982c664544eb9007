/*
 * Shows image files in a two-column grid and lets the user open, delete or share each one, with a
 * bottom banner ad when a network is up. onCreate sets the layout, then setupBackButton wires the
 * back arrow and calls loadImages, which fetches the path list from AppConstants.getFilePaths and
 * hands it to ImageAdapter. After that, the banner is loaded or its container hidden. ImageAdapter
 * owns that path list: Glide draws each path into a ViewHolder, and the more-button menu and the
 * row click read the path at the holder's current position. Deleting removes both the file and its
 * path from the same list the adapter counts.
 */
package com.landeza.infosys.imissyougif;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActionItem;
import unnamed.ActionMenu;
import unnamed.AppConstants;

public class MISSU_CreationActivity extends Activity {
    public RecyclerView recyclerView;
    /**
     * Recreated on every more-button tap, so it holds only the menu shown last.
     */
    public ActionMenu actionMenu;
    /**
     * Set only by loadBanner, so it stays null when no network was found at creation.
     */
    public com.unity3d.services.banners.BannerView bannerView;
    public LinearLayout bottomBanner;
    public LinearLayout bannerContainer;

    public final void setupBackButton(){

        // Also fills the grid through loadImages, so it must run after setContentView because both
        // methods look up views.
        findViewById(R.id.ivBack).setOnClickListener(view -> onBackPressed());
        loadImages();
    }

    public final void loadImages(){
        this.recyclerView = findViewById(R.id.mRecycleview);
        // The list is fetched here and again for the adapter; an empty result hides the grid and
        // attaches no adapter.
        if (AppConstants.getFilePaths(getResources().getString(R.string.app_name)).size() == 0) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setHasFixedSize(true);
            // Two columns scrolling vertically; LinearLayout.VERTICAL has the same value as the
            // RecyclerView vertical orientation.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2, LinearLayout.VERTICAL, false));
            ImageAdapter mAdapter = new ImageAdapter(MISSU_CreationActivity.this, AppConstants.getFilePaths(getResources().getString(R.string.app_name)));
            this.recyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }
    }

    // check network is available or not
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService( MISSU_CreationActivity.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, so null counts as
        // offline; a connection still being set up counts as available.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    // load banner
    public final void loadBanner(){
        // Create a new BannerView
        bannerView = new BannerView(MISSU_CreationActivity.this, getString(R.string.banner_id), new UnityBannerSize(320, 50));
        // The 320 by 50 banner is added to the bottomBanner layout and only then asked to load.
        bottomBanner = findViewById(R.id.bottomBanner);
        bottomBanner.addView(bannerView);
        // load banner
        bannerView.load();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.missu_activity_creation);
        setupBackButton();
        // The container is shown only when a network is present at creation and is not rechecked
        // later.
        bannerContainer = findViewById(R.id.baannnerbottom);
        if(isNetworkAvailable()){
            // load banner
            loadBanner();
            bannerContainer.setVisibility(View.VISIBLE);
        }else{
            bannerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Adapter over a mutable list of path strings; deletes change that list in place, so
     * getItemCount follows them.
     */
    public class ImageAdapter extends RecyclerView.Adapter<ViewHolder> {

        public Context context;
        public List<String> paths;

        public ImageAdapter(Context context, ArrayList<String> paths) {
            this.paths = paths;
            this.context = context;
        }

        // item count
        @Override
        public int getItemCount() {
            // A null list is treated as empty rather than throwing.
            return paths != null ? this.paths.size() : 0;
        }

        // bind the image at the given position
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Glide decodes the path and center-crops it to fill the cell.
            Glide.with(context).load(this.paths.get(position)).centerCrop().into(holder.imageView);
        }

        // create a row with its menu and click handlers
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.missu_my_image_item_row, parent, false);
            final ViewHolder holder = new ViewHolder(viewGroup);
            // Positions are read through holder.getAdapterPosition at click time, not captured
            // here, because a holder is reused for different rows as the grid scrolls.
            holder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActionItem delete = new ActionItem(1, "Delete", R.drawable.missu_ic_delete);
                    ActionItem share = new ActionItem(2, "Share", R.drawable.missu_ic_share);
                    actionMenu = new ActionMenu(MISSU_CreationActivity.this, 1);

                    actionMenu.setColorRes(android.R.color.white);
                    actionMenu.setTextColorRes(android.R.color.black);
                    actionMenu.addActionItem(delete);
                    actionMenu.addActionItem(share);
                    actionMenu.setOnActionItemClickListener(new ActionMenu.Listener() {
                        @Override
                        public void onItemClick(ActionItem item) {
                            String actionTitle = item.getTitle();
                            // Actions are chosen by title text, so these strings must match the
                            // titles given to the two ActionItems above.
                            if (actionTitle.equals("Delete")) {
                                // The position is taken when Delete is tapped and used by the Yes
                                // handler after the dialog closes.
                                final int position = holder.getAdapterPosition();
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setMessage("Are you sure to delete ?.");
                                builder.setCancelable(true);
                                builder.setPositiveButton("Yes",
                                        (dialog, which) -> {
                                            String pathToDelete = paths.get(position);
                                            File file = new File(pathToDelete);
                                            if(file.exists()){
                                                file.delete();
                                                // Removes by value, so with duplicate paths the
                                                // first equal entry goes; if the file was already
                                                // gone, the path stays in the list.
                                                paths.remove(pathToDelete);
                                            }
                                            // Hiding the grid once the last path is removed
                                            // matches the empty check in loadImages.
                                            if(paths.size() == 0)
                                                recyclerView.setVisibility(View.GONE);
                                            // Rescanning the deleted path lets the media store
                                            // update its entry; the completion callback does
                                            // nothing.
                                            MediaScannerConnection.scanFile(context,
                                                    new String[] {file.toString()}, null,
                                                    (path, uri) -> {
                                                    });
                                            notifyDataSetChanged();
                                        });

                                builder.setNegativeButton("No",
                                        (dialog, which) -> dialog.cancel());
                                AlertDialog alert = builder.create();
                                alert.show();
                            }
                            else if (actionTitle.equals("Share")) {

                                final int position = holder.getAdapterPosition();
                                String shareMessage = " Create By : " + getPackageName();

                                Intent intent = new Intent(android.content.Intent.ACTION_SEND);

                                intent.setType("image/*");
                                // The read grant lets the receiving app open the content Uri; it
                                // is added only on API 23 and above.
                                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                }
                                // The text carries the package name as a credit line; the Uri
                                // below uses the package name plus a fixed suffix as authority,
                                // which must match a FileProvider the app registers, or
                                // getUriForFile throws IllegalArgumentException.
                                intent.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);
                                // The image is shared as a content Uri from the app's FileProvider.
                                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, getPackageName() + ".my.package.name.provider", new File(paths.get(position))));
                                // A chooser is shown every time, so the user picks the target app.
                                startActivity(Intent.createChooser(intent, "Share Image using"));
                            }
                        }
                    });

                    actionMenu.show(view);
                }
            });

            viewGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final int position = holder.getAdapterPosition();
                    // Tapping a row passes the image path under the key Bitmap and iden set to 2
                    // to MISSU_ShareActivity.
                    final Intent intent = new Intent(getApplicationContext(), MISSU_ShareActivity.class);
                    intent.putExtra("Bitmap", paths.get(position));
                    intent.putExtra("iden", "2");
                    startActivity(intent);
                }
            });
            return holder;
        }
    }

    /**
     * Holds the thumbnail view and the more button of one row inflated from
     * missu_my_image_item_row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public LinearLayout moreButton;

        public ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.ImageView);
            moreButton = view.findViewById(R.id.more);
        }
    }
}
