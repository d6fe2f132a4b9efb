package com.selrelio.ultramanfly.kbz;

/** Marker interface. */
public interface GameConstant {
}
