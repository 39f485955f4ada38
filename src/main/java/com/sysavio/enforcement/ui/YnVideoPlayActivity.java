/*
 * Plays the video at the "path" extra in a VideoView, starting as soon as the screen is created.
 */
package com.sysavio.enforcement.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;
import android.widget.VideoView;

import com.sysavio.enforcement.R;

/**
 * 监控实时视频：播放"path"处的视频流。
 */
public class YnVideoPlayActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yn_video_play);
		String path = getIntent().getStringExtra("path");
		// Without a path the screen shows a long toast and finishes; the return keeps the
		// VideoView from ever being given a null path.
		if (path == null) {
			Toast.makeText(this, R.string.str_no_video_path, Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		VideoView videoView = (VideoView) findViewById(R.id.yn_video_view);
		videoView.setVideoPath(path);
		videoView.start();
	}
}
