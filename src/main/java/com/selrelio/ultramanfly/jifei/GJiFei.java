package com.selrelio.ultramanfly.jifei;

/**
 * Marker of the purchase classes (JiFei, JiFeiMessage, TanDaLibao).
 */
public interface GJiFei {
}
