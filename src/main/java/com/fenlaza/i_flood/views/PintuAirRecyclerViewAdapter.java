/*
 * Turns a list of water gates into rows. Each bound row shows the name, place, status and height,
 * and a tap passes that row's gate to the fragment's listener. The list is used exactly as given,
 * and its size and contents are read again on every call.
 */
package com.fenlaza.i_flood.views;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlaza.i_flood.R;
import com.fenlaza.i_flood.models.PintuAir;

import java.util.List;

/**
 * One row a water gate; a tap hands the gate to the listener.
 */
public class PintuAirRecyclerViewAdapter extends RecyclerView.Adapter<PintuAirRecyclerViewAdapter.ViewHolder> {

    /**
     * The caller's own list, read by position on each bind, so changes to it only show once the
     * adapter is notified.
     */
    private final List<PintuAir> mValues;
    private final PintuAirFragment.OnListFragmentInteractionListener mListener;

    public PintuAirRecyclerViewAdapter(List<PintuAir> items, PintuAirFragment.OnListFragmentInteractionListener listener) {
        mValues = items;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_pintuair, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The item is stored on the holder, so the click listener sends the gate bound most
        // recently even after the row is recycled.
        holder.mItem = mValues.get(position);
        holder.txtNama.setText(holder.mItem.getNama());
        holder.txtLokasi.setText(holder.mItem.getLokasi());
        holder.txtStatus.setText(holder.mItem.getStatus());
        // The double is concatenated as text, so 2.5 shows as "2.5 m" and 3.0 as "3.0 m".
        holder.txtTinggi.setText(holder.mItem.getTinggi() + " m");

        // A new listener on every bind replaces the one left from the row's previous item.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, taps are ignored.
                if (null != mListener) {
                    mListener.onClickPintuAir(holder.mItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView txtNama;
        public final TextView txtLokasi;
        public final TextView txtStatus;
        public final TextView txtTinggi;
        /**
         * The one field that is reassigned, on every bind.
         */
        public PintuAir mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            txtNama = view.findViewById(R.id.nama_pintu_air);
            txtLokasi = view.findViewById(R.id.lokasi_pintu_air);
            txtStatus = view.findViewById(R.id.status_pintu_air);
            txtTinggi = view.findViewById(R.id.tinggi_pintu_air);
        }
    }
}
