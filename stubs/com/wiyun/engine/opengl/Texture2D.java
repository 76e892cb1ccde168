package com.wiyun.engine.opengl;

import com.wiyun.engine.nodes.Director;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Stand-in for the engine's texture (no engine and no renderer here): keeps only the image size,
 * read from the PNG header in the app's assets. A missing file is an error.
 */
public class Texture2D {
	int width, height;

	public static Texture2D makePNG(String path) {
		Texture2D t = new Texture2D();
		try {
			DataInputStream in = new DataInputStream(Director.getInstance().getContext().getAssets().open(path));
			try {
				// 8-byte signature, IHDR length and type, then width and height.
				in.skipBytes(16);
				t.width = in.readInt();
				t.height = in.readInt();
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new RuntimeException("texture " + path, e);
		}
		return t;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	/** Frees nothing; garbage collection does. */
	public void autoRelease() {
	}
}
