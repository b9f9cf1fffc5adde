/*
 * Holds one water gate as read-only data: name, image, description, place, alert status, water
 * height and coordinates. PintuAirRecyclerViewAdapter shows the name, place, status and height in
 * a row, and the status string is what GrafikPintuAirActivity compares against to pick its colour.
 */
package com.fenlaza.i_flood.models;

public class PintuAir {
    private int id;
    private String nama;
    private String gambar;
    private String deskripsi;
    private String lokasi;
    /**
     * One of Constants.STATUS_PINTU_AMAN, STATUS_PINTU_SIAGA or STATUS_PINTU_BAHAYA.
     */
    private String status;
    /**
     * The water height; the adapter shows it followed by " m".
     */
    private double tinggi;
    private double lat;
    private double lng;

    public PintuAir(int id, String nama, String gambar, String deskripsi, String lokasi,
                    String status, double tinggi, double lat, double lng) {
        this.id = id;
        this.nama = nama;
        this.gambar = gambar;
        this.deskripsi = deskripsi;
        this.lokasi = lokasi;
        this.status = status;
        this.tinggi = tinggi;
        this.lat = lat;
        this.lng = lng;
    }

    public String getNama() {
        return nama;
    }

    public String getGambar() {
        return gambar;
    }

    public String getDeskripsi() {
        return deskripsi;
    }

    public String getLokasi() {
        return lokasi;
    }

    public String getStatus() {
        return status;
    }

    public double getTinggi() {
        return tinggi;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
