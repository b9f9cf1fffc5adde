/*
 * Plain data holder for one water-height reading linked to a water gate by its id. The no-argument
 * constructor plus the setters let it be filled one field at a time.
 */
package com.fenlaza.i_flood.models;

public class TinggiAir {
    private int id;
    private int idPintuAir;
    /**
     * Stored as a double with no unit or range check, so any value given to the constructor or
     * setter is kept as is.
     */
    private double tinggi;
    /**
     * The time is kept as a raw String and is never parsed or checked here.
     */
    private String waktu;

    public TinggiAir(){}

    public TinggiAir(int id, int idPintuAir, double tinggi, String waktu) {
        this.id = id;
        this.idPintuAir = idPintuAir;
        this.tinggi = tinggi;
        this.waktu = waktu;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIdPintuAir() {
        return idPintuAir;
    }

    public void setIdPintuAir(int idPintuAir) {
        this.idPintuAir = idPintuAir;
    }

    public double getTinggi() {
        return tinggi;
    }

    public void setTinggi(double tinggi) {
        this.tinggi = tinggi;
    }

    public String getWaktu() {
        return waktu;
    }

    public void setWaktu(String waktu) {
        this.waktu = waktu;
    }

    @Override
    public String toString() {
        return "TinggiAir{" +
                "id=" + id +
                ", idPintuAir=" + idPintuAir +
                ", tinggi=" + tinggi +
                ", waktu='" + waktu + '\'' +
                '}';
    }
}
