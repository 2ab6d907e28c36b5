/*
 * Reacts to each edit of the search box. It shows the suggestion panel and the clear button while
 * there is text, and hides them when the box is empty. It then starts a SuggestTask with the
 * current text as the query.
 */
package com.ixmerex.green.jiukuaijiu;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class GuangYiGuangTextWatcher implements TextWatcher {
  final GuangYiGuangActivity activity;

  GuangYiGuangTextWatcher(GuangYiGuangActivity activity) {
    this.activity = activity;
  }

  public final void onTextChanged(CharSequence s, int start, int before, int count) {
    // This runs on every change, so deleting the last character hides both views at once.
    if (s.length() <= 0) {
      activity.suggestionPanel.setVisibility(View.GONE);
      activity.clearButton.setVisibility(View.GONE);
    } else {
      activity.suggestionPanel.setVisibility(View.VISIBLE);
      activity.clearButton.setVisibility(View.VISIBLE);
    }

    // A new task is started for every change, including the one that empties the box; that request
    // is sent with an empty q. URLEncoder turns "a b" into "a+b".
    try {
      SuggestTask loadSuggestions = new SuggestTask(activity, activity);
      loadSuggestions.execute(new String[] { "http://cloud.shop.example/suggest/suggest.php?q=" + URLEncoder.encode(s.toString(), "UTF-8") });
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
  }

  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  public final void afterTextChanged(Editable s) {}
}
