/*
 * The detail screen for one water gate. Every text, the status, the image address and the
 * coordinates are read from the launching Intent's extras rather than from a PintuAir object. The
 * status picks the header colour, Glide loads the image, and the location button opens a geo Uri
 * in a maps app. A bar chart shows the water-level readings built in onCreate, with each bar
 * labelled by its time.
 */
package com.fenlaza.i_flood.views;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenlaza.i_flood.R;
import com.fenlaza.i_flood.models.TinggiAir;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

import static com.fenlaza.i_flood.utils.Constants.BUNDLE_DESKRIPSI_PINTU_AIR;
import static com.fenlaza.i_flood.utils.Constants.BUNDLE_GAMBAR_PINTU_AIR;
import static com.fenlaza.i_flood.utils.Constants.BUNDLE_LAT_PINTU_AIR;
import static com.fenlaza.i_flood.utils.Constants.BUNDLE_LNG_PINTU_AIR;
import static com.fenlaza.i_flood.utils.Constants.BUNDLE_LOKASI_PINTU_AIR;
import static com.fenlaza.i_flood.utils.Constants.BUNDLE_NAMA_PINTU_AIR;
import static com.fenlaza.i_flood.utils.Constants.BUNDLE_STATUS_PINTU_AIR;
import static com.fenlaza.i_flood.utils.Constants.STATUS_PINTU_BAHAYA;
import static com.fenlaza.i_flood.utils.Constants.STATUS_PINTU_SIAGA;

/**
 * One water gate from the bundle that MainActivity.onClickPintuAir sends, with a bar chart of its
 * water levels.
 */
public class GrafikPintuAirActivity extends AppCompatActivity {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.nama_pintu_air) TextView namaPintuAir;
    @BindView(R.id.status_pintu_air) TextView statusPintuAir;
    @BindView(R.id.wrapper_status_pintu_air) LinearLayout wrapperStatusPintuAir;
    @BindView(R.id.lokasi_pintu_air) TextView lokasiPintuAir;
    @BindView(R.id.keterangan_pintu_air) TextView keteranganPintuAir;
    @BindView(R.id.gambar_pintu_air) ImageView gambarPintuAir;
    @BindView(R.id.button_view_location) TextView btnViewLocation;
    @BindView(R.id.chart) BarChart mChart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grafik_pintu_air);
        ButterKnife.bind(this);

        // The launching Intent has to carry extras, because every value below, including the
        // coordinates read later on click, comes from this bundle.
        final Bundle bundle = getIntent().getExtras();
        // Kept in a variable because it drives both the status text and the colour.
        String status = bundle.getString(BUNDLE_STATUS_PINTU_AIR);

        setSupportActionBar(toolbar);
        // The Up arrow goes to onSupportNavigateUp, which only finishes this screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(bundle.getString(BUNDLE_NAMA_PINTU_AIR));

        namaPintuAir.setText(bundle.getString(BUNDLE_NAMA_PINTU_AIR));
        statusPintuAir.setText(status);
        lokasiPintuAir.setText(bundle.getString(BUNDLE_LOKASI_PINTU_AIR));
        keteranganPintuAir.setText(bundle.getString(BUNDLE_DESKRIPSI_PINTU_AIR));

        // Any status other than SIAGA or BAHAYA, null included, keeps the aman colour; calling
        // equals on the constant means a null status does not throw.
        int statusColor = R.color.statusAman;
        if (STATUS_PINTU_SIAGA.equals(status)) {
            statusColor = R.color.statusSiaga;
        } else if (STATUS_PINTU_BAHAYA.equals(status)) {
            statusColor = R.color.statusBahaya;
        }
        wrapperStatusPintuAir.setBackgroundColor(ContextCompat.getColor(this, statusColor));

        // The logo placeholder shows while the image is loading.
        Glide.with(this)
                .load(bundle.getString(BUNDLE_GAMBAR_PINTU_AIR))
                .centerCrop()
                .placeholder(R.drawable.ic_logo)
                .into(gambarPintuAir);

        btnViewLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read when the button is tapped; Bundle.getDouble gives 0.0 for a missing key.
                double lat = bundle.getDouble(BUNDLE_LAT_PINTU_AIR);
                double lng = bundle.getDouble(BUNDLE_LNG_PINTU_AIR);
                // geo:lat,lng?q=lat,lng(name) centres the map and drops a pin labelled with the
                // gate's name, e.g. lat -6.2 and lng 106.8 give geo:-6.2,106.8?q=-6.2,106.8(name).
                Uri gmmIntentUri = Uri.parse("geo:" + lat + "," + lng + "?q=" + lat + "," + lng + "(" + bundle.getString(BUNDLE_NAMA_PINTU_AIR) + ")");
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                // Because the package is pinned, resolveActivity returns null when that app is
                // missing, and the tap then does nothing.
                mapIntent.setPackage("com.google.android.apps.maps");
                if (mapIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(mapIntent);
                }
            }
        });

        // Fixed readings of the last hours, rebuilt on every onCreate.
        List<TinggiAir> tinggiAirList = new ArrayList<TinggiAir>();
        tinggiAirList.add(new TinggiAir(1, 1, 2.1, "06:00"));
        tinggiAirList.add(new TinggiAir(2, 1, 2.4, "09:00"));
        tinggiAirList.add(new TinggiAir(3, 1, 2.9, "12:00"));
        tinggiAirList.add(new TinggiAir(4, 1, 3.3, "15:00"));
        tinggiAirList.add(new TinggiAir(5, 1, 2.6, "18:00"));

        showGrafik(tinggiAirList);
    }

    private void showGrafik(List<TinggiAir> tinggiAirList) {
        List<BarEntry> entries = new ArrayList<BarEntry>();
        final List<String> labels = new ArrayList<String>();
        // x is the list index, so bar i sits at x = i and its label is labels.get(i); e.g. the
        // third reading, 2.9, becomes bar 2 labelled "12:00".
        for (int i = 0; i < tinggiAirList.size(); i++) {
            // Cast to float, because BarEntry holds floats.
            entries.add(new BarEntry(i, (float) tinggiAirList.get(i).getTinggi()));
            labels.add(tinggiAirList.get(i).getWaktu());
        }

        BarDataSet dataSet = new BarDataSet(entries, getString(R.string.grafik_tinggi_air));
        dataSet.setColor(ContextCompat.getColor(this, R.color.colorPrimary));
        // setData only stores the data; the invalidate at the end of the method makes the chart
        // redraw with it.
        mChart.setData(new BarData(dataSet));
        // Each bar is labelled by the time of its reading.
        mChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The axis value is truncated to an index, e.g. 2.0 gives labels.get(2), which is
                // "12:00".
                return labels.get((int) value);
            }
        });
        mChart.invalidate();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // finish rather than parent navigation, so Up returns to whichever screen launched this
        // one.
        finish();
        return true;
    }
}
