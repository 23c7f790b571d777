// Stand-in for GeocodeResult of the AMap search SDK: the answer to an address-to-point search (never asked here).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
