package com.welrilix.soft.islamiphotoframe;

/**
 * One entry of a BasicCustomGridViewAdapter.
 */
public class BasicItem {
}
