/*
 * Lists channel constants whose ordinal order matters to anything selecting one by number.
 */
package com.selrelio.ralsalix;

/**
 * Distribution channels, one per ChannelConfig preset; ChannelID.properties names one by ordinal.
 */
public enum Channel {
	PARENT, WANDOUJIA, TENCENT
}
