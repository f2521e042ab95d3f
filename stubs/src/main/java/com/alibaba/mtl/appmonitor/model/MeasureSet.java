// Stand-in for the app monitor's MeasureSet: the measure names a monitor point records.
package com.alibaba.mtl.appmonitor.model;

public class MeasureSet {
}
