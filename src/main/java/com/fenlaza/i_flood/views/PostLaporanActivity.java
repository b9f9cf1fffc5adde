/*
 * Lets the user finish a flood report for a photo just taken. The photo's file path comes from the
 * launching intent and is shown as a smaller preview, rotated to match its EXIF orientation.
 * Tapping the location field reads the GPS position and turns it into an address. The done action
 * then returns the coordinates, address, description and photo path to the caller with RESULT_OK
 * after a two-second wait. The up action returns RESULT_CANCELED, and MainActivity ignores that.
 */
package com.fenlaza.i_flood.views;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlaza.i_flood.R;
import com.fenlaza.i_flood.helpers.GPSTracker;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class PostLaporanActivity extends AppCompatActivity {

    /**
     * One dialog is shared by the location lookup and the upload wait.
     */
    private ProgressDialog progressDialog;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.review_gambar_laporan) ImageView imgPreview;
    @BindView(R.id.input_lokasi_laporan) EditText inputLokasi;
    @BindView(R.id.input_deskripsi_laporan) EditText inputKeterangan;

    private GPSTracker gps;
    protected Location mLastLocation;

    /**
     * Expected to be a plain file path, as sent by MainActivity's "filePath" extra; the EXIF
     * reader and bitmap decoder both need a path.
     */
    private String filePath;
    private String address;
    /**
     * address, latitude and longitude are set only by getLokasi; without a lookup the upload sends
     * 0.0, 0.0 and a null address.
     */
    private double latitude;
    private double longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_laporan);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // dialog loading
        this.progressDialog = new ProgressDialog(PostLaporanActivity.this, R.style.AppTheme_Auth_Dialog);
        this.progressDialog.setIndeterminate(true);
        this.progressDialog.setMessage("Harap Tunggu...");

        // init GPS
        gps = new GPSTracker(this);

        // get image capture uri
        filePath = getIntent().getStringExtra("filePath");

        // The dialog covers the lookup, which runs on this thread.
        inputLokasi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog.show();

                // get location from GPS
                getLokasi();
            }
        });

        previewMedia();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshes the last known position each time the screen returns; getLokasi reads it again
        // before use.
        mLastLocation = gps.getLocation();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_done:
                this.upload();

                return true;
            // Up closes the screen with RESULT_CANCELED and no extras.
            case android.R.id.home:
                setResult(RESULT_CANCELED);
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /**
     * The result is built when the delayed runnable runs, so it includes any edits made to the
     * description during the two seconds.
     */
    private void upload() {
        this.progressDialog.show();

        new Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        // The extras are written onto the launching intent and returned as the
                        // result, so "filePath" goes back along with them.
                        Intent returnIntent = getIntent();

                        returnIntent.putExtra("lat", latitude);
                        returnIntent.putExtra("lng", longitude);
                        returnIntent.putExtra("gambar_laporan", filePath);
                        returnIntent.putExtra("deskripsi_laporan", inputKeterangan.getText().toString());
                        returnIntent.putExtra("lokasi_laporan", address);

                        setResult(RESULT_OK, returnIntent);

                        progressDialog.dismiss();
                        finish();
                    }
                }, 2000);
    }

    private void previewMedia() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // downsizing image as it throws OutOfMemory Exception for larger
        // images
        options.inSampleSize = 8;

        // If the EXIF data cannot be read, orientation stays 0 and the image is shown unrotated.
        ExifInterface ei = null;
        try {
            ei = new ExifInterface(filePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        int orientation = ei != null ? ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0) : 0;

        // inSampleSize 8 decodes every eighth pixel in each direction, e.g. a 4000x3000 photo
        // becomes 500x375, a 64th of the memory.
        final Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);

        Bitmap rotatedBitmap = null;
        // Only the three pure rotations are handled; every other orientation value is shown as
        // decoded.
        switch(orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotatedBitmap = rotateImage(bitmap, 90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotatedBitmap = rotateImage(bitmap, 180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotatedBitmap = rotateImage(bitmap, 270);
                break;
            default:
                rotatedBitmap = bitmap;
                break;
        }

        imgPreview.setImageBitmap(rotatedBitmap);
    }

    /**
     * Makes a new bitmap through a rotation matrix, with filtering on; for 90 or 270 degrees width
     * and height swap, e.g. 500x375 becomes 375x500.
     */
    private static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    private void getLokasi() {
        this.progressDialog.show();

        // When the tracker cannot give a location, the dialog is closed and the tracker's settings
        // prompt is shown.
        if (gps.canGetLocation()) {
            mLastLocation = gps.getLocation();
            latitude = mLastLocation.getLatitude();
            longitude = mLastLocation.getLongitude();

            Geocoder gcd = new Geocoder(this, Locale.getDefault());
            List<Address> addresses = null;
            try {
                // Asks for at most one address and uses its first line; no network or no match
                // leaves the field unchanged.
                addresses = gcd.getFromLocation(mLastLocation.getLatitude(), mLastLocation.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    address = addresses.get(0).getAddressLine(0);

                    inputLokasi.setText(address);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // address keeps any earlier result, so the toast appears only while no lookup has
            // worked yet.
            if (address == null) {
                Toast.makeText(PostLaporanActivity.this, "Lokasi tidak ditemukan, cek koneksi Anda.", Toast.LENGTH_SHORT).show();
            }

            this.progressDialog.dismiss();
        } else {
            // can't get location
            this.progressDialog.dismiss();

            // GPS not enabled, ask open setting
            gps.showSettingsAlert();
        }
    }
}
