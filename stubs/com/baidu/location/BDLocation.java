// Stand-in for the Baidu location SDK (com.baidu.location), which no registry serves: one reported
// location; only its city is known.
package com.baidu.location;

public class BDLocation {

	private final String city;

	BDLocation(String city) {
		this.city = city;
	}

	public String getCity() {
		return city;
	}
}
