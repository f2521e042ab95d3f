// Stand-in for the app monitor's MeasureValueSet: the measure values of one record.
package com.alibaba.mtl.appmonitor.model;

public class MeasureValueSet {
}
