/*
 * Holds one citizen flood report as the list shows it: who posted it and when, the place and text,
 * the photo, the coordinates, the vote score, the share count and the current user's vote. Only
 * point, share and userReact have setters, so a vote or a share can be applied to the object in
 * place while everything else stays as it was built.
 */
package com.fenlaza.i_flood.models;

public class Laporan {
    private int id;
    /**
     * The vote score; it changes in place through setPoint.
     */
    private int point;
    /**
     * The share count; it changes in place through setShare.
     */
    private int share;
    private String fotoUser;
    private String namaUser;
    /**
     * The date is kept as the text it arrived as, and nothing here parses it.
     */
    private String tanggal;
    private String lokasi;
    private String keterangan;
    private String foto;
    private double lat;
    private double lng;
    /**
     * The logged-in user's vote on this report: -1 down, 0 none, 1 up.
     */
    private int userReact;

    /**
     * Takes every field at once with no checks, so null strings are passed straight on to whatever
     * displays them.
     */
    public Laporan(int id, int point, int share, String fotoUser, String namaUser, String tanggal,
                   String lokasi, String keterangan, String foto, double lat, double lng, int userReact) {
        this.id = id;
        this.point = point;
        this.share = share;
        this.fotoUser = fotoUser;
        this.namaUser = namaUser;
        this.tanggal = tanggal;
        this.lokasi = lokasi;
        this.keterangan = keterangan;
        this.foto = foto;
        this.lat = lat;
        this.lng = lng;
        this.userReact = userReact;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getShare() {
        return share;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public String getNamaUser() {
        return namaUser;
    }

    public String getTanggal() {
        return tanggal;
    }

    public String getLokasi() {
        return lokasi;
    }

    public String getKeterangan() {
        return keterangan;
    }

    public String getFoto() {
        return foto;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getUserReact() {
        return userReact;
    }

    public void setUserReact(int userReact) {
        this.userReact = userReact;
    }
}
