// Stand-in for the app monitor's DimensionSet: the dimension names a monitor point records.
package com.alibaba.mtl.appmonitor.model;

public class DimensionSet {
}
