/*
 * Plain mutable holder for the place details of one phone number: province, district, city, area
 * code, corp, postal code and phone. Every field starts null and changes only through its setter,
 * and HttpApi.getLocating fills just the city, area code and corp.
 */
package com.lanvevio.model;

public final class CityInfo {
	private String province;
	private String district;
	private String city;
	private String areaCode;
	private String corp;
	private String postalCode;
	private String phone;

	public String getPhone() {
		return phone;
	}

	public void setPhone(String p) {
		phone = p;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String p) {
		province = p;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String d) {
		district = d;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String c) {
		city = c;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String a) {
		areaCode = a;
	}

	public String getCorp() {
		return corp;
	}

	public void setCorp(String c) {
		corp = c;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public void setPostalCode(String p) {
		postalCode = p;
	}

}
