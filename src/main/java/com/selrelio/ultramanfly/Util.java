/*
 * Copies bundled data files into local storage, using a version marker file so the copy runs once
 * per version.
 */
package com.selrelio.ultramanfly;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Util {
	/**
	 * Unpacks the bundled data.zip (if any) into local storage once per version; GRes.openFileHandle
	 * then prefers the local copies. Nothing bundled: nothing happens.
	 */
	public static void unzipToLocal(String version) {
		FileHandle zip = Gdx.files.internal("data.zip");
		FileHandle mark = Gdx.files.local("unzip.version");
		// A marker equal to version means this version was already unpacked.
		if (!zip.exists() || (mark.exists() && mark.readString().equals(version))) {
			return;
		}
		ZipInputStream in = new ZipInputStream(zip.read());
		try {
			for (ZipEntry e; (e = in.getNextEntry()) != null;) {
				if (!e.isDirectory()) {
					// write(false) overwrites an older copy of the same file.
					OutputStream out = Gdx.files.local(e.getName()).write(false);
					StreamUtils.copyStream(in, out);
					out.close();
				}
			}
			// Written only after every entry is copied; an IOException skips it, so the next
			// launch unpacks again.
			mark.writeString(version, false);
		} catch (IOException ex) {
			MyLog.Log("unzipToLocal: " + ex);
		} finally {
			StreamUtils.closeQuietly(in);
		}
	}
}
