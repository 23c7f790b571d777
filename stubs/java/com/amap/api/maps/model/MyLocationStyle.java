// Stand-in for MyLocationStyle of the AMap 3D map SDK: how the own position is shown (no members used).
package com.amap.api.maps.model;

public class MyLocationStyle {
}
