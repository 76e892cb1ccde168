package com.wiyun.engine.sound;

/**
 * Stand-in for the engine's sound device; there is none here, so every call returns without playing.
 */
public class AudioManager {
	public static void preloadBackgroundMusic(String path, boolean b) {
	}

	public static void playBackgroundMusic(String path, boolean b, int loops) {
	}

	public static void stopBackgroundMusic() {
	}

	public static void preloadEffect(String path) {
	}

	public static void preloadEffect(String path, boolean b) {
	}

	public static void playEffect(String path, boolean b) {
	}

	public static void removeAllEffects() {
	}
}
