/*
 * Puts the intent's "title" extra in the header and hands the list view to a
 * GuangYiGuangListLoadTask that loads the intent's "url" extra.
 */
package com.ixmerex.green.jiukuaijiu;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The goods at the "url" extra, under the "title" extra.
 */
public class GuangYiGuangListActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_list);
		((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
		// The list has no adapter until the task's onPostExecute runs.
		new GuangYiGuangListLoadTask(this, (ListView) findViewById(R.id.list))
				.execute(getIntent().getStringExtra("url"));
	}
}
