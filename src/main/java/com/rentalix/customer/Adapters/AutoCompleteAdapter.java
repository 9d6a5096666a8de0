/*
 * Supplies place suggestions for a text field by querying the Places API with the typed text.
 * Typing runs the Filter: performFiltering runs off the main thread and calls getAutocomplete,
 * which blocks for up to 60 seconds on a request limited to country code NG, with the stored
 * current position as origin. publishResults then swaps in mResultList and refreshes the list, or
 * invalidates it when there are no results. getCount, getItem and getView all read mResultList, so
 * nothing shows until a query succeeds. The current_latitude and current_longitude preferences
 * must parse as numbers.
 */
package com.rentalix.customer.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.rentalix.customer.R;
import com.rentalix.customer.Utils.LoginPrefManager;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

@SuppressLint("LongLogTag")
public class AutoCompleteAdapter extends ArrayAdapter<AutocompletePrediction> implements Filterable {
    /**
     * The tag is the adapter's toString value, so log lines from separate instances can be told
     * apart.
     */
    private String TAG = toString();
    private List<AutocompletePrediction> mResultList;
    /**
     * Search distance of 100 km, held in metres; getAutocomplete divides it by 1000 to work in
     * kilometres.
     */
    int mDistanceInMeters = 100 * 1000;
    private PlacesClient placesClient;
LoginPrefManager loginPrefManager;

    public AutoCompleteAdapter(Context context, PlacesClient placesClient) {
        // ArrayAdapter inflates item_places_custom_list for each row and puts the item's toString
        // into place_title, which getView then overwrites.
        super(context, R.layout.item_places_custom_list, R.id.place_title);
        this.placesClient = placesClient;
        loginPrefManager=new LoginPrefManager(context);
    }

    /**
     * Returns the number of results received in the last autocomplete query.
     */
    @Override
    public int getCount() {
        // Null until the first results are published, which shows as an empty list.
        return mResultList == null ? 0 : mResultList.size();
    }

    /**
     * Returns an item from the last autocomplete query.
     */
    @Override
    public AutocompletePrediction  getItem(int position) {
        return mResultList.get(position);
    }

    /**
     * Returns the view for a specific item in the list.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The superclass inflates or reuses the row and sets place_title; both text views are then
        // refilled from the prediction.
        View row = super.getView(position, convertView, parent);

        AutocompletePrediction item = getItem(position);

        TextView titleView =  row.findViewById(R.id.place_title);
        TextView descriptionView = row.findViewById(R.id.description);
        if (item != null) {
            // A null style asks the prediction for its text without highlight spans on the matched
            // part.
            titleView.setText(item.getPrimaryText(null));
            descriptionView.setText(item.getSecondaryText(null));
        }
        return row;
    }

    /**
     * Returns the filter for the current set of autocomplete results.
     */
    @NonNull
    @Override
    public Filter getFilter() {
        // A new Filter is created on each call with no state of its own; its results reach the
        // adapter only through mResultList.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // A placeholder list that reports size 0 and is kept only when the constraint is
                // null. Its iterator and get return null, so nothing beyond size() is usable.
                List<AutocompletePrediction> filterData =  new List<AutocompletePrediction>() {
                    @Override
                    public int size() {
                        return 0;
                    }

                    @Override
                    public boolean isEmpty() {
                        return false;
                    }

                    @Override
                    public boolean contains(@Nullable Object o) {
                        return false;
                    }

                    @NonNull
                    @Override
                    public Iterator<AutocompletePrediction> iterator() {
                        return null;
                    }

                    @NonNull
                    @Override
                    public Object[] toArray() {
                        return new Object[0];
                    }

                    @NonNull
                    @Override
                    public <T> T[] toArray(@NonNull T[] ts) {
                        return null;
                    }

                    @Override
                    public boolean add(AutocompletePrediction autocompletePrediction) {
                        return false;
                    }

                    @Override
                    public boolean remove(@Nullable Object o) {
                        return false;
                    }

                    @Override
                    public boolean containsAll(@NonNull Collection<?> collection) {
                        return false;
                    }

                    @Override
                    public boolean addAll(@NonNull Collection<? extends AutocompletePrediction> collection) {
                        return false;
                    }

                    @Override
                    public boolean addAll(int i, @NonNull Collection<? extends AutocompletePrediction> collection) {
                        return false;
                    }

                    @Override
                    public boolean removeAll(@NonNull Collection<?> collection) {
                        return false;
                    }

                    @Override
                    public boolean retainAll(@NonNull Collection<?> collection) {
                        return false;
                    }

                    @Override
                    public void clear() {

                    }

                    @Override
                    public AutocompletePrediction get(int i) {
                        return null;
                    }

                    @Override
                    public AutocompletePrediction set(int i, AutocompletePrediction autocompletePrediction) {
                        return null;
                    }

                    @Override
                    public void add(int i, AutocompletePrediction autocompletePrediction) {

                    }

                    @Override
                    public AutocompletePrediction remove(int i) {
                        return null;
                    }

                    @Override
                    public int indexOf(@Nullable Object o) {
                        return 0;
                    }

                    @Override
                    public int lastIndexOf(@Nullable Object o) {
                        return 0;
                    }

                    @NonNull
                    @Override
                    public ListIterator<AutocompletePrediction> listIterator() {
                        return null;
                    }

                    @NonNull
                    @Override
                    public ListIterator<AutocompletePrediction> listIterator(int i) {
                        return null;
                    }

                    @NonNull
                    @Override
                    public List<AutocompletePrediction> subList(int i, int i1) {
                        return null;
                    }
                };
                // A null constraint skips the network query and yields a count of 0.
                if (constraint != null) {
                    filterData = getAutocomplete(constraint);
                }
                results.values = filterData;
                // getAutocomplete returns null on failure or timeout, and the count is then 0.
                if (filterData != null) {
                    results.count=filterData.size();
                } else {
                    results.count = 0;
                }

                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // On zero results, mResultList is kept as it was and the attached views are told
                // the data is invalid; otherwise the new list replaces it and the views redraw.
                if (results != null && results.count > 0) {
                    mResultList = (List) results.values;
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                if (resultValue instanceof AutocompletePrediction) {
                    // A chosen suggestion is written into the field as its full text, primary and
                    // secondary parts together.
                    return ((AutocompletePrediction) resultValue).getFullText(null);
                } else {
                    return super.convertResultToString(resultValue);
                }
            }
        };
    }

    /**
     * Builds and runs one prediction request for the typed text and blocks until it finishes, so
     * it must run off the main thread, where Tasks.await throws. Returns the predictions, or null
     * when the task fails, times out or gives no response. Every coordinate is re-read from
     * LoginPrefManager and parsed, so a stored value that does not parse as a double throws from
     * here.
     */
    private List<AutocompletePrediction> getAutocomplete(CharSequence constraint) {
// Kilometres per degree of longitude at the current latitude
        double dY = Math.cos(Math.toRadians(Double.parseDouble(loginPrefManager.getStringValue("current_latitude")))) * 110.572833;
// Offsets in degrees for the search distance
        double dX = mDistanceInMeters / 1000.0 / 110.574235;
        // Worked through: dX is 100 / 110.574235 ≈ 0.904 degrees of latitude. dY1 is 100 / dY, so
        // at latitude 0 it is ≈ 0.904, and at latitude 60, where dY ≈ 55.29, it is ≈ 1.809 degrees
        // of longitude.
        double dY1 = mDistanceInMeters / 1000.0 / dY;
        // minY and maxY shift the latitude by dX, and minX and maxX shift the longitude by dY1,
        // giving a box about 200 km on a side centred on the current position.
        double minY = Double.parseDouble(loginPrefManager.getStringValue("current_latitude")) - dX;
        double minX = Double.parseDouble(loginPrefManager.getStringValue("current_longitude")) - dY1;
        double maxY = (Double.parseDouble(loginPrefManager.getStringValue("current_latitude")) + dX);
        double maxX = (Double.parseDouble(loginPrefManager.getStringValue("current_longitude")) + dY1);

        Log.d(TAG, "Min: " + minY + "," + minX);
        Log.d(TAG, "Max: " + maxY + "," + maxX);

        RectangularBounds areaBounds1 = RectangularBounds.newInstance(
                new LatLng(minY, minX),
                new LatLng(maxY, maxX)
        );

        RectangularBounds areaBounds = RectangularBounds.newInstance(
                new LatLng(Double.parseDouble(loginPrefManager.getStringValue("current_latitude")), Double.parseDouble(loginPrefManager.getStringValue("current_longitude"))),
                new LatLng(Double.parseDouble(loginPrefManager.getStringValue("current_latitude")), Double.parseDouble(loginPrefManager.getStringValue("current_longitude")))
        );

        // The query is limited to country code NG and given the current position as origin, which
        // the Places API uses to report each prediction's straight-line distance. A fresh session
        // token is made for every request, so consecutive keystrokes never share one.
        FindAutocompletePredictionsRequest.Builder
                request = FindAutocompletePredictionsRequest.builder()
                .setQuery(constraint.toString()).setCountry("NG")
                .setOrigin(new LatLng(Double.parseDouble(loginPrefManager.getStringValue("current_latitude")), Double.parseDouble(loginPrefManager.getStringValue("current_longitude"))))

                .setSessionToken(AutocompleteSessionToken.newInstance());
        Task<FindAutocompletePredictionsResponse> autocompletePredictions = placesClient.findAutocompletePredictions(request.build());

        // This method should have been called off the main UI thread. Block and wait for at most 60s
        // for a result from the API.
        try {
            // Exceptions are printed and execution continues; a task still running after 60
            // seconds is not successful, so the method then returns null.
            Tasks.await(autocompletePredictions, 60, TimeUnit.SECONDS);
        } catch (ExecutionException | InterruptedException | TimeoutException e) {
            e.printStackTrace();
        }

        // Only a completed, successful task with a non-null response gives a list; every other
        // case falls through to null.
        if (autocompletePredictions.isSuccessful()) {
            FindAutocompletePredictionsResponse findAutocompletePredictionsResponse = autocompletePredictions.getResult();
            if (findAutocompletePredictionsResponse != null) {
                return autocompletePredictions.getResult().getAutocompletePredictions();
            }
        }
        return null;
    }
}
