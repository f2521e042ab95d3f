// Stand-in for the app monitor's Transaction: one timed operation, begun and ended by event id.
package com.alibaba.mtl.appmonitor;

public class Transaction {
}
