/*
 * Lists the products of a parcel category, each row with a checkbox, image, name, description,
 * currency-prefixed price and an editable quantity. The checked row is the one whose product id
 * equals selectedProductId. Tapping a row only reports its position to the CategoryListener; the
 * checkmark changes only through setSelectedProduct. Quantity edits are written straight into the
 * ParcelProductsModel objects of the list given to setCategoryProducts, so the owner reads them
 * from that same list.
 */
package com.rentalix.customer.Adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rentalix.customer.ModelClass.ParcelCategory.ParcelProductsModel;
import com.rentalix.customer.R;
import com.rentalix.customer.Utils.LoginPrefManager;

import java.util.ArrayList;

public class CategoryProductsAdapter extends RecyclerView.Adapter<CategoryProductsAdapter.MyViewHolder> {

    private Context context;
    private ParcelCategoryAdapter.CategoryListener categoryListener;
    LoginPrefManager loginPrefManager;

    /**
     * Compared with equals in onBindView, so it must not be null, or binding throws.
     */
    String selectedProductId = "";
    private ArrayList<ParcelProductsModel> products = new ArrayList<>();

    public CategoryProductsAdapter(Context context, ParcelCategoryAdapter.CategoryListener categoryListener, String id) {
        this.context = context;
        this.loginPrefManager = new LoginPrefManager(context);
        this.categoryListener = categoryListener;
        this.selectedProductId = id;
    }

    /**
     * The list is kept by reference and every row is redrawn; later quantity edits change its
     * elements.
     */
    public void setCategoryProducts(ArrayList<ParcelProductsModel> list) {
        products = list;
        notifyDataSetChanged();
    }

    public void setSelectedProduct(String id) {
        selectedProductId = id;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbProduct;
        ImageView ivProduct;
        TextView tvProduct;
        TextView tvDesc;
        TextView tvPrice;
        EditText etQuantity;
        View viewLine;
        LinearLayout llChkProduct;
        // Watcher of the currently bound item, replaced on every bind
        TextWatcher quantityWatcher;

        public MyViewHolder(View view) {
            super(view);
            cbProduct = view.findViewById(R.id.cbProduct);
            ivProduct = view.findViewById(R.id.ivProduct);
            tvProduct = view.findViewById(R.id.tvProduct);
            tvDesc = view.findViewById(R.id.tvDesc);
            tvPrice = view.findViewById(R.id.tvPrice);
            etQuantity = view.findViewById(R.id.etQuantity);
            viewLine = view.findViewById(R.id.viewLine);
            llChkProduct = view.findViewById(R.id.llChkProduct);
        }

        public void onBindView(Context context, String selectedId, ArrayList<ParcelProductsModel> products, int position, ParcelCategoryAdapter.CategoryListener categoryListener) {
            // Exact string match; a product with a null id is never checked.
            if (selectedId.equals(products.get(position).getProduct_id())) {
                cbProduct.setChecked(true);
            } else cbProduct.setChecked(false);
            // The old watcher is removed before setText; otherwise setting the new item's quantity
            // would fire it and write that value into the item this holder showed before.
            if (quantityWatcher != null) {
                etQuantity.removeTextChangedListener(quantityWatcher);
            }
            // The field shows the quantity stored in the model, so it is shown again after
            // scrolling back.
            etQuantity.setText(products.get(position).getProduct_quantity());
            loadImage(ivProduct, products.get(position).getProduct_image());
            tvProduct.setText(products.get(position).getProduct_name());
            tvDesc.setText(products.get(position).getProduct_description());
            tvPrice.setText(loginPrefManager.getStringValue("currency_symbol") + products.get(position).getProduct_price());

            quantityWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Every change, including clearing the field, is stored as the raw text, so an
                    // empty field stores "".
                    products.get(position).setProduct_quantity(editable.toString());
                }
            };
            etQuantity.addTextChangedListener(quantityWatcher);

            llChkProduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured at bind time.
                    categoryListener.onProductSelected(position);
                }
            });

            // The divider is hidden only under the last row; with three products, position 2 has
            // none.
            if (position == products.size() - 1) {
                viewLine.setVisibility(View.GONE);
            } else {
                viewLine.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_parcel_products, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // The adapter's current selection and list are passed in on each bind, so a redraw picks
        // up any change made through the setters.
        holder.onBindView(context, selectedProductId, products, position, categoryListener);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    private void loadImage(final ImageView image, String img_url) {
        Glide.with(context)
                .load(img_url).into(image);
    }
}
