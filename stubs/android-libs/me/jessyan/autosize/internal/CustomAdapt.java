// Stand-in for the unserved AndroidAutoSize library: an activity's own design size for screen adaptation.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    /** true: scale by screen width; false: by height. */
    boolean isBaseOnWidth();

    /** The design's size in dp along the chosen side. */
    float getSizeInDp();
}
