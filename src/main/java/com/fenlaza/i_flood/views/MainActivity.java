/*
 * Runs the app's main screen: a navigation drawer that swaps the list of citizen flood reports, a
 * water gate list and a weather screen into one container, plus the flow for sending a new report.
 * The report list lives only in this activity, and the report fragment gets it through
 * setDataLaporan. Sending a report takes two round trips: captureImage opens the camera and stores
 * the target file in fileUri. When the photo comes back, onActivityResult starts
 * PostLaporanActivity with that file's path. Its result becomes a new entry at the top of the
 * list. The fragments call back into the listener methods below for sharing, maps, images and
 * water gate details.
 */
package com.fenlaza.i_flood.views;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlaza.i_flood.R;
import com.fenlaza.i_flood.helpers.UploaderHelper;
import com.fenlaza.i_flood.models.Laporan;
import com.fenlaza.i_flood.models.PintuAir;
import com.fenlaza.i_flood.models.User;
import com.fenlaza.i_flood.presenters.MainPresenter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static com.fenlaza.i_flood.utils.Constants.CAMERA_CAPTURE_IMAGE_REQUEST_CODE;
import static com.fenlaza.i_flood.utils.Constants.SHARE_LAPORAN_REQUEST_CODE;

public class MainActivity extends AppCompatActivity
        implements MainPresenter.MainPresenterListener,
        NavigationView.OnNavigationItemSelectedListener,
        LaporanFragment.OnListFragmentInteractionListener,
        PintuAirFragment.OnListFragmentInteractionListener {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.drawer_layout) DrawerLayout drawerLayout;
    @BindView(R.id.nav_view) NavigationView navigationView;
    /**
     * Drawer item whose fragment is currently shown; it changes only for items that replace the
     * fragment, and onActivityResult uses it to know whether the container holds a
     * LaporanFragment.
     */
    private int curId;
    /**
     * Shared with every LaporanFragment created here; onCreate rebuilds it from three fixed
     * entries, so reports added later last only as long as this instance.
     */
    private List<Laporan> laporanList;
    /**
     * Set by captureImage just before the camera opens and read back when request 1721 returns. It
     * is kept in the instance state bundle, since the activity may be recreated while the camera is
     * open.
     */
    private Uri fileUri;
    private UploaderHelper uploaderHelper;

    private MainPresenter presenter;

    /**
     * True for one second after a first back press; a second press in that window leaves for the
     * home screen.
     */
    private boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Restored before anything else so a camera result that arrives after the activity was
        // recreated can still find its file.
        if (savedInstanceState != null) {
            fileUri = savedInstanceState.getParcelable("file_uri");
        }

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Laporan Warga");

        // The activity is passed both as context and as the presenter's listener.
        presenter = new MainPresenter(this, this);

        // A logged-out user is sent to the login screen and this activity is finished.
        if (presenter.isUserLoggedOut()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }

        uploaderHelper = new UploaderHelper();

        // Left Drawer
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.setDrawerListener(toggle);
        toggle.syncState();

        // The drawer's only header view holds the user's name and email from the presenter.
        View headerLayout = navigationView.getHeaderView(0);
        TextView namaUser = headerLayout.findViewById(R.id.user_nama);
        TextView emailUser = headerLayout.findViewById(R.id.user_email);
        namaUser.setText(presenter.getNamaUser());
        emailUser.setText(presenter.getEmailUser());

        navigationView.setNavigationItemSelectedListener(this);

        laporanList = new ArrayList<>();

        laporanList.add(new Laporan(1, 5, 3, "", "Budi Santoso", "17-06-2017", "Gabang Putih, Sukolilo, Surabaya", "Banjir setelah hujan 2 jam", "http://waspada.co.id/wp-content/uploads/2015/11/Banjir-Medan-660x330.jpg", -7.286585, 112.801092, 1));
        laporanList.add(new Laporan(2, 15, 13, "", "Andi Wijaya", "16-06-2017", "Keputih, Sukolilo, Surabaya","Banjir akibat selokan tersumbat", "http://hariantangerang.com/uploads/default/news/7e36dea87708bc139355af7320ccb042.jpg", -7.290000, 112.790000, 0));
        laporanList.add(new Laporan(3, 53, 23, "", "Dimas", "15-06-2017","Kejawan Putih Tambak, Sukolilo, Surabaya", "Banjir setelah hujan 4 jam", "https://img.okezone.com/content/2016/10/10/15/1510818/ferrari-seharga-rp7-8-m-terjebak-banjir-di-jalan-LkOxUQ4MeY.jpg", -7.300000, 112.820000, -1));

        // Marks the home item as checked to match the report fragment that is shown first.
        curId = R.id.nav_home;
        navigationView.setCheckedItem(curId);

        // menampilkan laporan pertama kali ketika login berhasil
        FragmentManager manager;
        FragmentTransaction transaction;

        // The first fragment is the report list, given the same list object so later inserts can
        // be refreshed into it.
        LaporanFragment f = new LaporanFragment();
        f.setDataLaporan(laporanList);

        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        transaction.replace(R.id.fragment_main, f);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back first closes an open drawer; only with the drawer closed does the two-press exit
        // apply.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // Example: presses at 0 ms and 600 ms open the home screen; presses at 0 ms and 1200
            // ms show the toast twice, because the handler cleared the flag at 1000 ms. The
            // activity is not finished, only moved behind the launcher.
            if (doubleBackToExitPressedOnce) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

                return;
            }
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "klik BACK dua kali untuk keluar", Toast.LENGTH_SHORT).show();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 1000);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The send report action starts the capture flow; other items fall through to the default
        // handling.
        if (item.getItemId() == R.id.action_send_report) {
            this.captureImage();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // fileUri may still be null here if no capture has started.
        outState.putParcelable("file_uri", fileUri);
    }

    private void captureImage() {
        // fileUri is set before the camera starts, because the camera writes the full image to the
        // address given in EXTRA_OUTPUT and the result intent is not used to find it.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // uri untuk simpan gambar
        fileUri = uploaderHelper.getOutputMediaFileUri(UploaderHelper.MEDIA_TYPE_IMAGE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        // open camera
        startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        FragmentManager manager;
        FragmentTransaction transaction;


        Fragment f;

        // Home, water level and weather build a fragment and fall through to the shared replace
        // below; the other items act and return early.
        if (id == R.id.nav_home) {
            f = new LaporanFragment();
            LaporanFragment curF = (LaporanFragment) f;
            curF.setDataLaporan(laporanList);

            getSupportActionBar().setTitle("Laporan Warga");
            
        } else if (id == R.id.nav_tinggi_air) {
            f = new PintuAirFragment();

            getSupportActionBar().setTitle("Daftar Pintu Air");

        } else if (id == R.id.nav_cuaca) {
            f = new CuacaFragment();

            getSupportActionBar().setTitle("Cuaca Sekarang");


        } else if (id == R.id.nav_contact_us) {
            this.composeEmail();

            return true;

        } else if (id == R.id.nav_report_bug) {
            // Returning false leaves the drawer selection unchanged.
            Toast.makeText(this, "Waiting for playstore", Toast.LENGTH_SHORT).show();

            return false;
            
        } else if (id == R.id.nav_logout) {
            // The session is cleared before the login screen opens, and this activity is finished.
            presenter.logoutUser();
            startActivity(new Intent(this, LoginActivity.class));
            finish();

            return true;

        } else {
            return false;

        }

        // Reached only by the three fragment items, so curId always names what the container
        // shows.
        curId = id;

        // Each choice creates a new fragment; the home choice hands over the current laporanList,
        // including any reports added since.
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        transaction.replace(R.id.fragment_main, f);
        transaction.commit();

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        return true;
    }

    public void composeEmail() {
        // The body is a footer with OS version, app version, brand, model and manufacturer; it
        // stays empty if this package's info cannot be read.
        String versionName = "";

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pInfo.versionName;

            versionName = "\n\n-----------------------------\n"
                    + "Please don't remove this information\n"
                    + " Device OS: Android \n"
                    + " Device OS version: " + Build.VERSION.RELEASE + "\n"
                    + " App Version: " + versionName + "\n"
                    + " Device Brand: " + Build.BRAND + "\n"
                    + " Device Model: " + Build.MODEL + "\n"
                    + " Device Manufacturer: " + Build.MANUFACTURER
            ;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "";
        }

        // SENDTO with an empty mailto address limits handlers to mail apps, which get the two
        // recipients and the footer as text.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:")); // only email apps should handle this
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"developer@mail.example", "developer.alt@mail.example"});
        intent.putExtra(Intent.EXTRA_TEXT, versionName);
        // startActivity would throw if no app resolves the intent, so nothing happens when no mail
        // app is installed.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onUpVote(Laporan laporan) {

    }

    @Override
    public void onClearVote(Laporan laporan) {

    }

    @Override
    public void onDownVote(Laporan laporan) {

    }

    @Override
    public void onShare(Laporan laporan) {
        // Plain text built from the report's description, date and location.
        String shareContent = "Laporan warga pada i-flood apps.\n\n"
                + "Telah terjadi " + laporan.getKeterangan()
                + " pada " + laporan.getTanggal()
                + " di " + laporan.getLokasi()
                + ".\n\n"
                + "Anda bisa download i-flood apps di playstore.";

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareContent);
        sendIntent.setType("text/plain");
        // The chooser lets the user pick any app that accepts text/plain.
        startActivity(Intent.createChooser(sendIntent, "Share Laporan Warga"));
    }

    @Override
    public void onViewLocation(Laporan laporan) {
        // Example: lat -7.29 and lng 112.79 give "geo:-7.29,112.79?q=-7.29,112.79(label)", which
        // centers the map and drops a pin labeled with the report's location.
        Uri gmmIntentUri = Uri.parse("geo:" + laporan.getLat() +"," + laporan.getLng() + "?q=" + laporan.getLat() +"," + laporan.getLng() + "(" + laporan.getLokasi() + ")");
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        // Only the app with this package may handle the intent; when it is absent, resolveActivity
        // returns null and nothing opens.
        mapIntent.setPackage("com.google.android.apps.maps");
        if (mapIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(mapIntent);
        }
    }

    @Override
    public void onViewImage(Laporan laporan) {
        // Same rule as the adapter: an "http" photo is a web address, anything else a local file.
        Uri imageUri = laporan.getFoto().substring(0, 4).equalsIgnoreCase("http")
                ? Uri.parse(laporan.getFoto()) : Uri.fromFile(new File(laporan.getFoto()));
        // The check compares only the first four characters, so "https" addresses also count as
        // web addresses.
        Intent viewIntent = new Intent(Intent.ACTION_VIEW);
        viewIntent.setDataAndType(imageUri, "image/*");
        if (viewIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(viewIntent);
        }
    }

    @Override
    public void onClickPintuAir(PintuAir pintuAir) {
        Intent intent = new Intent(this, GrafikPintuAirActivity.class);

        // GrafikPintuAirActivity reads these keys; the names must match on both sides.
        Bundle bundle = new Bundle();
        bundle.putString("nama_pintu_air", pintuAir.getNama());
        bundle.putString("status_pintu_air", pintuAir.getStatus());
        bundle.putString("lokasi_pintu_air", pintuAir.getLokasi());
        bundle.putString("deskripsi_pintu_air", pintuAir.getDeskripsi());
        bundle.putString("gambar_pintu_air", pintuAir.getGambar());
        bundle.putDouble("lat_pintu_air", pintuAir.getLat());
        bundle.putDouble("lng_pintu_air", pintuAir.getLng());
        intent.putExtras(bundle);

        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1721: hasil kamera
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            // The camera has written the photo to fileUri, so only its path is needed here.
            if (resultCode == RESULT_OK) {
                // Activity.RESULT_OK
                // successfully captured the file
                Intent intent = new Intent(MainActivity.this, PostLaporanActivity.class);
                // Needs fileUri from captureImage, restored from the instance state if this
                // activity was recreated. The path is passed as a plain file path string.
                intent.putExtra("filePath", fileUri.getPath());
                // The result comes back through the SHARE_LAPORAN_REQUEST_CODE branch below.
                startActivityForResult(intent, SHARE_LAPORAN_REQUEST_CODE);
            } else if (resultCode == RESULT_CANCELED) {
                // user cancelled Image capture
                Toast.makeText(getApplicationContext(),
                        "User cancelled image capture", Toast.LENGTH_SHORT)
                        .show();
            } else {
                // Any result code other than OK or CANCELED is treated as a failed capture.
                Toast.makeText(getApplicationContext(),
                        "Sorry! Failed to capture image", Toast.LENGTH_SHORT)
                        .show();
            }
        } else if (requestCode == SHARE_LAPORAN_REQUEST_CODE) {
            // 1711: hasil PostLaporanActivity
            if (resultCode == RESULT_OK) {
                // add laporan ke adapter
                User user = presenter.getSession().getDataUser();
                // Same day-month-year format as the sample reports, e.g. 17 June 2017 becomes
                // "17-06-2017".
                SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
                // Uses the same argument order as the sample entries: user name, today's date,
                // then location, description and photo path from PostLaporanActivity. Missing
                // coordinates default to 0. Inserting at index 0 puts the newest report first.
                laporanList.add(0, new Laporan(4, 0, 0, "", user.getNama(), df.format(Calendar.getInstance().getTime()), data.getStringExtra("lokasi_laporan"), data.getStringExtra("deskripsi_laporan"), data.getStringExtra("gambar_laporan"), data.getDoubleExtra("lat", 0), data.getDoubleExtra("lng", 0), 0));

                // tampilkan laporan baru
                // get current showed fragment
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_main);
                // The list is refreshed only when the report fragment is showing; otherwise the
                // new entry appears the next time home is chosen, since a new fragment gets the
                // same list.
                if (curId == R.id.nav_home) {
                    Toast.makeText(this, "Laporan berhasil dikirim.", Toast.LENGTH_SHORT).show();
                    ((LaporanFragment) fragment).refreshDataLaporan(laporanList);
                }

            }
        }
    }
}
