package com.dalrovel.common.util;

import java.util.HashMap;

import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.wiyun.engine.nodes.Director;

// The game's sound player: short effects (raw ids) through a SoundPool, the background music
// (and the long loop of showLong) through one looping MediaPlayer that cancel() stops.
// A string id names a sound by its value (the name of a raw resource); the strings named
// mean_* are the background music.
public class ToastUtil {

	static SoundPool soundPool;
	static HashMap<Integer, Integer> samples = new HashMap<Integer, Integer>();
	static MediaPlayer player;
	static int musicId;

	public static void init(Context context) {
		if (soundPool == null) {
			soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
			soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
				public void onLoadComplete(SoundPool pool, int sampleId, int status) {
					if (status == 0) {
						pool.play(sampleId, 1f, 1f, 0, 0, 1f);
					}
				}
			});
		}
	}

	public static void show(Context context, int resId) {
		Resources res = context.getResources();
		if ("string".equals(res.getResourceTypeName(resId))) {
			int rawId = res.getIdentifier(res.getString(resId), "raw", context.getPackageName());
			if (res.getResourceEntryName(resId).startsWith("mean_")) {
				musicId = rawId;
				playBackgroundMusic();
				return;
			}
			resId = rawId;
		}
		if (!AppBase.soundEnabled) {
			return;
		}
		init(context);
		Integer sample = samples.get(resId);
		if (sample == null) {
			// plays when loaded
			samples.put(resId, soundPool.load(context, resId, 1));
		} else {
			soundPool.play(sample, 1f, 1f, 0, 0, 1f);
		}
	}

	// a looping sound that lasts until cancel()
	public static void showLong(Context context, int resId) {
		if (AppBase.soundEnabled) {
			loop(context, resId);
		}
	}

	public static void playRewardSound() {
		show(Director.getInstance().getContext(), R.raw.reward);
	}

	public static void playBackgroundMusic() {
		if (AppBase.bkgMusicEnabled && musicId != 0) {
			loop(Director.getInstance().getContext(), musicId);
		}
	}

	static void loop(Context context, int resId) {
		cancel();
		player = MediaPlayer.create(context, resId);
		if (player != null) {
			player.setLooping(true);
			player.start();
		}
	}

	// stops the music or the long sound
	public static void cancel() {
		if (player != null) {
			player.release();
			player = null;
		}
	}

	// frees the effects
	public static void release() {
		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
			samples.clear();
		}
	}
}
