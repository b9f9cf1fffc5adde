/*
 * A plain mutable holder for a user's email, name, address and gender. The empty constructor lets
 * it be filled field by field through the setters, and the four-argument constructor fills it in
 * one step.
 */
package com.fenlaza.i_flood.models;

public class User {
    private String email;
    private String nama;
    private String alamat;
    private String jenisKelamin;

    /**
     * Leaves every field null until the setters are called.
     */
    public User(){}

    public User(String email, String nama, String alamat, String jenisKelamin) {
        this.email = email;
        this.nama = nama;
        this.alamat = alamat;
        this.jenisKelamin = jenisKelamin;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

    public String getAlamat() {
        return alamat;
    }

    public void setAlamat(String alamat) {
        this.alamat = alamat;
    }

    public String getJenisKelamin() {
        return jenisKelamin;
    }

    public void setJenisKelamin(String jenisKelamin) {
        this.jenisKelamin = jenisKelamin;
    }
}
