package com.github.barteksc.pdfviewer.util;

/**
 * Stand-in for FitPolicy of the android-pdf-viewer library (com.github.mhiew:android-pdf-viewer):
 * how a page is fitted into the view.
 */
public enum FitPolicy {
    WIDTH
}
