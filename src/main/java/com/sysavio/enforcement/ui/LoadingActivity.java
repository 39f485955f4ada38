/*
 * Splash screen that fades its background layout in and, when the fade ends, opens LoginActivity
 * and closes itself.
 */
package com.sysavio.enforcement.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.sysavio.enforcement.R;

public class LoadingActivity extends Activity implements Animation.AnimationListener {
	private LinearLayout loadingImg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading);
		initViews();
		initData();
	}
	
	
	private void initViews(){
		loadingImg = (LinearLayout)findViewById(R.id.loading_bg);
	}
	
	private void initData(){
		// Fades from 10% to full opacity over 4000 ms.
		AlphaAnimation animation = new AlphaAnimation(0.1f,1.0f);
		animation.setDuration(4000);
		// setAnimation schedules the animation for when the view is drawn rather than starting it,
		// so the listener attached next is in place before it runs.
		loadingImg.setAnimation(animation);
		animation.setAnimationListener(this);
	}
		
	@Override
	public void onAnimationEnd(Animation animation) {
		jumpToLoginActivity();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}
	
	private void jumpToLoginActivity(){
		startActivity(new Intent(this, LoginActivity.class));
		// Finishing removes the splash from the back stack, so pressing Back on the login screen
		// does not return here.
		finish();
	}
}
