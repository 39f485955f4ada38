/*
 * Shows a licence image from the "path" extra: a value that does not start with "http" is turned
 * into an address by GoodsInfoBuilder.licPicUrl, and Picasso loads the result into the image view,
 * showing pic_error if loading fails.
 */
package com.sysavio.enforcement.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.sysavio.enforcement.R;
import com.sysavio.enforcement.api.impl.GoodsInfoBuilder;

/**
 * 证照图片：显示"path"处的图片。path 是图片地址，或证照文件名（按证照目录规则补全地址）。
 */
public class LicencePhoto extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.licence_photo);
		String path = getIntent().getStringExtra("path");
		// A null path skips the lookup and reaches Picasso unchanged; any value starting with
		// "http", "https" included, is used as it is.
		if (path != null && !path.startsWith("http")) {
			path = GoodsInfoBuilder.licPicUrl(path);
		}
		Picasso.with(this).load(path).error(R.drawable.pic_error).into((ImageView) findViewById(R.id.licence_photo_iv));
	}
}
