/*
 * Shows a vertical list of reports through LaporanRecyclerViewAdapter. The host activity must
 * implement OnListFragmentInteractionListener; onAttach checks this, and the listener is passed to
 * each adapter for the vote, share, map and image actions. The list comes from outside:
 * setDataLaporan supplies it before the view exists, and refreshDataLaporan supplies it afterwards
 * by building a new adapter.
 */
package com.fenlaza.i_flood.views;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenlaza.i_flood.models.Laporan;
import com.fenlaza.i_flood.R;

import java.util.List;

/**
 * Lists the citizens' reports that the host hands in with setDataLaporan.
 */
public class LaporanFragment extends Fragment {

    /**
     * Set in onAttach and cleared in onDetach, so it is the host activity only while the fragment
     * is attached.
     */
    private OnListFragmentInteractionListener mListener;
    /**
     * Stays null until setDataLaporan is called, and onCreateView passes it to the adapter as it
     * is.
     */
    private List<Laporan> laporanList;
    private RecyclerView recyclerView;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public LaporanFragment() {
    }

    public void setDataLaporan(List<Laporan> laporanList) {
        this.laporanList = laporanList;
    }

    /**
     * Shows the given list, for instance after a new report was put in it.
     */
    public void refreshDataLaporan(List<Laporan> laporanList) {
        setDataLaporan(laporanList);
        // Needs onCreateView to have run first, because recyclerView is only assigned there.
        recyclerView.setAdapter(new LaporanRecyclerViewAdapter(laporanList, mListener));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout's root is the RecyclerView itself, so the inflated view is cast and returned
        // directly.
        recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_laporan_list, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(new LaporanRecyclerViewAdapter(laporanList, mListener));
        return recyclerView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        } else {
            // Fails at attach time, before any tap could reach a missing listener.
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Implemented by the host; each method receives the Laporan whose row was acted on.
     */
    public interface OnListFragmentInteractionListener {
        void onUpVote(Laporan laporan);

        void onClearVote(Laporan laporan);

        void onDownVote(Laporan laporan);

        void onShare(Laporan laporan);

        void onViewLocation(Laporan laporan);

        void onViewImage(Laporan laporan);
    }
}
