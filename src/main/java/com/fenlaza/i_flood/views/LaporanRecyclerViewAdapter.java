/*
 * Shows a list of Laporan reports in a RecyclerView and sends taps on each row to a listener
 * supplied by the caller. Binding loads the report photo from a URL or a local file, fills the
 * text fields, and tints the up and down buttons from the item's userReact value. Clicks change
 * the same Laporan objects held in the list, so a later rebind shows the counts and vote state
 * that were tapped. The listener hears about vote changes, shares, image taps and location taps.
 * mContext is captured in onCreateViewHolder and is null until the first holder is created.
 */
package com.fenlaza.i_flood.views;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlaza.i_flood.R;
import com.fenlaza.i_flood.models.Laporan;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.List;

public class LaporanRecyclerViewAdapter extends RecyclerView.Adapter<LaporanRecyclerViewAdapter.ViewHolder> {

    /**
     * The list is held by reference: clicks edit its items in place, and getItemCount reads its
     * current size.
     */
    private final List<Laporan> mValues;
    private final LaporanFragment.OnListFragmentInteractionListener mListener;
    /**
     * Taken from the parent each time a holder is created; Glide and ContextCompat use it during
     * bind and click.
     */
    private Context mContext;

    public LaporanRecyclerViewAdapter(List<Laporan> items, LaporanFragment.OnListFragmentInteractionListener listener) {
        mValues = items;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_laporan, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The holder remembers its item, but onClick looks the item up again by adapter position.
        holder.mItem = mValues.get(position);

        // A photo string starting with "http" in any letter case is loaded as a URL; any other
        // value is treated as a local file path.
        if (holder.mItem.getFoto().substring(0,4).equalsIgnoreCase("http")) {
            // Both branches use the same request: center crop, cross-fade, disk caching of both
            // the source and the resized image, and ic_logo shown until the load finishes.
            Glide.with(mContext)
                    .load(holder.mItem.getFoto())
                    .centerCrop()
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_logo)
                    .into(holder.imgLaporan);
        } else {
            Glide.with(mContext)
                    .load(new File(holder.mItem.getFoto()))
                    .centerCrop()
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_logo)
                    .into(holder.imgLaporan);
        }

        holder.txtNamaUser.setText(holder.mItem.getNamaUser());
        holder.txtTanggal.setText(holder.mItem.getTanggal());
        holder.txtLokasi.setText(holder.mItem.getLokasi());
        holder.txtKeterangan.setText(holder.mItem.getKeterangan());
        // The space turns the count into a String; passing the int alone would call setText(int),
        // which reads it as a resource id.
        holder.txtPoint.setText(holder.mItem.getPoint() + " ");
        holder.txtShare.setText(holder.mItem.getShare() + " ");

        // Recycled holders may still carry the other button's highlight, so reset it
        switch (holder.mItem.getUserReact()) {
            // -1 marks a down vote and 1 an up vote; any other value leaves both buttons black.
            case -1: holder.btnDown.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary));
                     holder.btnUp.setColorFilter(ContextCompat.getColor(mContext, android.R.color.black));
                break;
            case 1: holder.btnUp.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary));
                    holder.btnDown.setColorFilter(ContextCompat.getColor(mContext, android.R.color.black));
                break;
            default: holder.btnUp.setColorFilter(ContextCompat.getColor(mContext, android.R.color.black));
                     holder.btnDown.setColorFilter(ContextCompat.getColor(mContext, android.R.color.black));
        }
    }

    @Override
    public int getItemCount() {
       return mValues.size();
    }

    /**
     * Holds one row's views and acts as the click listener for five of them, so all clicks in a
     * row arrive at the same onClick.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final View mView;
        public final ImageView imgFotoUser;
        public final ImageView imgLaporan;
        public final ImageView btnUp;
        public final ImageView btnDown;
        public final ImageView btnShare;
        public final ImageView btnViewLocation;
        public final TextView txtNamaUser;
        public final TextView txtTanggal;
        public final TextView txtLokasi;
        public final TextView txtKeterangan;
        public final TextView txtPoint;
        public final TextView txtShare;
        public Laporan mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            imgFotoUser = view.findViewById(R.id.foto_user);
            imgLaporan = view.findViewById(R.id.foto_laporan);
            btnUp = view.findViewById(R.id.button_up);
            btnDown = view.findViewById(R.id.button_down);
            btnShare = view.findViewById(R.id.button_share);
            btnViewLocation = view.findViewById(R.id.button_view_location);
            txtNamaUser = view.findViewById(R.id.nama_user);
            txtTanggal = view.findViewById(R.id.tanggal_laporan);
            txtLokasi = view.findViewById(R.id.lokasi_laporan);
            txtKeterangan = view.findViewById(R.id.keterangan_laporan);
            txtPoint = view.findViewById(R.id.jumlah_point_laporan);
            txtShare = view.findViewById(R.id.jumlah_share_laporan);

            // The user photo and the text views get no listener, so only these five views reach
            // onClick.
            imgLaporan.setOnClickListener(this);
            btnUp.setOnClickListener(this);
            btnDown.setOnClickListener(this);
            btnShare.setOnClickListener(this);
            btnViewLocation.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Uses the current adapter position rather than mItem, so the change lands on the list
            // entry now shown in this row.
            Laporan laporan = mValues.get(getAdapterPosition());
            // The counts are copied to locals, changed in the switch, then written back to both
            // the Laporan and the label.
            int point = laporan.getPoint();
            int share = laporan.getShare();

            switch (view.getId()) {
                case R.id.foto_laporan:
                    mListener.onViewImage(laporan);
                    break;

                case R.id.button_up:
                    // Starting from 10 points: from a down vote, the vote is cleared and an up
                    // vote cast, giving 12; from an up vote, the vote is cleared, giving 9; from
                    // no vote, an up vote gives 11.
                    switch (laporan.getUserReact()) {
                        case -1:
                            btnDown.setColorFilter(ContextCompat.getColor(mContext, android.R.color.black));
                            // Switching sides sends two listener calls, clear first and then the
                            // new vote, with userReact at 0 between them.
                            mListener.onClearVote(laporan);
                            laporan.setUserReact(0);

                            btnUp.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary));
                            mListener.onUpVote(laporan);
                            laporan.setUserReact(1);
                            point += 2;
                            break;
                        case 1:
                            btnUp.setColorFilter(ContextCompat.getColor(mContext, android.R.color.black));
                            mListener.onClearVote(laporan);
                            laporan.setUserReact(0);
                            point--;
                            break;
                        default:
                            btnUp.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary));
                            mListener.onUpVote(laporan);
                            laporan.setUserReact(1);
                            point++;
                    }

                    // Stored on the item so a later rebind of this row shows the same value.
                    laporan.setPoint(point);
                    txtPoint.setText(point + " ");
                    break;
                case R.id.button_down:
                    // Mirrors the up case, starting from 10 points: clearing a down vote gives 11;
                    // going from up to down clears and then votes down, giving 8; a new down vote
                    // gives 9.
                    switch (laporan.getUserReact()) {
                        case -1:
                            btnDown.setColorFilter(ContextCompat.getColor(mContext, android.R.color.black));
                            mListener.onClearVote(laporan);
                            laporan.setUserReact(0);
                            point++;
                            break;
                        case 1:
                            btnUp.setColorFilter(ContextCompat.getColor(mContext, android.R.color.black));
                            mListener.onClearVote(laporan);
                            laporan.setUserReact(0);

                            btnDown.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary));
                            mListener.onDownVote(laporan);
                            laporan.setUserReact(-1);
                            point-=2;
                            break;
                        default:
                            btnDown.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary));
                            mListener.onDownVote(laporan);
                            laporan.setUserReact(-1);
                            point--;
                    }

                    laporan.setPoint(point);
                    txtPoint.setText(point + " ");

                    break;
                case R.id.button_share:
                    mListener.onShare(laporan);
                    // Every tap adds one share after the listener is told, with no check for
                    // earlier shares by this user.
                    share++;
                    laporan.setShare(share);
                    txtShare.setText(share + " ");
                    break;
                case R.id.button_view_location:
                    mListener.onViewLocation(laporan);
                    break;
                // Reached only if a view with some other id has this holder as its click listener.
                default: Log.i("Bug", "onClick LaporanRecyclerViewAdapter : terjadi bug!");
                    break;
            }
        }
    }
}
