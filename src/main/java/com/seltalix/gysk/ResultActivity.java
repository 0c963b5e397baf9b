/*
 * Shows one result screen: it reads the "index" extra, takes that entry from the result string
 * array, and splits it on the letter p into name, ji, ci and desc. It stores these in a Gua, then
 * reads them back into four text views that share a font loaded from assets.
 */
package com.seltalix.gysk;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

public class ResultActivity extends Activity {

	private TextView name, ji, ci,desc;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.result);
		name = findViewById(R.id.name);
		ji = findViewById(R.id.ji);
		ci = findViewById(R.id.ci);
		desc=findViewById(R.id.desc);
		int index = getIntent().getIntExtra("index", 33);
		String[] results = getResources().getStringArray(R.array.result);//获得数组资源
		// Each entry needs at least four p-separated pieces, and no piece may itself contain a
		// lowercase p. Otherwise the fields shift or the parts indexing below throws.
		String[] parts = results[index].split("p");

		Gua gua = new Gua();
		gua.setName(parts[0]);
		gua.setJi(parts[1]);
		gua.setCi(parts[2]);
		gua.setDesc(parts[3]);
		Typeface typeFace = Typeface.createFromAsset(getAssets(),
				"fonts/fzst.ttf");
		// 使用字体
		TextView textView = findViewById(R.id.title);
		textView.setTypeface(typeFace);
		name.setTypeface(typeFace);
		ji.setTypeface(typeFace);
		ci.setTypeface(typeFace);
		desc.setTypeface(typeFace);
		name.setText(gua.getName());
		ji.setText(gua.getJi());
		ci.setText(gua.getCi());
		desc.setText(gua.getDesc());
	}

	@Override
	public void onResume(){
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause(){
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
