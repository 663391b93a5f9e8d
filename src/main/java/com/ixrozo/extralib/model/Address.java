package com.ixrozo.extralib.model;

import java.io.Serializable;

/** The delivery address; one is kept (getSaved) for this run of the app. */
public class Address implements Serializable {

	private static Address saved;

	private final String name, phone, detail, zip, street;

	public Address(String name, String phone, String detail, String zip, String street) {
		this.name = name;
		this.phone = phone;
		this.detail = detail;
		this.zip = zip;
		this.street = street;
	}

	public static Address getSaved() {
		return saved;
	}

	public static void save(Address address) {
		saved = address;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public String getDetail() {
		return detail;
	}

	public String getZip() {
		return zip;
	}

	public String getStreet() {
		return street;
	}
}
