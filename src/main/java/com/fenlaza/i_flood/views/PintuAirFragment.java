/*
 * Shows a list of water gates for a chosen region, built from a fixed list each time the view is
 * created. Clicks on items go to the host activity, which must implement
 * OnListFragmentInteractionListener; onAttach checks this and stores it for the adapter. The
 * region field opens ListDialogFragment, which reports the choice back through itemSelected. Views
 * are bound in onCreateView and unbound in onDestroyView.
 */
package com.fenlaza.i_flood.views;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenlaza.i_flood.R;
import com.fenlaza.i_flood.models.PintuAir;

import java.util.ArrayList;
import java.util.List;

public class PintuAirFragment extends Fragment implements ListDialogFragment.DialogListener {

    @BindView(R.id.rv_pintuair) RecyclerView recyclerView;
    @BindView(R.id.input_wilayah) TextView inputWilayah;

    /**
     * Set in onAttach, which runs before onCreateView, so the adapter always receives the host.
     */
    private OnListFragmentInteractionListener mListener;
    private Unbinder unbinder;

    /**
     * Parallel arrays: the id at each index belongs to the name at the same index, and both go to
     * the region dialog.
     */
    private int[] idWilayah = {1, 2};
    private String[] namaWilayah = {"Jawa Timur", "Jakarta"};

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public PintuAirFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pintuair_list, container, false);

        unbinder = ButterKnife.bind(this, view);

        // The field starts with the first region's name.
        inputWilayah.setText(namaWilayah[0]);

        // Set the adapter
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // The list does not take part in nested scrolling with an enclosing scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);

        // Rebuilt each time the view is created, so no list state survives a view rebuild.
        List<PintuAir> pintuAirList = new ArrayList<PintuAir>();
        pintuAirList.add(new PintuAir(1, "Pintu Air Gubeng", "http://3.bp.blogspot.com/-d4W4U3UddkI/VeNtry9K81I/AAAAAAAAA7E/7gG0f1HLQ08/s1600/1_PINTU-AIR-GUBENG.jpg", "Pintu Air Gubeng", "Jl. Kayon, Embong Kaliasin, Genteng, Kota SBY, Jawa Timur", "Aman", 2.3, -7.266690000, 112.749764));
        pintuAirList.add(new PintuAir(2, "Pintu Air Jagir", "http://2.bp.blogspot.com/-tW4fik7PNAA/UsA-sSb4rQI/AAAAAAAAAM8/T2vRos3LzmQ/s1600/IMG_0894_1-SMALL.jpg", "Pintu Air Jagir", "Jl. Jagir Wonokromo No.74, Jagir, Wonokromo, Kota SBY, Jawa Timur 60244, Indonesia", "Aman", 3.3, -7.300687000, 112.74120000));
        pintuAirList.add(new PintuAir(3, "Pintu Air Tambak Wedi", "http://uc.blogdetik.com/fs/130/1305725/media/2016/10/11/14761620201837834128.jpg", "Pintu Air Tambak Wedi", "Jl. Tambak Wedi Barat, Tambak Wedi, Kenjeran, Kota SBY, Jawa Timur", "Aman", 2.3, -7.210952, 112.770698));
        pintuAirList.add(new PintuAir(4, "Pintu Air Gunung Sari, Surabaya", "", "Pintu Air Gunung Sari, Surabaya", "Jl. Karah No.6, Karah, Jambangan, Kota SBY, Jawa Timur 60232", "Aman", 2.3, -7.210952, 112.770698));
        pintuAirList.add(new PintuAir(5, "Pintu Air Porong, Sidoarjo", "", "Pintu Air Porong, Sidoarjo", "Jl. Brantas, Sidoarjo", "Aman", 2.3, -7.210952, 112.770698));
        pintuAirList.add(new PintuAir(6, "Bendungan Wlingi, Blitar", "", "Bendungan Wlingi, Blitar", "Tumpang, Talun, Blitar, East Java 66172", "Siaga", 2.3, -7.210952, 112.770698));
        pintuAirList.add(new PintuAir(7, "Bendungan Serut, Blitar", "", "Bendungan Serut, Blitar", "Serut, Gogodeso, Kanigoro, Gogodeso, Kanigoro, Blitar, Jawa Timur 66161", "Bahaya", 2.3, -7.210952, 112.770698));

        // The adapter gets the host listener so item taps reach the activity's onClickPintuAir.
        recyclerView.setAdapter(new PintuAirRecyclerViewAdapter(pintuAirList, mListener));

        // A tap on the region field opens the selection dialog.
        inputWilayah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showListWilayah();
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views so they are not held after the view is gone; using them after
        // this point finds null.
        unbinder.unbind();
    }

    private void showListWilayah() {
        // Create an instance of the dialog fragment and show it
        FragmentManager fm = getActivity().getSupportFragmentManager();
        ListDialogFragment listDialogFragment = ListDialogFragment.newInstance("Pilih wilayah", this, idWilayah, namaWilayah);
        // Not cancelable, so back or an outside touch does not close it; the dialog gets this
        // fragment as its listener.
        listDialogFragment.setCancelable(false);
        listDialogFragment.show(fm, "dialog_list_wilayah");
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails right away if the host cannot receive item clicks, instead of failing later on a
        // tap.
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the fragment stops referring to the activity once detached.
        mListener = null;
    }

    @Override
    public void itemSelected(int value, String label) {
        // Only the label is shown in the region field.
        inputWilayah.setText(label);
    }

    /**
     * The host activity implements this to open details for a tapped water gate.
     */
    public interface OnListFragmentInteractionListener {
        void onClickPintuAir(PintuAir pintuAir);
    }
}
