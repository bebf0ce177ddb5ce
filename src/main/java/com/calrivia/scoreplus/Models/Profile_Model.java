/*
 * Holds one user's profile as seven strings, age included, given to the constructor and read
 * through getters. There are no setters, so outside this package a changed profile means a new
 * object.
 */
package com.calrivia.scoreplus.Models;

/**
 * The signed-in user's profile, as stored in the local profile table.
 */
public class Profile_Model {

    String fname, lname, mobile, email, password, customerid, age;

    /**
     * All seven arguments are Strings, so two swapped arguments still compile. Keep this order:
     * first name, last name, mobile, email, password, customer id, age.
     */
    public Profile_Model(String fname, String lname, String mobile, String email, String password, String customerid, String age) {
        this.fname = fname;
        this.lname = lname;
        this.mobile = mobile;
        this.email = email;
        this.password = password;
        this.customerid = customerid;
        this.age = age;
    }

    public String getFname() {
        return fname;
    }

    public String getLname() {
        return lname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public String getCustomerid() {
        return customerid;
    }

    public String getAge() {
        return age;
    }
}
