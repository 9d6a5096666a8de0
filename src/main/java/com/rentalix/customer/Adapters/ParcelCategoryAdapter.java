/*
 * Renders parcel categories as expandable rows: a row whose category id equals selectedCategoryId
 * shows its products in a nested list backed by CategoryProductsAdapter, and every other row is
 * collapsed. Tapping a category header only reports the position to CategoryListener. The caller
 * is expected to reply with setSelectedCategory or setSelectedProduct, each of which stores the id
 * and redraws every row. Choosing a new category clears the product selection, so the nested
 * adapter is rebuilt with no product chosen.
 */
package com.rentalix.customer.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rentalix.customer.ModelClass.ParcelCategory.ParcelCategories;
import com.rentalix.customer.R;

import java.util.ArrayList;

public class ParcelCategoryAdapter extends RecyclerView.Adapter<ParcelCategoryAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<ParcelCategories> parcelCategories = new ArrayList<>();
    /**
     * Both selections are compared with equals against model ids during bind, so they must hold
     * the exact id strings.
     */
    String selectedCategoryId = "", selectedProductId = "";
    private CategoryListener categoryListener;

    public ParcelCategoryAdapter(Context context, CategoryListener categoryListener) {
        this.context = context;
        this.categoryListener = categoryListener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setCategories(ArrayList<ParcelCategories> categories) {
        // The list is kept by reference, and getItemCount reads its size directly.
        this.parcelCategories = categories;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelectedCategory(String selectedCategory) {
        this.selectedCategoryId = selectedCategory;
        // Resets the product id so a product chosen under the previous category is not passed on
        // to the newly expanded category's product list.
        this.selectedProductId = "";
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelectedProduct(String selectedProduct) {
        this.selectedProductId = selectedProduct;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_parcel_category, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.onBindView(context, parcelCategories, position);
    }

    @Override
    public int getItemCount() {
        return parcelCategories.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rvProducts;
        ImageView ivIcon, ivRight;
        TextView tvDesc, tvTitle, tvNoProducts;
        RelativeLayout rlContainer;
        CategoryProductsAdapter categoryProductsAdapter;

        public MyViewHolder(View itemView) {
            super(itemView);

            ivIcon = itemView.findViewById(R.id.ivIcon);
            ivRight = itemView.findViewById(R.id.ivRight);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvDesc = itemView.findViewById(R.id.tvDesc);
            rlContainer = itemView.findViewById(R.id.rlContainer);
            rvProducts = itemView.findViewById(R.id.rvProducts);
            tvNoProducts = itemView.findViewById(R.id.tvNoProducts);
        }

        @SuppressLint("SetTextI18n")
        public void onBindView(Context context, ArrayList<ParcelCategories> data, int position) {
            tvTitle.setText(data.get(position).getCategory_name());
            tvDesc.setText(data.get(position).getCategory_description());
            loadImage(ivIcon, data.get(position).getCategory_image());
            // An expanded row turns the arrow 90 degrees and shows either the nested list or the
            // empty-products text. getProducts must return a non-null list, because isEmpty is
            // called on it here.
            if (selectedCategoryId.equals(data.get(position).getCategory_id())) {
                ivRight.setRotation(90F);
                if (data.get(position).getProducts().isEmpty()) {
                    tvNoProducts.setVisibility(View.VISIBLE);
                    rvProducts.setVisibility(View.GONE);
                } else {
                    tvNoProducts.setVisibility(View.GONE);
                    rvProducts.setVisibility(View.VISIBLE);
                }
            } else {
                // Collapsed rows reset the rotation and hide both views, because holders are
                // recycled and could still carry the expanded state from an earlier bind.
                ivRight.setRotation(0F);
                rvProducts.setVisibility(View.GONE);
                tvNoProducts.setVisibility(View.GONE);
            }
            rlContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    categoryListener.onCategorySelected(position);
                }
            });
            // A new layout manager and CategoryProductsAdapter are created on every bind, even for
            // collapsed rows. Each receives the current selectedProductId and the same
            // CategoryListener, so product highlighting follows the latest setSelectedProduct
            // call.
            rvProducts.setLayoutManager(new LinearLayoutManager(context));
            categoryProductsAdapter = new CategoryProductsAdapter(context, categoryListener, selectedProductId);
            rvProducts.setAdapter(categoryProductsAdapter);
            categoryProductsAdapter.setCategoryProducts(data.get(position).getProducts());
        }
    }

    private void loadImage(ImageView img, String imageUrl) {
        // Uses the adapter's context, which is captured at construction, rather than the image
        // view's context.
        Glide.with(context).load(imageUrl).into(img);
    }

    public interface CategoryListener {
        void onCategorySelected(int position);
        void onProductSelected(int position);
    }
}
