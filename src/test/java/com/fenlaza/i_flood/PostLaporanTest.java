/*
 * Tests posting a report from the camera. The send-report menu item starts an image-capture
 * request with a file Uri as EXTRA_OUTPUT. The test writes a small JPEG to that file and returns
 * RESULT_OK, and MainActivity then starts PostLaporanActivity for a result, passing the file's
 * path. That screen fills in the place from a last known fix through the shadowed Geocoder and
 * posts the description. Its result, fed back to MainActivity, puts the new card at the top of the
 * list. Other tests cover location turned off, the path surviving recreation, and a cancelled
 * capture.
 */
package com.fenlaza.i_flood;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.fenlaza.i_flood.views.MainActivity;
import com.fenlaza.i_flood.views.PostLaporanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static com.fenlaza.i_flood.MainScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: posting a report from the camera. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PostLaporanTest.KeputihGeocoder.class)
public class PostLaporanTest {
    private MainActivity main;
    private LocationManager locationManager;

    @Before
    public void setUp() {
        TestApp.logIn("Rina Putri", "rina@mail.example");
        // Below API 30 a file Uri for the camera is first offered to the MediaStore's scanner.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        main = Robolectric.setupActivity(MainActivity.class);
        locationManager = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
    }

    @Test
    public void postedReportComesFirstWithUserAndToday() throws Exception {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(-7.2797);
        here.setLongitude(112.7975);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Only the GPS provider gets a fix. The exact point matters little, because the shadow
        // geocoder returns the same address line for any coordinates.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        // The camera writes its photo to the file it was given.
        ShadowActivity.IntentForResult camera = openCamera();
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output is a file Uri, so its path is a plain file. A 64 by 48 bitmap compressed at
        // quality 90 is enough for the preview to get a drawable.
        try (FileOutputStream out = new FileOutputStream(photo.getPath())) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // receiveResult matches the reply to the capture request started earlier, so no request
        // code has to be given.
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);

        ShadowActivity.IntentForResult post = shadowOf(main).getNextStartedActivityForResult();
        // The path handed on in the filePath extra is the very file the camera wrote.
        assertEquals(photo.getPath(), post.intent.getStringExtra("filePath"));
        // The post screen is built from the intent MainActivity started, because Robolectric does
        // not launch started activities by itself.
        PostLaporanActivity postLaporan = Robolectric.buildActivity(PostLaporanActivity.class, post.intent).setup().get();
        assertNotNull(((ImageView) postLaporan.findViewById(R.id.review_gambar_laporan)).getDrawable());

        EditText lokasi = (EditText) postLaporan.findViewById(R.id.input_lokasi_laporan);
        // A click on the place field turns the current fix into an address line and writes it into
        // the field straight away.
        lokasi.performClick();
        assertEquals("Jl. Arief Rahman Hakim, Keputih, Surabaya", lokasi.getText().toString());
        ((EditText) postLaporan.findViewById(R.id.input_deskripsi_laporan)).setText("Banjir setinggi lutut");
        shadowOf(postLaporan).clickMenuItem(R.id.action_done);
        // idleFor runs everything due on the main looper within two seconds, so any work the post
        // step scheduled has run before finishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(postLaporan.isFinishing());

        // The post screen's result code and data are passed back by hand, because Robolectric does
        // not deliver them to the caller.
        shadowOf(main).receiveResult(post.intent, shadowOf(postLaporan).getResultCode(), shadowOf(postLaporan).getResultIntent());
        View card = TestApp.row(main, R.id.list, 0);
        assertEquals("Rina Putri", text(card, R.id.nama_user));
        // The card shows today's date in day-month-year form.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()), text(card, R.id.tanggal_laporan));
        assertEquals("Jl. Arief Rahman Hakim, Keputih, Surabaya", text(card, R.id.lokasi_laporan));
        assertEquals("Banjir setinggi lutut", text(card, R.id.keterangan_laporan));
        // The server's three reports plus the new one make four.
        assertEquals(4, ((RecyclerView) main.findViewById(R.id.list)).getAdapter().getItemCount());
    }

    @Test
    public void placeWithLocationOffOffersTheSettings() {
        // With both providers off no fix can be had, so a tap on the field shows a dialog instead
        // of filling the field.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // The photo path need not exist, because this test reaches only the place field.
        Intent intent = new Intent(main, PostLaporanActivity.class).putExtra("filePath", "/no/such/photo.jpg");
        PostLaporanActivity postLaporan = Robolectric.buildActivity(PostLaporanActivity.class, intent).setup().get();

        postLaporan.findViewById(R.id.input_lokasi_laporan).performClick();
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        ((AlertDialog) alert).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(postLaporan).getNextStartedActivity().getAction());
    }

    @Test
    public void photoReachesThePostAfterTheActivityIsRecreated() {
        // A controller is kept here, unlike in setUp, so that the activity can be recreated.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        Uri photo = openCamera().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);

        // recreate destroys and rebuilds the activity, so the photo path has to survive the
        // rebuild.
        controller.recreate();
        // The new instance's shadow holds none of the earlier starts, so the result is delivered
        // with an explicit request code instead of through receiveResult.
        shadowOf(controller.get()).callOnActivityResult(1721, Activity.RESULT_OK, null);
        assertEquals(photo.getPath(), shadowOf(controller.get()).getNextStartedActivityForResult().intent.getStringExtra("filePath"));
    }

    @Test
    public void cancelledCameraAddsNothing() {
        shadowOf(main).receiveResult(openCamera().intent, Activity.RESULT_CANCELED, null);

        // A cancelled capture shows a toast, starts no post screen and leaves the list at the
        // server's three reports.
        assertEquals("User cancelled image capture", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.list)).getAdapter().getItemCount());
    }

    /**
     * Clicks the send-report menu item and returns the start it made, after checking that it is an
     * image-capture request. Callers read EXTRA_OUTPUT from it.
     */
    private ShadowActivity.IntentForResult openCamera() {
        shadowOf(main).clickMenuItem(R.id.action_send_report);
        ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        return camera;
    }

    /** A geocoder that knows one street, since the activity makes its own Geocoder. */
    @Implements(Geocoder.class)
    public static class KeputihGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.getDefault());
            address.setAddressLine(0, "Jl. Arief Rahman Hakim, Keputih, Surabaya");
            return Collections.singletonList(address);
        }
    }

    /** The device's MediaStore as far as the camera's file needs it: a scanned file keeps its Uri. */
    public static class MediaScanner extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle scanned = new Bundle();
            scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return scanned;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
