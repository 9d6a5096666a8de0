/*
 * Shows parcel images in a list, one ImageView per element of the list given at construction.
 * Elements are typed Object and passed unchanged to Glide's load, so they can be any model Glide
 * accepts, such as URL strings or Uris. The list is not copied, so the owner must call a notify
 * method after changing it.
 */
package com.rentalix.customer.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rentalix.customer.R;

import java.util.List;

public class ParcelImagesAdapter extends RecyclerView.Adapter<ParcelImagesAdapter.MyViewHolder> {
    Context context;
    private List<Object> get_parcel_images;

    public ParcelImagesAdapter(Context context, List<Object> get_parcel_images) {
        this.context = context;
        this.get_parcel_images = get_parcel_images;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.parcelimages_item, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Each bind starts a new Glide load into the recycled ImageView, which replaces any
        // request still pending for that view.
        loadimage( holder.parcel_image, get_parcel_images.get(position));
    }

    private void loadimage(ImageView img, Object image) {
        Glide.with(context).load(image).into(img);
    }

    @Override
    public int getItemCount() {
        return get_parcel_images.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView parcel_image;
        public MyViewHolder(View view) {
            super(view);
            parcel_image = view.findViewById(R.id.parcel_image);
        }
    }
}
