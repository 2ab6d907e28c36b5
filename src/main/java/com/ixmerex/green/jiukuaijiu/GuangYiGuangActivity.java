/*
 * Search screen: text changes go to a GuangYiGuangTextWatcher and editor actions go to a
 * GuangYiGuangEditorActionListener. The clear button empties the field. Tapping a suggestion
 * copies it into the field, and search() then sends the field's text to
 * WebViewActivity.openSearch.
 */
package com.ixmerex.green.jiukuaijiu;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

/**
 * Search screen. Suggestions follow the typed text; a search opens the results page.
 */
public class GuangYiGuangActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private EditText searchEdit;
	/**
	 * Package-visible, like the panel below, so helpers and tests in the package can reach these
	 * views.
	 */
	View clearButton;
	/**
	 * SuggestTask replaces this panel's adapter each time a download finishes.
	 */
	ListView suggestionPanel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guangyiguang_activity);
		searchEdit = (EditText) findViewById(R.id.search_edit);
		clearButton = findViewById(R.id.clear);
		suggestionPanel = (ListView) findViewById(R.id.suggestions);
		searchEdit.addTextChangedListener(new GuangYiGuangTextWatcher(this));
		searchEdit.setOnEditorActionListener(new GuangYiGuangEditorActionListener(this));
		clearButton.setOnClickListener(this);
		suggestionPanel.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the text is cleared here; the panel and button react to the text change, not to
		// this method.
		searchEdit.setText("");
	}

	// 点击联想词直接搜索
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// setText must come first so that search() reads the tapped suggestion and not the typed
		// text.
		searchEdit.setText((String) parent.getItemAtPosition(position));
		search();
	}

	void search() {
		// Sends whatever the field holds, including an empty string.
		WebViewActivity.openSearch(this, searchEdit.getText().toString());
	}
}
