/*
 * Main screen that runs five coin frame animations and stops them to draw five random 0/1 values.
 * It maps that five-digit pattern to an index from 0 to 31 and passes it to ResultActivity. The
 * draws and the has-result flag are static, so every instance shares them and they survive
 * recreation of the activity within the process. onResume repaints the coins from them, and
 * animStop must have run once before resultBtClick opens a result.
 */
package com.seltalix.gysk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.Random;

/**
 * 主页面Activity
 */
public class StartActivity extends Activity {

	private Button submitBt, sm_bt;
	ImageView imageView, imageView1, imageView2, imageView3, imageView4;
	AnimationDrawable coinAnimation, coinAnimation1, coinAnimation2,
			coinAnimation3, coinAnimation4;
	/**
	 * One random 0 or 1 per coin, in coin order, and all zeros until the first stop.
	 */
	static int[] num = new int[5];
	int index = 0;
	/**
	 * Set by the first animStop and never cleared here. While it is set, submitBtClick asks for
	 * confirmation before a new draw.
	 */
	private static boolean isHasResult = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		submitBt = findViewById(R.id.submitBt);
		sm_bt = findViewById(R.id.sm_bt);
		TextView textView = findViewById(R.id.title);

		final Typeface typeFace = Typeface.createFromAsset(getAssets(),
				"fonts/fzst.ttf");
		// 使用字体
		textView.setTypeface(typeFace);
		submitBt.setTypeface(typeFace);
		sm_bt.setTypeface(typeFace);
		imageView = findViewById(R.id.imageView);
		imageView1 = findViewById(R.id.imageView1);
		imageView2 = findViewById(R.id.imageView2);
		imageView3 = findViewById(R.id.imageView3);
		imageView4 = findViewById(R.id.imageView4);

		// All five views share the same frame animation resource, and each getBackground cast
		// below relies on that resource being an animation list.
		imageView.setBackgroundResource(R.anim.frame);
		imageView1.setBackgroundResource(R.anim.frame);
		imageView2.setBackgroundResource(R.anim.frame);
		imageView3.setBackgroundResource(R.anim.frame);
		imageView4.setBackgroundResource(R.anim.frame);

		// Get the background, which has been compiled to an AnimationDrawable
		// object.
		coinAnimation = (AnimationDrawable) imageView.getBackground();
		coinAnimation1 = (AnimationDrawable) imageView1.getBackground();
		coinAnimation2 = (AnimationDrawable) imageView2.getBackground();
		coinAnimation3 = (AnimationDrawable) imageView3.getBackground();
		coinAnimation4 = (AnimationDrawable) imageView4.getBackground();

	}

	
	/**
	 * The first animation's running state stands for all five, since animStart and animStop always
	 * change them together. Stopping draws a result; starting after an earlier result first asks
	 * for confirmation, and cancelling keeps the old result.
	 */
	public void submitBtClick(View v) {
		if (coinAnimation.isRunning()) {
			animStop();
		} else {
			if (isHasResult) {// 判断是否已经存在结果
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("已经占卜出结果，确定要重新占卜吗？？");
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								animStart();
							}
						});
				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				builder.create().show();
			} else {
				animStart();
			}
		}
	}

	public void resultBtClick(View v) {
		if (coinAnimation.isRunning()) {
			Toast.makeText(this, "正在占卜", Toast.LENGTH_SHORT).show();
		} else {
			if (!isHasResult) {
				Toast.makeText(this, "请先占卜", Toast.LENGTH_SHORT).show();
			} else {
				// Joins the digits in coin order, so num = {1,0,1,1,0} gives "10110".
				String result = "";
				for (int i = 0; i < num.length; i++) {
					result = result + num[i];
				}
				// Each num entry is a single digit, so the joined string has five characters.
				if(result.trim().length()==5){
					// The chain covers all 32 patterns, grouped by how many ones they hold. 00000
					// is 0, four ones give 1 to 5, three ones give 6 to 15, two ones give 16 to
					// 25, one one gives 26 to 30, and 11111 is 31. So "10110" gives 12.
					if (result.equals("00000")) {
						index = 0;
					} else if (result.equals("01111")) {
						index = 1;
					} else if (result.equals("10111")) {
						index = 2;
					} else if (result.equals("11011")) {
						index = 3;
					} else if (result.equals("11101")) {
						index = 4;
					} else if (result.equals("11110")) {
						index = 5;
					} else if (result.equals("00111")) {
						index = 6;
					} else if (result.equals("01011")) {
						index = 7;
					} else if (result.equals("01101")) {
						index = 8;
					} else if (result.equals("01110")) {
						index = 9;
					} else if (result.equals("10011")) {
						index = 10;
					} else if (result.equals("10101")) {
						index = 11;
					} else if (result.equals("10110")) {
						index = 12;
					} else if (result.equals("11001")) {
						index = 13;
					} else if (result.equals("11010")) {
						index = 14;
					} else if (result.equals("11100")) {
						index = 15;
					} else if (result.equals("00011")) {
						index = 16;
					} else if (result.equals("00110")) {
						index = 17;
					} else if (result.equals("01001")) {
						index = 18;
					} else if (result.equals("01010")) {
						index = 19;
					} else if (result.equals("10001")) {
						index = 20;
					} else if (result.equals("01100")) {
						index = 21;
					} else if (result.equals("10010")) {
						index = 22;
					} else if (result.equals("10100")) {
						index = 23;
					} else if (result.equals("11000")) {
						index = 24;
					} else if (result.equals("00101")) {
						index = 25;
					} else if (result.equals("10000")) {
						index = 26;
					} else if (result.equals("00100")) {
						index = 27;
					} else if (result.equals("00001")) {
						index = 28;
					} else if (result.equals("01000")) {
						index = 29;
					} else if (result.equals("00010")) {
						index = 30;
					} else if (result.equals("11111")) {
						index = 31;
					}
					// Every pattern reassigns index before it is sent as the "index" extra that
					// ResultActivity reads.
					Intent intent = new Intent();
					intent.putExtra("index", index);
					intent.setClass(this, ResultActivity.class);
					this.startActivity(intent);
				}else{
					 Toast.makeText(this, "程序异常，请联系作者", Toast.LENGTH_SHORT).show();
				}
			}

		}
	}

	/**
	 * Starts every coin animation and relabels the button. It draws nothing, so the old num values
	 * stay until the next stop.
	 */
	private void animStart() {
		coinAnimation.start();
		coinAnimation1.start();
		coinAnimation2.start();
		coinAnimation3.start();
		coinAnimation4.start();
		submitBt.setText("停止占卜");
	}

	private void animStop() {
		coinAnimation.stop();
		coinAnimation1.stop();
		coinAnimation2.stop();
		coinAnimation3.stop();
		coinAnimation4.stop();
		submitBt.setText("开始占卜");
		// A fresh Random is created on each stop, and nextInt(2) gives each coin 0 or 1
		// independently, so each of the 32 patterns is equally likely.
		Random r = new Random();
		for (int i = 0; i < 5; i++) {
			num[i] = r.nextInt(2);
		}
		isHasResult = true;
		// After the stop, frame 0 is shown for a 0 and frame 2 for a 1. onResume repeats this
		// mapping, so the two must stay in sync.
		if (num[0] == 0)
			coinAnimation.selectDrawable(0);
		else
			coinAnimation.selectDrawable(2);
		if (num[1] == 0)
			coinAnimation1.selectDrawable(0);
		else
			coinAnimation1.selectDrawable(2);
		if (num[2] == 0)
			coinAnimation2.selectDrawable(0);
		else
			coinAnimation2.selectDrawable(2);
		if (num[3] == 0)
			coinAnimation3.selectDrawable(0);
		else
			coinAnimation3.selectDrawable(2);
		if (num[4] == 0)
			coinAnimation4.selectDrawable(0);
		else
			coinAnimation4.selectDrawable(2);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Repaints the coins from the static draws, so a recreated or resumed screen shows the
		// last draw.
		if (num[0] == 0)
			coinAnimation.selectDrawable(0);
		else
			coinAnimation.selectDrawable(2);
		if (num[1] == 0)
			coinAnimation1.selectDrawable(0);
		else
			coinAnimation1.selectDrawable(2);
		if (num[2] == 0)
			coinAnimation2.selectDrawable(0);
		else
			coinAnimation2.selectDrawable(2);
		if (num[3] == 0)
			coinAnimation3.selectDrawable(0);
		else
			coinAnimation3.selectDrawable(2);
		if (num[4] == 0)
			coinAnimation4.selectDrawable(0);
		else
			coinAnimation4.selectDrawable(2);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
