// Stand-in for the app monitor's DimensionValueSet: the dimension values of one record.
package com.alibaba.mtl.appmonitor.model;

public class DimensionValueSet {
}
